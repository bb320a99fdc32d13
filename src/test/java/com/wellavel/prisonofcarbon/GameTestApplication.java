/*
 * Builds one shared headless libGDX application whose graphics report a 480 by 800 screen and
 * whose input remembers the installed processor. Its GL is a Mockito mock that lets shaders and
 * textures be created. startGame resets the preferences and the game's singletons, then creates
 * PrisonOfCarbon and renders it up to the main menu. playLevel, tapCell and walkTo then drive play
 * by taps and by fixed 1/60 s update steps.
 */
package com.wellavel.prisonofcarbon;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.logic.game.MapGameLogic;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;

/**
 * A headless backend with a 480 x 800 screen and a mocked GL, so that the game's sprites and font
 * are built over the real data files. Tests drive PrisonOfCarbon themselves.
 */
public class GameTestApplication extends HeadlessApplication {

	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;

	/**
	 * Created on the first startGame and reused by every later test in the same JVM.
	 */
	private static GameTestApplication instance = null;

	private final MockGraphics screen = new MockGraphics() {
		@Override
		public int getWidth() {
			return WIDTH;
		}

		@Override
		public int getHeight() {
			return HEIGHT;
		}

		@Override
		public int getBackBufferWidth() {
			return WIDTH;
		}

		@Override
		public int getBackBufferHeight() {
			return HEIGHT;
		}
	};

	/**
	 * Keeps the input processor that the game installs, so tests can press keys through it.
	 */
	private final MockInput keyboard = new MockInput() {
		private InputProcessor processor;

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}
	};

	public boolean exitRequested = false;

	private GameTestApplication(HeadlessApplicationConfiguration config) {
		// The backend gets an empty listener; the tests create and render the game themselves.
		super(new ApplicationAdapter() {
		}, config);
		// Replaces the globals set by the superclass constructor, so all code that reads
		// Gdx.graphics or Gdx.input sees these objects.
		Gdx.graphics = screen;
		Gdx.input = keyboard;
		GL20 gl = mock(GL20.class);
		// Shaders compile and link; they report no attributes or uniforms.
		Answer<Void> writeOne = invocation -> {
			// glGetShaderiv and glGetProgramiv take the handle, the parameter name and the output
			// buffer, in that order.
			int pname = invocation.getArgument(1);
			if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
				invocation.getArgument(2, IntBuffer.class).put(0, 1);
			}
			return null;
		};
		doAnswer(writeOne).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(writeOne).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		// libGDX treats a zero handle from glCreateShader or glCreateProgram as a failure, so any
		// nonzero value is enough.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Textures get a handle, so that dispose releases them.
		when(gl.glGenTexture()).thenReturn(1);
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		// Only errors are logged, which keeps test output short.
		setLogLevel(LOG_ERROR);
	}

	@Override
	public Graphics getGraphics() {
		return screen;
	}

	@Override
	public Input getInput() {
		return keyboard;
	}

	@Override
	public void exit() {
		// Records the request instead of stopping the backend, so BackKeyTest can check it and the
		// shared instance stays usable.
		exitRequested = true;
	}

	/**
	 * Clears the saved preferences and the loaded data, then starts a new game up to its main
	 * menu, as the backend does with create() and the first frames.
	 */
	public static PrisonOfCarbon startGame() {
		if (instance == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative rate keeps the backend's own loop from rendering, so frames happen only
			// when a test calls them.
			config.updatesPerSecond = -1;
			// Test preferences go to their own directory, apart from the backend's default one.
			config.preferencesDirectory = ".prisonofcarbon-test/";
			instance = new GameTestApplication(config);
		}
		instance.exitRequested = false;
		// The preferences are emptied and written back before any singleton is rebuilt, so nothing
		// an earlier test saved remains.
		Gdx.app.getPreferences("PRISON_OF_CARBON_4558_01").clear();
		Gdx.app.getPreferences("PRISON_OF_CARBON_4558_01").flush();
		PlayerAccount.clearPlayerAccount();
		// Cached sprites, sounds and font are dropped, so the new game loads them again over the
		// mocked GL.
		SpriteContainer.clearContainer();
		SoundContainer.clearContainer();
		FontDrawer.clearFont();
		PrisonOfCarbon game = new PrisonOfCarbon();
		game.create();
		// Two frames, matching the splash screen's black frame and then its loading and switch to
		// the main menu.
		game.render();
		game.render();
		return game;
	}

	public static GameTestApplication get() {
		return instance;
	}

	/**
	 * From the main menu: New game with the given level as the current one, then a tap in the
	 * level info frame.
	 */
	public static GameListener playLevel(PrisonOfCarbon game, String group, int level) {
		PlayerAccount.getInstance().setCurrentLevelGroupName(group);
		PlayerAccount.getInstance().setCurrentLevelNumber(level);
		// The first tap is at the main menu's new-game position and opens level info for the
		// chosen level. The second, at the screen centre, starts the level.
		game.getCurrentGameplayMode().tap(140, 330, 1, 0);
		game.getCurrentGameplayMode().tap(240, 400, 1, 0);
		return game.getGameListener();
	}

	/**
	 * Taps the middle of a map cell on the current mode.
	 */
	public static void tapCell(PrisonOfCarbon game, Point2D cell) {
		GameplayModeListener mode = game.getCurrentGameplayMode();
		MapGameLogic logic = game.getGameListener().getMapGameLogic();
		int size = logic.getCellPixelSize();
		// Screen x is the corner's x plus half the width, then whole cells, then half a cell. Y is
		// flipped because the corner is measured upward from the screen centre, while taps count
		// down from the top. With a corner of (-200, 160) and 40-pixel cells, cell (3, 2) is
		// tapped at (180, 340).
		mode.tap(logic.getMapLeftTopCorner().getX() + WIDTH / 2 + cell.getX() * size + size / 2,
				HEIGHT / 2 - logic.getMapLeftTopCorner().getY() + cell.getY() * size + size / 2, 1, 0);
	}

	/**
	 * Taps a cell and lets the game run until the player stands on it, the mode changes or about
	 * fifteen seconds have passed.
	 */
	public static void walkTo(PrisonOfCarbon game, int x, int y) {
		GameListener gameListener = game.getGameListener();
		PlayerGameObject player = gameListener.getMapGameLogic().getMap().getPlayerGameObject();
		Point2D cell = new Point2D(x, y);
		tapCell(game, cell);
		// The limit is 900 steps of 1/60 s. The mode check also stops the loop once another mode,
		// such as the level resume screen, takes over.
		for (int frame = 0; frame < 900 && game.getCurrentGameplayMode() == gameListener
				&& !player.getPosition().equals(cell); frame++) {
			// Only the game listener's update runs, not render, so play advances without drawing.
			gameListener.update(1 / 60f);
		}
	}
}
