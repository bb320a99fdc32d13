/*
 * Runs PathFinderAlgorithm over Dungeon level 2 as the game loads it. It covers A* paths under
 * enemy and player rules, single-cell availability, straight-line clearance and pushes along a
 * direction.
 */
package com.wellavel.prisonofcarbon.logic.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.LevelContainer;

import java.util.List;

import org.junit.Test;

/**
 * Path rules over the second level: its wall on row 4 (columns 3 to 6) and its lava at (6, 6) and
 * (7, 6).
 */
public class PathFinderAlgorithmTest {

	@Test
	public void playerPathsGoRoundLavaButEnemyPathsDoNot() {
		GameTestApplication.startGame();
		MapGame map = LevelContainer.getInstance().getMap("Dungeon", 2);
		Point2D from = new Point2D(7, 7);
		Point2D to = new Point2D(7, 5);
		// The last argument selects player rules; with false, the path goes straight through lava.
		List<Point2D> enemyPath = PathFinderAlgorithm.runAstarPathFinder(from, to, map, false);
		// The path has two cells, (7, 6) then (7, 5), so it leaves out the start cell and ends on
		// the target.
		assertEquals(2, enemyPath.size());
		assertEquals(new Point2D(7, 6), enemyPath.get(0));
		List<Point2D> playerPath = PathFinderAlgorithm.runAstarPathFinder(from, to, map, true);
		assertEquals(to, playerPath.get(playerPath.size() - 1));
		// Under player rules neither lava cell is used, so the path bends round them and still
		// ends on (7, 5).
		assertFalse(playerPath.contains(new Point2D(7, 6)));
		assertFalse(playerPath.contains(new Point2D(6, 6)));
	}

	@Test
	public void wallsBlockPathsAndSight() {
		GameTestApplication.startGame();
		MapGame map = LevelContainer.getInstance().getMap("Dungeon", 2);
		assertFalse(PathFinderAlgorithm.isPointAvailable(new Point2D(4, 4), map));
		assertFalse(PathFinderAlgorithm.isPointAvailable(new Point2D(10, 0), map));
		// Column 4 from row 2 to row 6 crosses the wall at (4, 4). Column 1 lies outside the
		// wall's columns and is clear.
		assertFalse(PathFinderAlgorithm.isPathClear(new Point2D(4, 2), new Point2D(4, 6), 4, map));
		assertTrue(PathFinderAlgorithm.isPathClear(new Point2D(1, 2), new Point2D(1, 6), 4, map));
		// A wall cell cannot be reached: the path stops in front of it.
		List<Point2D> path = PathFinderAlgorithm.runAstarPathFinder(new Point2D(4, 6), new Point2D(4, 4), map, false);
		assertEquals(new Point2D(4, 5), path.get(path.size() - 1));
		// Pushed three cells along a direction, an enemy stops at the wall.
		assertEquals(1, PathFinderAlgorithm.getClearPath(new Point2D(4, 6), new Point2D(0, -1), 3, map).size());
	}
}
