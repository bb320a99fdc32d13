/*
 * Feeds MapLoader a missing level file and a broken one, then registers both as a temporary group.
 * It checks that opening level info on either level falls back to Dungeon level 1.
 */
package com.wellavel.prisonofcarbon.data.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.LevelContainer;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;

import java.util.Arrays;

import org.junit.Test;

/**
 * A level file that is missing or broken loads as no map, and level info shows the first level.
 */
public class MapLoaderTest {

	@Test
	public void missingOrBrokenLevelFallsBackToTheFirstLevel() {
		PrisonOfCarbon game = GameTestApplication.startGame();
		String missing = "data/maps/missing.xml";
		String broken = "data/maps/broken.xml";
		assertNull(MapLoader.readMapFromFile(Gdx.files.internal(missing)));
		assertNull(MapLoader.readMapFromFile(Gdx.files.internal(broken)));
		// startGame does not reset LevelContainer, so the group is removed in finally to keep it
		// out of later tests.
		LevelContainer.getInstance().putGroup("Broken", Arrays.asList(missing, broken));
		try {
			for (int level = 1; level <= 2; level++) {
				PlayerAccount.getInstance().setCurrentLevelGroupName("Broken");
				PlayerAccount.getInstance().setCurrentLevelNumber(level);
				// Constructing the listener is enough: afterwards the account points at Dungeon 1
				// and the game listener holds that map.
				new LevelInfoListener(game, game.getGameListener());
				assertEquals("Dungeon", PlayerAccount.getInstance().getCurrentLevelGroupName());
				assertEquals(1, PlayerAccount.getInstance().getCurrentLevelNumber());
				// (1, 8) is the player's start cell on Dungeon level 1.
				assertEquals(new Point2D(1, 8), game.getGameListener().getMapGameLogic().getMap().getPlayerGameObject().getPosition());
			}
		} finally {
			LevelContainer.getInstance().getMapFileNames().remove("Broken");
		}
	}
}
