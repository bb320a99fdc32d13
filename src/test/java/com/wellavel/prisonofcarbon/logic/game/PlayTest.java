/*
 * Tests movement and level flow through taps and frame updates. A tap gives the player a path,
 * walkTo completes the walk, and assertions read the map, the PlayerAccount counters and the
 * gameplay mode the game has switched to. Two tests work without a level: one steps single objects
 * to check their fades, the other compares pixel and cell conversions.
 */
package com.wellavel.prisonofcarbon.logic.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.data.entities.BlockObject;
import com.wellavel.prisonofcarbon.data.entities.CrossMoveObject;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.MechanismObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.CrossMoveProfile;
import com.wellavel.prisonofcarbon.data.managers.EnemyProfile;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.facilities.PathFinderAlgorithm;
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;
import com.wellavel.prisonofcarbon.logic.game.levelresume.LevelResumeListener;
import com.wellavel.prisonofcarbon.logic.game.pausemenu.PauseMenuListener;
import com.wellavel.prisonofcarbon.logic.menu.GroupsListener;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/**
 * Walking on the map: the path of a tap, mechanisms, lava, the exit and the pause menu.
 */
public class PlayTest extends LevelPlayTest {

	/**
	 * Checks no end position, unlike the helper in ItemsTest; tests that need one assert it
	 * themselves.
	 */
	private void walkTo(int x, int y) {
		GameTestApplication.walkTo(game, x, y);
	}

	@Test
	public void tapGivesThePlayerAnAStarPathAroundTheWallAndACross() {
		play("Dungeon", 1);
		GameTestApplication.tapCell(game, new Point2D(1, 3));
		List<Point2D> path = player.getCalculatedPath();
		// The path ends on the tapped cell.
		assertEquals(new Point2D(1, 3), path.get(path.size() - 1));
		// The wall on row 5 ends at column 6, so the shortest way goes round it: 6 + 5 + 6 steps.
		assertEquals(17, path.size());
		// Every cell on the path must be passable by the pathfinder's own test.
		for (Point2D p : path) {
			assertTrue(p.toString(), PathFinderAlgorithm.isPointAvailable(p, map));
		}
		// The tap also leaves a CrossMoveObject marker on the target cell.
		boolean cross = false;
		for (WorldObject wo : map.getWorldObjectsWithoutFreeTiles()) {
			cross |= wo instanceof CrossMoveObject && wo.getPosition().equals(new Point2D(1, 3));
		}
		assertTrue(cross);
		walkTo(1, 3);
		assertEquals(new Point2D(1, 3), player.getPosition());
	}

	/**
	 * Steps the object until it is gone; its alpha must start near 1 and only fall.
	 */
	private void assertFadesOut(WorldObject wo, Class<?> type) throws Exception {
		// getDeclaredField looks only in the given class, so callers pass the class that declares
		// interpolationResult.
		Field alpha = type.getDeclaredField("interpolationResult");
		alpha.setAccessible(true);
		float last = 1;
		int steps = 0;
		// update returns 0 while the object lives; with a 2 s lifetime and 0.1 s steps, 19 steps
		// return 0 and the 20th ends the loop.
		while (wo.update(0.1f) == 0) {
			float a = alpha.getFloat(wo);
			// The first alpha must be above 0.9, and every later one above 0 and no greater than
			// the one before.
			assertTrue(steps + ": " + a, a <= last && a > (steps == 0 ? 0.9f : 0));
			last = a;
			steps++;
		}
		assertEquals(19, steps);
	}

	@Test
	public void crossAndDyingEnemyFadeOverTheirWholeTime() throws Exception {
		// Both lifetimes are set to 2 s so the count of 19 steps applies to each object.
		CrossMoveProfile.getInstance().setVisibilityTime(2);
		assertFadesOut(new CrossMoveObject(), CrossMoveObject.class);
		EnemyProfile.getInstance().getDeathTime().put("goblin", 2f);
		EnemyObject goblin = new EnemyObject("goblin");
		// Zero health starts the goblin's death, which is what its fade measures.
		goblin.setCurrentHealth(0);
		assertFadesOut(goblin, EnemyObject.class);
	}

	@Test
	public void pixelAndCellConversionsAgree() {
		play("Dungeon", 1);
		MapGameLogic logic = gameListener.getMapGameLogic();
		Point2D corner = logic.convertCellToPixelPosition(new Point2D(3, 7));
		int half = logic.getCellPixelSize() / 2;
		// Moving half a cell from the corner, right in x and with y reduced, lands inside the
		// cell, and both overloads must map that point back to (3, 7).
		Point2D inside = new Point2D(corner.getX() + half, corner.getY() - half);
		assertEquals(new Point2D(3, 7), logic.convertPixelToCellPosition(inside.getX(), inside.getY()));
		assertEquals(new Point2D(3, 7), logic.convertPixelToCellPosition(inside));
	}

