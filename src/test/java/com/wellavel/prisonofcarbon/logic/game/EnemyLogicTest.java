/*
 * Exercises EnemyLogic on the Dungeon levels. A goblin that spots the player switches to pursuit
 * and kills it. Goblins added by hand below the first level's wall show how unreachable patrol
 * points are skipped. Each test gets a fresh game from setUp, sets state directly on the enemy,
 * then calls the logic once or steps the game listener at 1/60 s.
 */
package com.wellavel.prisonofcarbon.logic.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.logic.game.levelresume.LevelResumeListener;

import org.junit.Before;
import org.junit.Test;

/**
 * Enemies: patrol, pursuit of a seen player, contact, and the re-paths that the patrol rests on.
 */
public class EnemyLogicTest {

	private PrisonOfCarbon game;

	@Before
	public void setUp() {
		// A fresh game per test, with cleared preferences and data, so map changes from one test
		// do not reach the next.
		game = GameTestApplication.startGame();
	}

	@Test
	public void enemyThatSeesThePlayerChasesAndKillsIt() {
		GameListener gameListener = GameTestApplication.playLevel(game, "Dungeon", 2);
		MapGame map = gameListener.getMapGameLogic().getMap();
		EnemyObject goblin = map.getEnemies().get(0);
		// The goblin patrols row 2 from column 0 to 3 and sees 3 cells; the player waits below it.
		map.getPlayerGameObject().setPosition(new Point2D(2, 5));
		boolean chased = false;
		// Up to 600 steps, which is ten seconds of play, ending early once the player's death
		// swaps the mode.
		for (int frame = 0; frame < 600 && game.getCurrentGameplayMode() == gameListener; frame++) {
			gameListener.update(1 / 60f);
			// Pursuit is collected over the whole run, since the goblin's state may change again
			// before the loop ends.
			chased |= goblin.getState() == EnemyObject.ENEMY_STATE_PURSUIT;
		}
		assertTrue(chased);
		// The map records g1 as having seen the player, the record that SeePlayer goals read.
		assertTrue(map.getSeePlayer().contains("g1"));
		assertTrue(map.getPlayerGameObject().getCurrentHealth() <= 0);
		assertTrue(game.getCurrentGameplayMode() instanceof LevelResumeListener);
	}

	/**
	 * A goblin below the wall of the first level, whose patrol point 0 lies behind that wall.
	 */
	private EnemyObject goblinBelowTheWall(GameListener gameListener, Point2D... patrolPoints) {
		EnemyObject goblin = new EnemyObject("goblin");
		goblin.setPosition(new Point2D(2, 7));
		for (Point2D p : patrolPoints) {
			goblin.getPatrolPoints().add(p);
		}
		// Added after the level is loaded, so the goblin joins the running map.
		gameListener.getMapGameLogic().getMap().addWorldObject(goblin);
		return goblin;
	}

	@Test
	public void forcedRepathPastABlockedFirstPointTakesTheNextOne() {
		GameListener gameListener = GameTestApplication.playLevel(game, "Dungeon", 1);
		EnemyObject goblin = goblinBelowTheWall(gameListener, new Point2D(2, 2), new Point2D(5, 8));
		// Aiming at point 0 by hand sets up the moment a re-path is due.
		goblin.setNextPatrolPointIndex(0);
		goblin.setDestinationPoint(goblin.getPatrolPoints().get(0));
		// The final true forces the re-path; point 0 is unreachable, so the next index and its
		// point are taken.
		gameListener.getEnemyLogic().checkEnemyMovement(goblin, gameListener.getMapGameLogic().getMap(), true);
		assertEquals(1, goblin.getNextPatrolPointIndex());
		assertEquals(new Point2D(5, 8), goblin.getDestinationPoint());
	}

	@Test
	public void atTheStartAPatrolPastABlockedFirstPointTakesTheNextOne() {
		GameListener gameListener = GameTestApplication.playLevel(game, "Dungeon", 1);
		EnemyObject goblin = goblinBelowTheWall(gameListener, new Point2D(2, 2), new Point2D(5, 8));
		// The starting push gives the same result without any state set by hand.
		gameListener.getEnemyLogic().pushAllEnemiesToMove(gameListener.getMapGameLogic().getMap());
		assertEquals(1, goblin.getNextPatrolPointIndex());
		assertEquals(new Point2D(5, 8), goblin.getDestinationPoint());
	}

	/**
	 * The timeout fails the test if choosing among unreachable points never returns.
	 */
	@Test(timeout = 10000)
	public void enemyBackFromAChaseWithNoReachablePointStaysPut() {
		GameListener gameListener = GameTestApplication.playLevel(game, "Dungeon", 1);
		EnemyObject goblin = goblinBelowTheWall(gameListener, new Point2D(2, 2));
		goblin.setState(EnemyObject.ENEMY_STATE_BACK_FROM_PURSUIT);
		// The point before pursuit is the goblin's own cell, so the return ends at once and the
		// logic must choose a patrol point.
		goblin.setPointBeforePursuit(goblin.getPosition());
		gameListener.getEnemyLogic().checkEnemyMovement(goblin, gameListener.getMapGameLogic().getMap(), false);
		assertEquals(EnemyObject.ENEMY_STATE_PATROL, goblin.getState());
		// An index of -1 means no patrol point was taken, since the only one is unreachable.
		assertEquals(-1, goblin.getNextPatrolPointIndex());
	}
}
