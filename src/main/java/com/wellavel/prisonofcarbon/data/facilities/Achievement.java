/*
 * Holds the thresholds for one achievement and decides whether a player account has reached all of
 * them. Each int field is a minimum count, and zero switches that requirement off. isCompleted
 * checks every nonzero threshold against the matching PlayerAccount counter, or against a sum of
 * several counters for the grouped ones. It returns true only when every check passes. Thresholds
 * are set through the setters after construction, and a new instance with every threshold at zero
 * counts as completed for any account.
 */
package com.wellavel.prisonofcarbon.data.facilities;

import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;

public class Achievement {
	/**
	 * Identifying and display text start as empty strings rather than null, and isCompleted never
	 * reads them.
	 */
	private String id = "";
	private String name = "";
	private String description = "";
	
	/**
	 * Besides being a minimum on the account's completed levels, a positive value here is one of
	 * the two ways the honors requirement can be met.
	 */
	private int levelsCompleted = 0;
	private int groupsCompleted = 0;
	/**
	 * Only whether this is positive matters. Its size is never compared with any account value.
	 */
	private int honors = 0;
	
	/**
	 * Each spell-use threshold is compared with the account getter of the same name, so 3 passes
	 * once the account reports 3 or more.
	 */
	private int paralysisExecuted = 0;
	private int teleportExecuted = 0;
	private int mineExecuted = 0;
	private int stunExecuted = 0;
	private int repulseExecuted = 0;
	private int fireboltExecuted = 0;	
	
	/**
	 * thornsShieldKilled sits with the pick-up counters but is checked the same way, against the
	 * account's own thornsShieldKilled count.
	 */
	private int invisibilityPicked = 0;
	private int thornsShieldPicked = 0;
	private int thornsShieldKilled = 0;
	
	/**
	 * Each per-enemy threshold is compared with the sum of that enemy's five kill-cause counters:
	 * dangerous area, sliding block, trap, spell and power-up.
	 */
	private int goblinsKilled = 0;
	private int blackGhostsKilled = 0;
	private int ogresKilled = 0;
	
	/**
	 * enemiesKilled is compared with the sum of all fifteen enemy-and-cause counters. The two
	 * variants below add one cause across goblins, black ghosts and ogres.
	 */
	private int enemiesKilled = 0;
	private int enemiesDangerousAreaKilled = 0;
	private int enemiesSlidingBlockKilled = 0;
	
	private int mechanismsSwitched = 0;
	
	/**
	 * totalPickedCoins and chestNothingFound are compared directly with the same-named account
	 * counters.
	 */
	private int totalPickedCoins = 0;
	private int chestNothingFound = 0;
	/**
	 * A single threshold here is met by the total of the low, medium, high and very high
	 * coin-chest counters. For example, 1+0+2+1 = 4 meets a threshold of 4.
	 */
	private int chestCoinsTimesFound = 0;
	/**
	 * The trap and spell thresholds read the account's TimesFound getters rather than getters with
	 * matching names.
	 */
	private int chestTrapsFound = 0;
	private int chestSpellsFound = 0;
	/**
	 * Each item-chest threshold is compared one-to-one with the account getter of the same name.
	 */
	private int chestSilverPicklockFound = 0;
	private int chestThievishHoodFound = 0;
	private int chestRogueMantleFound = 0;
	private int chestShadowCrossbowFound = 0;
	private int chestGoldenPantaloonsFound = 0;	
		
