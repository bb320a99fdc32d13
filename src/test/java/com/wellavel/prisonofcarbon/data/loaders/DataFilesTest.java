/*
 * Starts a game so the containers and profiles load the real data files. It checks that every
 * sprite and sound key the code asks for resolves, that the enemy, trap, spell and chest profiles
 * hold the expected values, and that each level is complete. Object kinds seen across all levels
 * are gathered in a set and checked at the end against the kinds the game handles.
 */
package com.wellavel.prisonofcarbon.data.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.MechanismObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.AdditionalGoal;
import com.wellavel.prisonofcarbon.data.managers.AchievementManager;
import com.wellavel.prisonofcarbon.data.managers.ChestProfile;
import com.wellavel.prisonofcarbon.data.managers.EnemyProfile;
import com.wellavel.prisonofcarbon.data.managers.LevelContainer;
import com.wellavel.prisonofcarbon.data.managers.PlayerProfile;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpellProfile;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.TrapProfile;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The shipped data files, read through the game's own loaders, hold every kind of object the code
 * names, four levels in two groups and the achievements.
 */
public class DataFilesTest {

	@Test
	public void dataFilesHoldWhatTheGameReads() {
		GameTestApplication.startGame();
		SpriteContainer sprites = SpriteContainer.getInstance();
		// The keys sit in one string split on spaces, and each key is its assertion's message, so
		// a failure names the missing sprite.
		for (String key : ("backButton cancelItem coinsBar exitButton infoButton levelBackgroundCompleted "
				+ "levelBackgroundIncompleted levelBackgroundLocked levelInfoScreen levelLoseScreen levelWinScreen logo "
				+ "menuBackground menuButtonAchievements menuButtonCredits menuButtonLevels menuButtonNewGame "
				+ "menuButtonResume pauseMenuButton pauseMenuButtonMainMenu pauseMenuButtonRestart pauseMenuButtonResume "
				+ "pauseMenuButtonSoundOff pauseMenuButtonSoundOn picklockBlack picklockColor powerupTimeBar "
				+ "resumeButtonLevels resumeButtonNext resumeButtonRestart rogueSackBlack rogueSackColor soundOffButton "
				+ "soundOnButton spikyTrapBlack spikyTrapColor timeBar WorldObject WallTopObject ExitGateObject "
				+ "PlayerGameObject BlockObject MechanismObject goblin blackghost ogre CrossMoveObject paralysis_set "
				+ "teleport_map mine_inventory stun_air_right repulse_map firebolt_inventory invisibility_map "
				+ "thornsshield_icon LavaObject PitObject ChestObject CoinObject").split(" ")) {
			assertNotNull(key, sprites.getSprite(key));
		}
		SoundContainer sounds = SoundContainer.getInstance();
		// Both music keys must load as StaticMusic, the streamed looping kind, not as a plain
		// sound.
		assertTrue(sounds.getSound("menuMusic") instanceof StaticMusic);
		assertTrue(sounds.getSound("gameMusic") instanceof StaticMusic);
		for (String key : "menuClick victory achievementCompleted PlayerGameObject_death MechanismObject_switch ogre_seePlayer mine_set firebolt_cast thornsshield_pick ChestObject_pick CoinObject_pick".split(" ")) {
			assertNotNull(key, sounds.getSound(key));
		}
		for (String enemy : new String[] {"goblin", "blackghost", "ogre"}) {
			// Each enemy's speed, looked up in its profile by type name, must be below the
			// player's speed.
			assertTrue(enemy, EnemyProfile.getInstance().getSpeed().get(enemy) < PlayerProfile.getInstance().getSpeed());
		}
		assertEquals("immobilize", TrapProfile.getInstance().getType().get("paralysis"));
		assertEquals("teleport", TrapProfile.getInstance().getType().get("teleport"));
		assertEquals("kill", TrapProfile.getInstance().getType().get("mine"));
		assertEquals("immobilize", SpellProfile.getInstance().getType().get("stun"));
		assertEquals("push away", SpellProfile.getInstance().getType().get("repulse"));
		assertEquals("kill", SpellProfile.getInstance().getType().get("firebolt"));
		ChestProfile chest = ChestProfile.getInstance();
		// The five chest outcomes are percentages, so they must add up to exactly 100.
		assertEquals(100, chest.getChanceForNothing() + chest.getChanceForCoins() + chest.getChanceForTrap()
				+ chest.getChanceForSpell() + chest.getChanceForArtifact());
		assertNotNull(FontDrawer.getInstance().getFont());
		assertEquals(6, AchievementManager.getInstance().getAchievements().size());

		LevelContainer levels = LevelContainer.getInstance();
		assertEquals(2, levels.getGroups().size());
		Set<String> kinds = new HashSet<String>();
		for (String group : levels.getGroups()) {
			assertEquals(2, levels.getGroup(group).size());
			for (int level = 1; level <= 2; level++) {
				MapGame map = levels.getMap(group, level);
				assertNotNull(group + level, map.getPlayerGameObject());
				assertNotNull(group + level, map.getExitGateObject());
				List<AdditionalGoal> goals = map.getAdditionalGoals();
				assertEquals(3, goals.size());
				// Putting the three types into a set checks they all differ, since a duplicate
				// would shrink the set below 3.
				assertEquals(3, new HashSet<String>(List.of(goals.get(0).getType(), goals.get(1).getType(), goals.get(2).getType())).size());
				// Free tiles are left out, so the set gathers only the type names of placed
				// objects.
				for (WorldObject wo : map.getWorldObjectsWithoutFreeTiles()) {
					kinds.add(wo.getWorldObjectTypeName());
				}
				for (EnemyObject enemy : map.getEnemies()) {
					// Every enemy must come with at least one patrol point.
					assertTrue(enemy.getPatrolPoints().size() > 0);
					kinds.add(enemy.getEnemyTypeName());
				}
				for (MechanismObject mechanism : map.getMechanisms()) {
					for (int state = 0; state < 2; state++) {
						// The loop variable is copied into a final local because the lambda below
						// can capture only effectively final values.
						final int blockState = state;
						// Each mechanism must control at least one raised block (state 0) and at
						// least one lowered block (state 1).
						assertTrue(mechanism.getBlocks().stream().anyMatch(b -> b.getState() == blockState));
					}
				}
			}
		}
		for (String kind : ("BlockObject MechanismObject goblin blackghost ogre TrapObject SpellObject PowerupObject "
				+ "LavaObject PitObject ChestObject CoinObject").split(" ")) {
			// Gathered across all four levels, the kinds must cover every listed type, and a
			// failure names the missing one.
			assertTrue(kind, kinds.contains(kind));
		}
	}
}
