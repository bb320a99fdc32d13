/*
 * Shows the pause screen: the paused game's map is redrawn as a backdrop, then a frame and four
 * buttons are drawn over it with this screen's own camera. All layout is fixed once in the
 * constructor, in a coordinate space centred on the origin with y pointing up. tap converts screen
 * touches into that space before hit-testing each button rectangle. Resume hands control back to
 * the same GameListener, restart opens a level info screen, and the sound button flips the account
 * setting and starts or stops the game music. The main menu button, or any key, opens the level
 * list for the current group.
 */
package com.wellavel.prisonofcarbon.logic.game.pausemenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;
import com.wellavel.prisonofcarbon.logic.menu.GroupsListener;
import com.wellavel.prisonofcarbon.logic.menu.LevelsListener;

public class PauseMenuListener extends GameplayModeListener {
	/**
	 * The paused game: its map and camera are drawn behind the menu, resize and background music
	 * are forwarded to it, and resume switches back to this same instance so its state is kept.
	 */
	private GameListener gameListener;
	
	/**
	 * Each corner below is the top-left of its rectangle in camera space; sprites are placed at
	 * the corner's y minus the height, and tap tests against the same corner, width and height.
	 */
	private Point2D frameLeftTopCorner;
	private int frameWidth;
	private int frameHeight;
	private StaticSprite frameSprite;
	
	private Point2D resumeLeftTopCorner;
	private Point2D restartLeftTopCorner;
	private Point2D soundLeftTopCorner;
	private Point2D mainMenuLeftTopCorner;
	/**
	 * One size is shared by all four buttons, so a single width and height serve every hit test.
	 */
	private int buttonWidth;
	private int buttonHeight;
	private StaticSprite resumeSprite;
	private StaticSprite restartSprite;
	private StaticSprite mainMenuSprite;
	private StaticSprite soundOffSprite;
	private StaticSprite soundOnSprite;
	
	public PauseMenuListener(PrisonOfCarbon mainApp, GameListener gameListener) {
		super(mainApp);
		this.gameListener = gameListener;
		
		int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();
		// A camera sized to the screen and left at its default position, so the view runs from
		// -w/2 to w/2 and from -h/2 to h/2 around the origin.
		camera = new OrthographicCamera(w, h);
		
		// For an 800x480 screen the frame's top-left is (-240, 160) and it is 480 by 320, so it
		// spans y from 160 down to -160, centred horizontally.
		frameLeftTopCorner = new Point2D((int) (-0.30f * w), (int) (h * 3 / 8 - h * 0.0415));
		frameWidth = (int) (0.6f * w);
		frameHeight = h * 2 / 3;
		frameSprite = SpriteContainer.getInstance().getSprite("levelInfoScreen");
		frameSprite.setSpriteSize(frameWidth, frameHeight);
		frameSprite.setSpritePosition(frameLeftTopCorner.getX(), frameLeftTopCorner.getY() - frameHeight);
		
		// On 800x480 every button starts at x -128 and is 256 by 48; their tops come out at 128,
		// 71, 13 and -72, so the rows do not overlap.
		resumeLeftTopCorner = new Point2D((int) (w * -0.16f), (int) (3.1f * h / 10 - h * 0.0415));
		restartLeftTopCorner = new Point2D((int) (w * -0.16f), (int) (1.9f * h / 10 - h * 0.0415));
		soundLeftTopCorner = new Point2D((int) (w * -0.16f), (int) (0.7f * h / 10 - h * 0.0415));
		mainMenuLeftTopCorner = new Point2D((int) (w * -0.16f), (int) (-0.11f * h - h * 0.0415));
		buttonWidth = (int) (0.32f * w);
		buttonHeight = (int) (0.10f * h);
		resumeSprite = SpriteContainer.getInstance().getSprite("pauseMenuButtonResume");
		restartSprite = SpriteContainer.getInstance().getSprite("pauseMenuButtonRestart");
		mainMenuSprite = SpriteContainer.getInstance().getSprite("pauseMenuButtonMainMenu");
		soundOffSprite = SpriteContainer.getInstance().getSprite("pauseMenuButtonSoundOff");
		soundOnSprite = SpriteContainer.getInstance().getSprite("pauseMenuButtonSoundOn");
		resumeSprite.setSpriteSize(buttonWidth, buttonHeight);
		restartSprite.setSpriteSize(buttonWidth, buttonHeight);
		mainMenuSprite.setSpriteSize(buttonWidth, buttonHeight);
		soundOffSprite.setSpriteSize(buttonWidth, buttonHeight);
		soundOnSprite.setSpriteSize(buttonWidth, buttonHeight);
		resumeSprite.setSpritePosition(resumeLeftTopCorner.getX(), resumeLeftTopCorner.getY() - buttonHeight);
		restartSprite.setSpritePosition(restartLeftTopCorner.getX(), restartLeftTopCorner.getY() - buttonHeight);
		mainMenuSprite.setSpritePosition(mainMenuLeftTopCorner.getX(), mainMenuLeftTopCorner.getY() - buttonHeight);
		// Both sound sprites occupy the same slot; render draws only the one matching the current
		// setting.
		soundOffSprite.setSpritePosition(soundLeftTopCorner.getX(), soundLeftTopCorner.getY() - buttonHeight);
		soundOnSprite.setSpritePosition(soundLeftTopCorner.getX(), soundLeftTopCorner.getY() - buttonHeight);
	}

