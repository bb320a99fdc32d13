/*
 * Plays Dungeon level 1 by walking the player from cell to cell. It checks the coin collector
 * result before and after the third walk, then the unlock text queued for the GUI.
 */
package com.wellavel.prisonofcarbon.data.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.data.facilities.Achievement;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;

import org.junit.Test;

/**
 * Achievements unlock while playing, once their threshold is reached.
 */
public class AchievementManagerTest {

	private Achievement achievement(String id) {
		for (Achievement achievement : AchievementManager.getInstance().getAchievements()) {
			if (achievement.getId().equals(id)) {
				return achievement;
			}
		}
		// Fails with the id as its message when the loaded achievements do not contain it.
		throw new AssertionError(id);
	}

	@Test
	public void thirdCoinUnlocksTheCoinCollectorAndQueuesItsText() {
		PrisonOfCarbon game = GameTestApplication.startGame();
		GameTestApplication.playLevel(game, "Dungeon", 1);
		PlayerAccount account = PlayerAccount.getInstance();
		GameTestApplication.walkTo(game, 4, 7);
		GameTestApplication.walkTo(game, 8, 6);
		// After two walks the achievement is still locked (0).
		assertEquals(0, account.getAchievementResult(achievement("coinCollector")));
		GameTestApplication.walkTo(game, 8, 3);
		assertEquals(1, account.getAchievementResult(achievement("coinCollector")));
		// Only coinCollector changes; firstEscape stays at 0.
		assertEquals(0, account.getAchievementResult(achievement("firstEscape")));
		assertTrue(game.getGameListener().getGuiDrawer().getDisplayedText().contains("Achievement unlocked: Coin collector"));
	}
}
