/*
 * Checks, one goal type at a time, how AdditionalGoal.hasBeenMet reads the records kept in
 * MapGame. These cover killed enemies, picked and used items, switched mechanisms, enemies that
 * saw or lost sight of the player, and elapsed time. Each test builds goals with the helper, adds
 * records step by step and asserts the result after each step.
 */
package com.wellavel.prisonofcarbon.data.facilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.data.entities.MapGame;

import org.junit.Test;

/**
 * The rules by which a level's additional goals give honours.
 */
public class AdditionalGoalTest {

	/**
	 * JUnit builds a new test object for each test method, so every test starts from an empty map.
	 */
	private final MapGame map = new MapGame(10, 10, 40);

	private AdditionalGoal goal(String type, int howMany, String... ids) {
		AdditionalGoal goal = new AdditionalGoal();
		goal.setType(type);
		goal.setHowManyObjects(howMany);
		for (String id : ids) {
			goal.addId(id);
		}
		return goal;
	}

	@Test
	public void speedRunCountsWholeSecondsUpToTheLimit() {
		AdditionalGoal speedRun = goal("SpeedRun", 0);
		speedRun.setTime(45);
		// 45.9 seconds counts as 45 and meets a 45-second limit, but 46 does not.
		assertTrue(speedRun.hasBeenMet(map, 45.9f));
		assertFalse(speedRun.hasBeenMet(map, 46f));
	}

	@Test
	public void killGoalsCountOnlyTheirOwnEnemies() {
		AdditionalGoal alive = goal("EnemiesAlive", 1, "g1", "g2");
		AdditionalGoal kill = goal("KillEnemies", 1, "g1", "g2");
		AdditionalGoal exactly = goal("KillEnemiesExactly", 1, "g1", "g2");
		map.addKilledEnemy("o1");
		// The kill of o1, which no goal lists, changes nothing. With g1 dead, one listed enemy is
		// alive, one is killed and exactly one is killed. With both dead, none is alive and the
		// exact count of one is passed.
		assertTrue(alive.hasBeenMet(map, 0));
		assertFalse(kill.hasBeenMet(map, 0));
		assertFalse(exactly.hasBeenMet(map, 0));
		map.addKilledEnemy("g1");
		assertTrue(alive.hasBeenMet(map, 0));
		assertTrue(kill.hasBeenMet(map, 0));
		assertTrue(exactly.hasBeenMet(map, 0));
		map.addKilledEnemy("g2");
		assertFalse(alive.hasBeenMet(map, 0));
		assertTrue(kill.hasBeenMet(map, 0));
		assertFalse(exactly.hasBeenMet(map, 0));
	}

	@Test
	public void itemAndMechanismGoalsBoundWhatIsPickedUsedAndSwitched() {
		AdditionalGoal pick = goal("PickItems", 2, "c1", "c2", "c3");
		AdditionalGoal notPick = goal("NotPickItems", 2, "c1", "c2", "c3");
		map.addPickedItem("c1");
		assertFalse(pick.hasBeenMet(map, 0));
		// NotPickItems with 2 holds while fewer than two listed items are picked, the mirror of
		// PickItems.
		assertTrue(notPick.hasBeenMet(map, 0));
		map.addPickedItem("c2");
		assertTrue(pick.hasBeenMet(map, 0));
		assertFalse(notPick.hasBeenMet(map, 0));

		AdditionalGoal use = goal("UseItems", 1, "t1");
		AdditionalGoal notUse = goal("NotUseItems", 1, "t1");
		assertFalse(use.hasBeenMet(map, 0));
		assertTrue(notUse.hasBeenMet(map, 0));
		map.addUsedItem("t1");
		assertTrue(use.hasBeenMet(map, 0));
		assertFalse(notUse.hasBeenMet(map, 0));

		AdditionalGoal noSwitch = goal("NoSwitchMechanisms", 1, "m1");
		assertTrue(noSwitch.hasBeenMet(map, 0));
		// Recorded as M1 yet matched by the goal's m1, so mechanism ids are compared without
		// regard to case.
		map.addSwitchedMechanism("M1");
		assertTrue(goal("SwitchMechanisms", 1, "m1").hasBeenMet(map, 0));
		assertFalse(noSwitch.hasBeenMet(map, 0));
	}

	@Test
	public void sightGoalsAndTheOthersNeverMetWithoutARule() {
		map.addSeePlayer("g1");
		assertTrue(goal("SeePlayer", 1, "g1").hasBeenMet(map, 0));
		// StopSeePlayer is not met by sight alone; it needs its own record for the same enemy.
		assertFalse(goal("StopSeePlayer", 1, "g1").hasBeenMet(map, 0));
		map.addStopSeePlayer("g1");
		assertTrue(goal("StopSeePlayer", 1, "g1").hasBeenMet(map, 0));
		// A type with no rule, or an unknown type, is not met here.
		assertFalse(goal("UseItemsDuringPowerup", 0, "s1").hasBeenMet(map, 0));
		assertFalse(goal("Unknown", 0).hasBeenMet(map, 0));
	}
}