	/**
	 * Sets to zero again the fields from goblinsKilled onward, the same values their initializers
	 * give. The earlier fields keep their initializer values, so a new instance has every
	 * threshold at zero.
	 */
	public Achievement() {
		goblinsKilled = 0;
		blackGhostsKilled = 0;
		ogresKilled = 0;
		
		enemiesKilled = 0;
		enemiesDangerousAreaKilled = 0;
		enemiesSlidingBlockKilled = 0;
		
		mechanismsSwitched = 0;
		
		totalPickedCoins = 0;
		chestNothingFound = 0;
		chestCoinsTimesFound = 0;
		chestTrapsFound = 0;
		chestSpellsFound = 0;
		chestSilverPicklockFound = 0;
		chestThievishHoodFound = 0;
		chestRogueMantleFound = 0;
		chestShadowCrossbowFound = 0;
		chestGoldenPantaloonsFound = 0;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getLevelsCompleted() {
		return levelsCompleted;
	}
	public void setLevelsCompleted(int levelsCompleted) {
		this.levelsCompleted = levelsCompleted;
	}
	public int getGroupsCompleted() {
		return groupsCompleted;
	}
	public void setGroupsCompleted(int groupsCompleted) {
		this.groupsCompleted = groupsCompleted;
	}
	public int getHonors() {
		return honors;
	}
	/**
	 * Setters store any int without a range check, so the value given is exactly what isCompleted
	 * compares.
	 */
	public void setHonors(int honors) {
		this.honors = honors;
	}
	public int getParalysisExecuted() {
		return paralysisExecuted;
	}
	public void setParalysisExecuted(int paralysisExecuted) {
		this.paralysisExecuted = paralysisExecuted;
	}
	public int getTeleportExecuted() {
		return teleportExecuted;
	}
	public void setTeleportExecuted(int teleportExecuted) {
		this.teleportExecuted = teleportExecuted;
	}
	public int getMineExecuted() {
		return mineExecuted;
	}
	public void setMineExecuted(int mineExecuted) {
		this.mineExecuted = mineExecuted;
	}
	public int getStunExecuted() {
		return stunExecuted;
	}
	public void setStunExecuted(int stunExecuted) {
		this.stunExecuted = stunExecuted;
	}
	public int getRepulseExecuted() {
		return repulseExecuted;
	}
	public void setRepulseExecuted(int repulseExecuted) {
		this.repulseExecuted = repulseExecuted;
	}
	public int getFireboltExecuted() {
		return fireboltExecuted;
	}
	public void setFireboltExecuted(int fireboltExecuted) {
		this.fireboltExecuted = fireboltExecuted;
	}	
	public int getInvisibilityPicked() {
		return invisibilityPicked;
	}
	public void setInvisibilityPicked(int invisibilityPicked) {
		this.invisibilityPicked = invisibilityPicked;
	}
	public int getThornsShieldPicked() {
		return thornsShieldPicked;
	}
	public void setThornsShieldPicked(int thornsShieldPicked) {
		this.thornsShieldPicked = thornsShieldPicked;
	}
	public int getThornsShieldKilled() {
		return thornsShieldKilled;
	}
	public void setThornsShieldKilled(int thornsShieldKilled) {
		this.thornsShieldKilled = thornsShieldKilled;
	}
	public int getGoblinsKilled() {
		return goblinsKilled;
	}
	public void setGoblinsKilled(int goblinsKilled) {
		this.goblinsKilled = goblinsKilled;
	}
	public int getBlackGhostsKilled() {
		return blackGhostsKilled;
	}
	public void setBlackGhostsKilled(int blackGhostsKilled) {
		this.blackGhostsKilled = blackGhostsKilled;
	}
	public int getOgresKilled() {
		return ogresKilled;
	}
	public void setOgresKilled(int ogresKilled) {
		this.ogresKilled = ogresKilled;
	}
	public int getEnemiesKilled() {
		return enemiesKilled;
	}
	public void setEnemiesKilled(int enemiesKilled) {
		this.enemiesKilled = enemiesKilled;
	}
	public int getEnemiesDangerousAreaKilled() {
		return enemiesDangerousAreaKilled;
	}
	public void setEnemiesDangerousAreaKilled(int enemiesDangerousAreaKilled) {
		this.enemiesDangerousAreaKilled = enemiesDangerousAreaKilled;
	}
	public int getEnemiesSlidingBlockKilled() {
		return enemiesSlidingBlockKilled;
	}
	public void setEnemiesSlidingBlockKilled(int enemiesSlidingBlockKilled) {
		this.enemiesSlidingBlockKilled = enemiesSlidingBlockKilled;
	}	
	public int getMechanismsSwitched() {
		return mechanismsSwitched;
	}
	public void setMechanismsSwitched(int mechanismsSwitched) {
		this.mechanismsSwitched = mechanismsSwitched;
	}
	public int getTotalPickedCoins() {
		return totalPickedCoins;
	}
	public void setTotalPickedCoins(int totalPickedCoins) {
		this.totalPickedCoins = totalPickedCoins;
	}
	public int getChestNothingFound() {
		return chestNothingFound;
	}
	public void setChestNothingFound(int chestNothingFound) {
		this.chestNothingFound = chestNothingFound;
	}
	/**
	 * This value is not matched one-to-one. It is checked against the sum of four account counters
	 * in isCompleted.
	 */
	public int getChestCoinsTimesFound() {
		return chestCoinsTimesFound;
	}
	public void setChestCoinsTimesFound(int chestCoinsTimesFound) {
		this.chestCoinsTimesFound = chestCoinsTimesFound;
	}
	public int getChestTrapsFound() {
		return chestTrapsFound;
	}
	public void setChestTrapsFound(int chestTrapsFound) {
		this.chestTrapsFound = chestTrapsFound;
	}
	public int getChestSpellsFound() {
		return chestSpellsFound;
	}
	public void setChestSpellsFound(int chestSpellsFound) {
		this.chestSpellsFound = chestSpellsFound;
	}
	public int getChestSilverPicklockFound() {
		return chestSilverPicklockFound;
	}
	public void setChestSilverPicklockFound(int chestSilverPicklockFound) {
		this.chestSilverPicklockFound = chestSilverPicklockFound;
	}
	public int getChestThievishHoodFound() {
		return chestThievishHoodFound;
	}
	public void setChestThievishHoodFound(int chestThievishHoodFound) {
		this.chestThievishHoodFound = chestThievishHoodFound;
	}
	public int getChestRogueMantleFound() {
		return chestRogueMantleFound;
	}
	public void setChestRogueMantleFound(int chestRogueMantleFound) {
		this.chestRogueMantleFound = chestRogueMantleFound;
	}
	public int getChestShadowCrossbowFound() {
		return chestShadowCrossbowFound;
	}
	public void setChestShadowCrossbowFound(int chestShadowCrossbowFound) {
		this.chestShadowCrossbowFound = chestShadowCrossbowFound;
	}	
	public int getChestGoldenPantaloonsFound() {
		return chestGoldenPantaloonsFound;
	}
	public void setChestGoldenPantaloonsFound(int chestGoldenPantaloonsFound) {
		this.chestGoldenPantaloonsFound = chestGoldenPantaloonsFound;
	}		
	/**
	 * Every term has the form threshold == 0 || threshold <= account value, and the terms are
	 * joined with &&. The first failing term stops evaluation, so later account getters are not
	 * called. For example, goblinsKilled = 10 against goblin counts 4, 3, 2, 0 and 1 gives 10 <=
	 * 10 and passes, while a ninth kill total fails. When every threshold is zero, each term is
	 * decided before playerAccount is touched.
	 */
	public boolean isCompleted(PlayerAccount playerAccount) {
		// Honors pass when honors is zero. Otherwise they pass when levelsCompleted is positive
		// and the account has a level with all honors, or when groupsCompleted is positive and it
		// has such a group. Setting honors therefore needs levelsCompleted or groupsCompleted set
		// too.
		return ((levelsCompleted == 0) || (levelsCompleted <= playerAccount.getLevelsCompleted())) &&
				((groupsCompleted == 0) || (groupsCompleted <= playerAccount.getGroupsCompleted())) &&
				((honors == 0) || (honors > 0 && levelsCompleted > 0 && playerAccount.isOneLevelWithAllHonors()) ||
					(honors > 0 && groupsCompleted > 0 && playerAccount.isOneGroupWithAllHonors())) &&
				((paralysisExecuted == 0) || (paralysisExecuted <= playerAccount.getParalysisExecuted())) &&
				((teleportExecuted == 0) || (teleportExecuted <= playerAccount.getTeleportExecuted())) &&
				((mineExecuted == 0) || (mineExecuted <= playerAccount.getMineExecuted())) &&
				((stunExecuted == 0) || (stunExecuted <= playerAccount.getStunExecuted())) &&
				((repulseExecuted == 0) || (repulseExecuted <= playerAccount.getRepulseExecuted())) &&
				((fireboltExecuted == 0) || (fireboltExecuted <= playerAccount.getFireboltExecuted())) &&
				((invisibilityPicked == 0) || (invisibilityPicked <= playerAccount.getInvisibilityPicked())) &&
				((thornsShieldPicked == 0) || (thornsShieldPicked <= playerAccount.getThornsShieldPicked())) &&
				((thornsShieldKilled == 0) || (thornsShieldKilled <= playerAccount.getThornsShieldKilled())) &&				
				((goblinsKilled == 0) || (goblinsKilled <= (playerAccount.getGoblinsDangerousAreaKilled() + playerAccount.getGoblinsSlidingBlockKilled() +
							playerAccount.getGoblinsTrapKilled() + playerAccount.getGoblinsSpellKilled() + playerAccount.getGoblinsPowerupKilled()))) &&
				((blackGhostsKilled== 0) || (blackGhostsKilled <= (playerAccount.getBlackGhostsDangerousAreaKilled() + playerAccount.getBlackGhostsSlidingBlockKilled() +
							playerAccount.getBlackGhostsTrapKilled() + playerAccount.getBlackGhostsSpellKilled() + playerAccount.getBlackGhostsPowerupKilled()))) &&
				((ogresKilled == 0) || (ogresKilled <= (playerAccount.getOgresDangerousAreaKilled() + playerAccount.getOgresSlidingBlockKilled() +
						playerAccount.getOgresTrapKilled() + playerAccount.getOgresSpellKilled() + playerAccount.getOgresPowerupKilled()))) &&
				((enemiesKilled == 0) || (enemiesKilled <= (
							playerAccount.getGoblinsDangerousAreaKilled() + playerAccount.getGoblinsSlidingBlockKilled() +
							playerAccount.getGoblinsTrapKilled() + playerAccount.getGoblinsSpellKilled() + playerAccount.getGoblinsPowerupKilled() +
							playerAccount.getBlackGhostsDangerousAreaKilled() + playerAccount.getBlackGhostsSlidingBlockKilled() +
							playerAccount.getBlackGhostsTrapKilled() + playerAccount.getBlackGhostsSpellKilled() + playerAccount.getBlackGhostsPowerupKilled() +
							playerAccount.getOgresDangerousAreaKilled() + playerAccount.getOgresSlidingBlockKilled() +
							playerAccount.getOgresTrapKilled() + playerAccount.getOgresSpellKilled() + playerAccount.getOgresPowerupKilled()))) &&
				((enemiesDangerousAreaKilled == 0) || (enemiesDangerousAreaKilled <= (
						playerAccount.getGoblinsDangerousAreaKilled() + playerAccount.getBlackGhostsDangerousAreaKilled() +
						playerAccount.getOgresDangerousAreaKilled()))) &&
				((enemiesSlidingBlockKilled == 0) || (enemiesSlidingBlockKilled <= (
						playerAccount.getGoblinsSlidingBlockKilled() + playerAccount.getBlackGhostsSlidingBlockKilled() +
						playerAccount.getOgresSlidingBlockKilled()))) &&				
				((mechanismsSwitched == 0) || (mechanismsSwitched <= (playerAccount.getMechanismsSwitched()))) &&
				
				(totalPickedCoins == 0 || totalPickedCoins <= playerAccount.getTotalPickedCoins()) &&
				(chestNothingFound == 0 || chestNothingFound <= playerAccount.getChestNothingFound()) &&
				(chestCoinsTimesFound == 0 || chestCoinsTimesFound <= (playerAccount.getChestLowCoinsTimesFound() +
							playerAccount.getChestMediumCoinsTimesFound() + playerAccount.getChestHighCoinsTimesFound() +
							playerAccount.getChestVeryHighCoinsTimesFound())) &&
				(chestTrapsFound == 0 || chestTrapsFound <= playerAccount.getChestTrapsTimesFound()) &&
				(chestSpellsFound == 0 || chestSpellsFound <= playerAccount.getChestSpellsTimesFound()) &&
				(chestSilverPicklockFound == 0 || chestSilverPicklockFound <= playerAccount.getChestSilverPicklockFound()) &&
				(chestThievishHoodFound == 0 || chestThievishHoodFound <= playerAccount.getChestThievishHoodFound()) &&
				(chestRogueMantleFound == 0 || chestRogueMantleFound <= playerAccount.getChestRogueMantleFound()) &&
				(chestShadowCrossbowFound == 0 || chestShadowCrossbowFound <= playerAccount.getChestShadowCrossbowFound()) &&
				(chestGoldenPantaloonsFound == 0 || chestGoldenPantaloonsFound <= playerAccount.getChestGoldenPantaloonsFound())
				;
	}
}
