/*
 * Exercises picking up and using items through the real game loop. Each test starts a level with
 * the inherited play, moves the player with walkTo, taps the inventory row or map cells, and
 * advances time by calling update on the game listener in 1/60 s frames. Objects added with place
 * join the live map, so the level's own pickup and trigger logic handles them. Assertions read
 * back the map's picked, used and killed ids, the player's inventory and the counters on the
 * PlayerAccount singleton.
 */
package com.wellavel.prisonofcarbon.logic.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.data.entities.ChestObject;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.PowerupObject;
import com.wellavel.prisonofcarbon.data.entities.SpellObject;
import com.wellavel.prisonofcarbon.data.entities.TrapObject;
import com.wellavel.prisonofcarbon.data.entities.UsableItemObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.game.itemuse.ItemUseListener;

import java.util.List;

import org.junit.Test;

/**
 * Coins, chests, traps, spells and powerups, picked and used as the player does it: by taps.
 */
public class ItemsTest extends LevelPlayTest {

	/**
	 * The first inventory cell is tapped at this x; the next cell is tapped 72 pixels further
	 * right.
	 */
	private static final int INVENTORY_CELL_X = 60;
	private static final int INVENTORY_Y = 708;
	/**
	 * Tapped at INVENTORY_Y on the item-use screen, this point cancels it and hands control back
	 * to the game listener without using the item.
	 */
	private static final int CANCEL_X = 420;

	/**
	 * Fails at once if the walk did not end exactly on the target cell, so later assertions never
	 * run from a wrong position.
	 */
	private void walkTo(int x, int y) {
		GameTestApplication.walkTo(game, x, y);
		assertEquals(new Point2D(x, y), player.getPosition());
	}

	/**
	 * Runs seconds * 60 updates of 1/60 s each, so run(1.5f) gives 90 frames and run(1) gives 60.
	 */
	private void run(float seconds) {
		for (int frame = 0; frame < seconds * 60; frame++) {
			gameListener.update(1 / 60f);
		}
	}

	/**
	 * Free tiles are left out of the list, so a picked chest or a triggered trap counts as gone
	 * once the map drops it.
	 */
	private boolean onMap(WorldObject wo) {
		List<WorldObject> objects = map.getWorldObjectsWithoutFreeTiles();
		return objects.contains(wo);
	}

	/**
	 * Position and id are set before the object is added, so the map sees its final cell and
	 * reports this id in its picked, used and killed lists; the same instance is returned with its
	 * own type.
	 */
	private <T extends WorldObject> T place(T wo, int x, int y, String id) {
		wo.setPosition(new Point2D(x, y));
		wo.setId(id);
		map.addWorldObject(wo);
		return wo;
	}

	@Test
	public void coinAddsToTheCoinsAndAChestIsOpenedOnce() {
		play("Dungeon", 1);
		walkTo(4, 7);
		// Walking to (4, 7) picks the level's coin c1, which raises both the possessed and the
		// total picked count to 1.
		assertEquals(1, PlayerAccount.getInstance().getPossessedCoins());
		assertEquals(1, PlayerAccount.getInstance().getTotalPickedCoins());
		assertTrue(map.getPickedItems().contains("c1"));
		// The chest sits one cell further on, so the next step opens it; it then leaves the map
		// and its id is recorded as picked.
		ChestObject chest = place(new ChestObject(), 4, 8, "chx");
		walkTo(4, 8);
		assertFalse(onMap(chest));
		assertTrue(map.getPickedItems().contains("chx"));
	}

