/*
 * Tests the main menu and the screens it opens by tapping the current gameplay mode at fixed
 * coordinates. The tap helper returns the mode that is current after the tap, so getting the same
 * instance back means the tap was refused. Each test gets a fresh game, with the main menu already
 * current.
 */
package com.wellavel.prisonofcarbon.logic.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * The main menu and the screens it opens, tapped at their places on a 480 x 800 screen.
 */
public class MenuTest {

	private PrisonOfCarbon game;

	@Before
	public void setUp() {
		game = GameTestApplication.startGame();
	}

	private GameplayModeListener tap(int x, int y) {
		game.getCurrentGameplayMode().tap(x, y, 1, 0);
		return game.getCurrentGameplayMode();
	}

	@Test
	public void splashLoadsTheDataAndShowsTheMainMenuWithItsMusic() {
		assertSame(game.getMainMenuListener(), game.getCurrentGameplayMode());
		assertSame(SoundContainer.getInstance().getSound("menuMusic"), game.getCurrentGameplayMode().getBackgroundMusic());
	}

	@Test
	public void newGameShowsTheLevelInfoAndItsFrameStartsTheLevel() {
		// New game opens the level info screen, and tapping its middle starts the level with the
		// player at (1, 8).
		assertTrue(tap(140, 330) instanceof LevelInfoListener);
		game.render();
		assertSame(game.getGameListener(), tap(240, 400));
		game.render();
		MapGame map = game.getGameListener().getMapGameLogic().getMap();
		assertEquals(new Point2D(1, 8), map.getPlayerGameObject().getPosition());
		assertSame(SoundContainer.getInstance().getSound("gameMusic"), game.getCurrentGameplayMode().getBackgroundMusic());
	}

	@Test
	public void lockedLevelRefusesAndAnOpenOneShowsItsInfo() {
		assertTrue(tap(340, 330) instanceof GroupsListener);
		game.render();
		GameplayModeListener levels = tap(240, 200);
		assertTrue(levels instanceof LevelsListener);
		game.render();
		// The screen stays the same, because the second level is still locked.
		assertSame("level 2 is locked until level 1 is won", levels, tap(240, 316));
		assertTrue(tap(240, 200) instanceof LevelInfoListener);
		assertEquals("Dungeon", PlayerAccount.getInstance().getCurrentLevelGroupName());
		assertEquals(1, PlayerAccount.getInstance().getCurrentLevelNumber());
	}

	@Test
	public void achievementsCreditsAndInfoOpenAndTheirBackButtonsReturn() {
		// Each button pairs with the screen at the same index; on every screen, back is tapped at
		// (60, 737), the same point that exits from the main menu.
		int[][] buttons = {{140, 566}, {340, 566}, {420, 737}};
		Class<?>[] screens = {AchievementsListener.class, CreditsListener.class, InfoGameListener.class};
		for (int i = 0; i < buttons.length; i++) {
			assertTrue(screens[i].isInstance(tap(buttons[i][0], buttons[i][1])));
			game.render();
			assertSame(game.getMainMenuListener(), tap(60, 737));
		}
	}

	@Test
	public void soundButtonTogglesTheSettingAndItIsKept() {
		tap(310, 737);
		assertEquals(0, PlayerAccount.getInstance().getSoundEnabled());
		// The account still reads 0 after it is cleared and loaded again, so the setting was kept.
		PlayerAccount.clearPlayerAccount();
		assertEquals(0, PlayerAccount.getInstance().getSoundEnabled());
		game.getMainMenuListener().tap(310, 737, 1, 0);
		assertEquals(1, PlayerAccount.getInstance().getSoundEnabled());
	}

	@Test
	public void logoShowsAGreetingAndTheExitButtonQuits() throws Exception {
		// Reads the menu's private greeting text, which is empty until the logo is tapped.
		Field greeting = MainMenuListener.class.getDeclaredField("displayedText");
		greeting.setAccessible(true);
		assertEquals("", greeting.get(game.getMainMenuListener()));
		tap(240, 150);
		assertFalse(((String) greeting.get(game.getMainMenuListener())).isEmpty());
		// exitRequested on the test application records the exit request.
		assertFalse(GameTestApplication.get().exitRequested);
		tap(60, 737);
		assertTrue(GameTestApplication.get().exitRequested);
		// On exit the backend disposes the game, which releases every texture it loaded.
		assertTrue(Texture.getNumManagedTextures() > 0);
		game.dispose();
		assertEquals(0, Texture.getNumManagedTextures());
	}
}