	@Override
	public void update(float deltaTime) {
	}
	
	@Override
	public void create() {
	}
	
	@Override
	public void resize(int width, int height) {
		// Resizing is passed on to the game so its view is adjusted even while paused; this
		// screen's own camera and layout keep their constructor values.
		gameListener.resize(width, height);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	
    	StaticSprite currentSoundSprite;
    	// The setting is stored as an int: only 1 shows the sound-on button, and any other value
    	// shows sound-off.
    	if (PlayerAccount.getInstance().getSoundEnabled() == 1) {
    		currentSoundSprite = soundOnSprite;
    	} else {
    		currentSoundSprite = soundOffSprite;
    	}
    	
    	// The map is drawn first with the game's camera, so the frame and buttons drawn afterwards
    	// with this screen's camera appear on top; the drawer is re-bound to the game's current
    	// logic before drawing.
    	gameListener.getMapDrawer().setMapGameLogic(gameListener.getMapGameLogic());
    	gameListener.getMapDrawer().drawMap(gameListener.getCamera());
    	
    	frameSprite.draw(camera);
    	resumeSprite.draw(camera);
    	restartSprite.draw(camera);
    	mainMenuSprite.draw(camera);
    	currentSoundSprite.draw(camera);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		int gx = Gdx.app.getGraphics().getWidth();
        int gy = Gdx.app.getGraphics().getHeight();
        // Screen touches have their origin at the top-left with y growing downward, so each
        // coordinate becomes a 0..1 ratio and is passed to lerp between the camera's edges, with
        // the y ends swapped to flip the axis; on 800x480 a tap at (400, 120) becomes (0, 120).
        float ratioX = x / gx;
        float ratioY = y / gy;
        float touchedX = MathFacilities.lerp(-gx / 2, gx / 2, ratioX);
        float touchedY = MathFacilities.lerp(gy / 2, -gy / 2, ratioY);
        
		// Hits use x in [left, left + width) and y in (top - height, top], the same box the sprite
		// is drawn in; the point (0, 120) from the example falls inside resume, whose y range is
		// 80 to 128.
		if ((touchedX >= resumeLeftTopCorner.getX()) && touchedX < (resumeLeftTopCorner.getX() + buttonWidth)
			&& (touchedY <= resumeLeftTopCorner.getY()) && touchedY > (resumeLeftTopCorner.getY() - buttonHeight)) {
			mainApp.setCurrentGameplayMode(gameListener);
	        mainApp.getMainMenuListener().getMenuClickSound().play();
		} else if ((touchedX >= restartLeftTopCorner.getX()) && touchedX < (restartLeftTopCorner.getX() + buttonWidth)
				  && (touchedY <= restartLeftTopCorner.getY()) && touchedY > (restartLeftTopCorner.getY() - buttonHeight)) {
			// Restart opens a new level info screen built on the application's game listener
			// rather than resuming the held one.
			mainApp.setCurrentGameplayMode(new LevelInfoListener(mainApp, mainApp.getGameListener()));
			mainApp.getMainMenuListener().getMenuClickSound().play();
		} else if ((touchedX >= soundLeftTopCorner.getX()) && touchedX < (soundLeftTopCorner.getX() + buttonWidth)
				  && (touchedY <= soundLeftTopCorner.getY()) && touchedY > (soundLeftTopCorner.getY() - buttonHeight)) {
			// The setting is toggled first and then re-read, so the music follows the new value: 0
			// stops it, and anything else plays it.
			PlayerAccount.getInstance().toggleSoundEnabled();
			if (PlayerAccount.getInstance().getSoundEnabled() == 0) {
				gameListener.getBackgroundMusic().stop();
			} else {
				gameListener.getBackgroundMusic().play();
			}
			mainApp.getMainMenuListener().getMenuClickSound().play();
		} else if ((touchedX >= mainMenuLeftTopCorner.getX()) && touchedX < (mainMenuLeftTopCorner.getX() + buttonWidth)
				  && (touchedY <= mainMenuLeftTopCorner.getY()) && touchedY > (mainMenuLeftTopCorner.getY() - buttonHeight)) {
			// The level list is built fresh, with a new groups screen and the account's current
			// level group name.
			mainApp.setCurrentGameplayMode(new LevelsListener(mainApp, mainApp.getMainMenuListener(),
					new GroupsListener(mainApp, mainApp.getMainMenuListener()), PlayerAccount.getInstance().getCurrentLevelGroupName()));
			mainApp.getMainMenuListener().getMenuClickSound().play();
		}
        
		// Every tap is reported as handled, including taps outside all buttons.
		return true;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
	
	@Override
	public StaticMusic getBackgroundMusic() {
		// The game's music is returned so the same track stays in effect while paused.
		return gameListener.getBackgroundMusic();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Any key leaves the game for the level list without a click sound, and the key is still
		// reported as unhandled.
		mainApp.setCurrentGameplayMode(new LevelsListener(mainApp, mainApp.getMainMenuListener(),
				new GroupsListener(mainApp, mainApp.getMainMenuListener()), PlayerAccount.getInstance().getCurrentLevelGroupName()));
		return false;
	}
}