	@Test
	public void mechanismFlipsItsBlocksAndARisingBlockCrushesAnEnemy() {
		play("Catacombs", 1);
		MechanismObject mechanism = map.getMechanisms().get(0);
		EnemyObject ogre = new EnemyObject("ogre");
		ogre.setPosition(new Point2D(4, 6));
		ogre.setPlayerVisibility(0);
		map.addWorldObject(ogre);
		// Walking to (7, 7) switches mechanism m1; of its blocks only the one at (4, 6) rises, and
		// it kills the ogre standing there.
		walkTo(7, 7);
		for (BlockObject block : mechanism.getBlocks()) {
			int raised = block.getPosition().equals(new Point2D(4, 6)) ? BlockObject.BLOCK_STATE_RAISED : BlockObject.BLOCK_STATE_LOWERED;
			assertEquals(block.getPosition().toString(), raised, block.getState());
		}
		assertTrue(ogre.getCurrentHealth() <= 0);
		assertEquals(1, PlayerAccount.getInstance().getOgresSlidingBlockKilled());
		assertEquals(1, PlayerAccount.getInstance().getMechanismsSwitched());
		assertTrue(map.getSwitchedMechanisms().contains("m1"));
		// After the switch, a path to (8, 1) is still found and ends on that cell.
		GameTestApplication.tapCell(game, new Point2D(8, 1));
		assertEquals(new Point2D(8, 1), player.getCalculatedPath().get(player.getCalculatedPath().size() - 1));
	}

	@Test
	public void lavaKillsThePlayer() {
		play("Dungeon", 2);
		walkTo(6, 6);
		// Stepping on (6, 6) drops the player's health to 0 at once, and the next update switches
		// to the resume screen without counting the level as completed.
		assertEquals(0, player.getCurrentHealth());
		gameListener.update(1 / 60f);
		assertTrue(game.getCurrentGameplayMode() instanceof LevelResumeListener);
		assertEquals(0, PlayerAccount.getInstance().getLevelsCompleted());
	}

	@Test
	public void exitWinsTheLevelWithItsHonoursAndNextOpensTheNextLevel() {
		play("Dungeon", 1);
		// The route to the exit at (8, 1) is walked in three legs down column 8.
		walkTo(8, 6);
		walkTo(8, 3);
		walkTo(8, 1);
		assertTrue(game.getCurrentGameplayMode() instanceof LevelResumeListener);
		PlayerAccount account = PlayerAccount.getInstance();
		// The won level gets 3 honours, while level 2 still reads -1.
		assertEquals(3, account.getLevelHonors("Dungeon", 1));
		assertEquals(-1, account.getLevelHonors("Dungeon", 2));
		assertEquals(1, account.getLevelsCompleted());
		// This tap on the resume screen opens the info screen for level 2, whose first enemy is a
		// goblin.
		game.getCurrentGameplayMode().tap(352, 667, 1, 0);
		assertTrue(game.getCurrentGameplayMode() instanceof LevelInfoListener);
		assertEquals(2, account.getCurrentLevelNumber());
		assertEquals("goblin", game.getGameListener().getMapGameLogic().getMap().getEnemies().get(0).getEnemyTypeName());
	}

	@Test
	public void winningTheLastLevelOfAGroupCompletesTheGroup() {
		play("Dungeon", 2);
		// Moves the player next to the exit directly, without walking.
		player.setPosition(new Point2D(8, 2));
		walkTo(8, 1);
		game.getCurrentGameplayMode().tap(352, 667, 1, 0);
		// After the last level of the group, the same tap leads to the groups screen; the current
		// level number stays at 2.
		assertTrue(game.getCurrentGameplayMode() instanceof GroupsListener);
		assertEquals(1, PlayerAccount.getInstance().getGroupsCompleted());
		assertEquals(2, PlayerAccount.getInstance().getCurrentLevelNumber());
	}

	@Test
	public void pauseMenuResumesTogglesSoundAndRestarts() {
		play("Dungeon", 1);
		// The tap at (60, 56) opens the pause menu; its buttons at y 226, 418 and 322 resume,
		// toggle sound and restart.
		gameListener.tap(60, 56, 1, 0);
		assertTrue(game.getCurrentGameplayMode() instanceof PauseMenuListener);
		game.render();
		game.getCurrentGameplayMode().tap(240, 226, 1, 0);
		assertSame(gameListener, game.getCurrentGameplayMode());
		gameListener.tap(60, 56, 1, 0);
		game.getCurrentGameplayMode().tap(240, 418, 1, 0);
		assertEquals(0, PlayerAccount.getInstance().getSoundEnabled());
		game.getCurrentGameplayMode().tap(240, 322, 1, 0);
		assertTrue(game.getCurrentGameplayMode() instanceof LevelInfoListener);
	}
}
