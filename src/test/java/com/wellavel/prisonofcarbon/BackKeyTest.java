/*
 * Walks the main menu, the level menus and the in-game screens by taps and BACK presses, checking
 * after each press which mode is current. It ends by checking that BACK on the main menu asks the
 * application to exit.
 */
package com.wellavel.prisonofcarbon;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.itemuse.ItemUseListener;
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;
import com.wellavel.prisonofcarbon.logic.game.pausemenu.PauseMenuListener;
import com.wellavel.prisonofcarbon.logic.menu.AchievementsListener;
import com.wellavel.prisonofcarbon.logic.menu.CreditsListener;
import com.wellavel.prisonofcarbon.logic.menu.GroupsListener;
import com.wellavel.prisonofcarbon.logic.menu.InfoGameListener;
import com.wellavel.prisonofcarbon.logic.menu.LevelsListener;

import org.junit.Test;

/**
 * The back key reaches each screen through the input processor that PrisonOfCarbon installs.
 */
public class BackKeyTest {

	private PrisonOfCarbon game;

	private GameplayModeListener pressBack() {
		// Sends BACK through the processor the game installed, as a device would, instead of
		// calling the current mode's keyDown directly.
		Gdx.app.getInput().getInputProcessor().keyDown(Input.Keys.BACK);
		return game.getCurrentGameplayMode();
	}

	private GameplayModeListener tap(int x, int y) {
		// Taps go straight to the current mode; the coordinates are button positions on the 480 by
		// 800 test screen.
		game.getCurrentGameplayMode().tap(x, y, 1, 0);
		return game.getCurrentGameplayMode();
	}

	@Test
	public void backKeyOnEachScreenDoesWhatItsKeyDownSays() {
		game = GameTestApplication.startGame();
		assertTrue(tap(340, 330) instanceof GroupsListener);
		assertSame(game.getMainMenuListener(), pressBack());
		assertTrue(tap(140, 566) instanceof AchievementsListener);
		assertSame(game.getMainMenuListener(), pressBack());
		assertTrue(tap(340, 566) instanceof CreditsListener);
		assertSame(game.getMainMenuListener(), pressBack());
		assertTrue(tap(420, 737) instanceof InfoGameListener);
		assertSame(game.getMainMenuListener(), pressBack());

		// From the main menu this tap opens level info. BACK then climbs one screen at a time, to
		// Levels, then Groups, then the main menu.
		assertTrue(tap(140, 330) instanceof LevelInfoListener);
		assertTrue(pressBack() instanceof LevelsListener);
		assertTrue(pressBack() instanceof GroupsListener);
		pressBack();

		GameTestApplication.playLevel(game, "Dungeon", 1);
		assertSame(game.getGameListener(), game.getCurrentGameplayMode());
		// In a level, BACK opens the pause menu, and BACK on the pause menu leaves to the level
		// list.
		assertTrue(pressBack() instanceof PauseMenuListener);
		assertTrue(pressBack() instanceof LevelsListener);
		// An item-use screen is installed by hand; BACK on it also goes to the pause menu.
		game.setCurrentGameplayMode(new ItemUseListener(game, game.getGameListener()));
		assertTrue(pressBack() instanceof PauseMenuListener);

		game.setMainMenuListenerAsGameplayMode();
		pressBack();
		// GameTestApplication.exit only sets this flag, so the check confirms the exit call
		// without closing anything.
		assertTrue(GameTestApplication.get().exitRequested);
	}
}