	/**
	 * Two traps of the kind are picked and one is set on the player's cell; the player steps back
	 * three cells and a goblin then walks along row 8 into the trap.
	 */
	private EnemyObject goblinWalksIntoA(String trapType) {
		play("Dungeon", 1);
		place(new TrapObject(trapType), 2, 8, "ta");
		place(new TrapObject(trapType), 3, 8, "tb");
		// The walk to (3, 8) crosses (2, 8), so both traps are picked and stack into one inventory
		// cell with a count of 2.
		walkTo(3, 8);
		assertEquals(Integer.valueOf(2), player.getInventory().getItems().values().iterator().next());
		game.render();
		// A trap is set directly on the player's cell by one tap, with no aiming screen, and the
		// cell's count drops from 2 to 1.
		gameListener.tap(INVENTORY_CELL_X, INVENTORY_Y, 1, 0);
		// The newly set trap is the last entry in the map's usable items.
		UsableItemObject set = map.getUsableItems().get(map.getUsableItems().size() - 1);
		assertEquals(TrapObject.TRAP_STATE_SET, set.getState());
		assertEquals(new Point2D(3, 8), set.getPosition());
		assertEquals(Integer.valueOf(1), player.getInventory().getItems().values().iterator().next());
		walkTo(0, 8);
		// The goblin starts three cells to the right of the trap, and its only patrol point is the
		// trap's cell, so its path runs straight along row 8 into it.
		EnemyObject goblin = place(new EnemyObject("goblin"), 6, 8, "gx");
		goblin.getPatrolPoints().add(new Point2D(3, 8));
		gameListener.getEnemyLogic().examinePathToNextPoint(goblin, -1);
		// Stops at the frame where the trap leaves the map, so callers see the goblin just after
		// the trigger; 300 frames allow it 5 s to arrive.
		for (int frame = 0; frame < 300 && onMap(set); frame++) {
			gameListener.update(1 / 60f);
		}
		assertFalse(onMap(set));
		return goblin;
	}

	@Test
	public void paralysisTrapFreezesTheEnemy() {
		EnemyObject goblin = goblinWalksIntoA("paralysis");
		assertEquals(EnemyObject.ENEMY_STATE_FREEZE, goblin.getState());
		assertEquals(1, PlayerAccount.getInstance().getParalysisExecuted());
	}

	@Test
	public void teleportTrapSendsTheEnemyAwayFromThePlayer() {
		EnemyObject goblin = goblinWalksIntoA("teleport");
		// The player stands at (0, 8) after stepping back, so the teleported goblin must land at
		// least 4 cells from there.
		assertTrue(goblin.getPosition().distance(player.getPosition()) >= 4);
		assertEquals(1, PlayerAccount.getInstance().getTeleportExecuted());
	}

	@Test
	public void mineKillsTheEnemy() {
		EnemyObject goblin = goblinWalksIntoA("mine");
		assertTrue(goblin.getCurrentHealth() <= 0);
		// Health drops at once, but the goblin stays in the enemy list while it dies; 90 frames
		// are enough for it to be removed and recorded as killed.
		run(1.5f);
		assertFalse(map.getEnemies().contains(goblin));
		assertTrue(map.getKilledEnemies().contains("gx"));
		assertEquals(1, PlayerAccount.getInstance().getGoblinsTrapKilled());
	}

	@Test
	public void spellIsAimedFromTheItemUseScreenAndStunsTheEnemyItHits() {
		play("Dungeon", 2);
		walkTo(1, 7);
		game.render();
		// A spell does not act on a tap; it opens the item-use screen, and cancelling there leaves
		// the spell in the inventory for the second tap.
		gameListener.tap(INVENTORY_CELL_X, INVENTORY_Y, 1, 0);
		assertTrue(game.getCurrentGameplayMode() instanceof ItemUseListener);
		game.getCurrentGameplayMode().tap(CANCEL_X, INVENTORY_Y, 1, 0);
		assertSame(gameListener, game.getCurrentGameplayMode());

		gameListener.tap(INVENTORY_CELL_X, INVENTORY_Y, 1, 0);
		// (8, 1) lies out of the spell's reach from (1, 7), so the tap is refused and the aiming
		// screen stays open.
		GameTestApplication.tapCell(game, new Point2D(8, 1));
		assertTrue("out of range", game.getCurrentGameplayMode() instanceof ItemUseListener);
		EnemyObject ogre = place(new EnemyObject("ogre"), 1, 4, "ox");
		// The ogre is three cells away in the player's column, so this tap is accepted: the screen
		// closes, the inventory empties and s1 is recorded as used.
		GameTestApplication.tapCell(game, new Point2D(1, 4));
		assertSame(gameListener, game.getCurrentGameplayMode());
		assertTrue(player.getInventory().getItems().isEmpty());
		assertTrue(map.getUsedItems().contains("s1"));
		run(1);
		assertEquals(EnemyObject.ENEMY_STATE_FREEZE, ogre.getState());
		assertEquals(1, PlayerAccount.getInstance().getStunExecuted());
	}

	@Test
	public void powerupRunsDownAndLeavesThePlayerAndEnemies() {
		play("Dungeon", 2);
		EnemyObject goblin = map.getEnemies().get(0);
		walkTo(5, 8);
		// Stepping on (5, 8) picks the level's invisibility powerup, and it takes effect at once:
		// the same object is held by the inventory, the player and the level's goblin, whose
		// player visibility is negative while it runs.
		PowerupObject powerup = player.getInventory().getPowerup();
		assertEquals("invisibility", powerup.getPowerupTypeName());
		assertSame(powerup, player.getPowerup());
		assertSame(powerup, goblin.getPowerup());
		assertTrue(goblin.getPlayerVisibility() < 0);
		run(1);
		// After 60 frames the remaining time must have fallen by more than 0.9 s of the effect's
		// duration.
		assertTrue(powerup.getRemainingTime() < powerup.getEffect().getDuration() - 0.9f);
		run(5);
		// Six seconds in all outlast the effect, so every reference to the powerup is cleared and
		// the goblin's visibility is back to 3.
		assertNull(player.getInventory().getPowerup());
		assertNull(player.getPowerup());
		assertNull(goblin.getPowerup());
		assertEquals(3, goblin.getPlayerVisibility());
		assertEquals(1, PlayerAccount.getInstance().getInvisibilityPicked());
		// A powerup that the player does not hold is deleted too.
		PowerupObject other = place(new PowerupObject("thornsshield"), 1, 1, "px");
		gameListener.getMapGameLogic().deleteObject(other);
		assertFalse(onMap(other));
	}

	@Test
	public void repulseSpellPushesTheEnemyAwayFromThePlayer() {
		play("Catacombs", 1);
		walkTo(1, 6);
		EnemyObject ogre = place(new EnemyObject("ogre"), 4, 6, "ox");
		ogre.setPlayerVisibility(0);
		game.render();
		gameListener.tap(INVENTORY_CELL_X, INVENTORY_Y, 1, 0);
		// The first tap selects the repulse spell and the second aims it at the ogre's cell.
		GameTestApplication.tapCell(game, new Point2D(4, 6));
		// Without patrol points the ogre stands still unless it is pushed: three cells to the
		// right, away from the player.
		run(3);
		// The push takes the ogre from (4, 6) to (7, 6), and afterwards it is back in the patrol
		// state.
		assertEquals(new Point2D(7, 6), ogre.getPosition());
		assertEquals(EnemyObject.ENEMY_STATE_PATROL, ogre.getState());
		assertEquals(1, PlayerAccount.getInstance().getRepulseExecuted());
	}

	@Test
	public void inventoryCellsHoldOneKindEachInPickOrder() {
		play("Dungeon", 1);
		place(new TrapObject("mine"), 2, 8, "ta");
		place(new SpellObject("stun"), 3, 8, "sa");
		place(new TrapObject("paralysis"), 4, 8, "tb");
		place(new TrapObject("mine"), 5, 8, "tc");
		// Items are picked in the order mine, stun, paralysis, mine; the second mine joins the
		// first cell, so three cells hold four items.
		walkTo(5, 8);
		assertEquals(3, player.getInventory().getItems().size());
		game.render();
		// The second cell holds the stun spell, so tapping it opens the aiming screen, which the
		// next tap cancels.
		gameListener.tap(INVENTORY_CELL_X + 72, INVENTORY_Y, 1, 0);
		assertTrue(game.getCurrentGameplayMode() instanceof ItemUseListener);
		game.getCurrentGameplayMode().tap(CANCEL_X, INVENTORY_Y, 1, 0);
		// Two taps on the first cell set both mines and empty that cell; the cells close up,
		// leaving stun at index 0 and paralysis at index 1, with the two mines as the only used
		// items.
		gameListener.tap(INVENTORY_CELL_X, INVENTORY_Y, 1, 0);
		gameListener.tap(INVENTORY_CELL_X, INVENTORY_Y, 1, 0);
		assertEquals(2, player.getInventory().getItems().size());
		assertEquals("paralysis", ((TrapObject) player.getInventory().getByIndex(1)).getTrapTypeName());
		assertEquals(2, map.getUsedItems().size());
	}
}
