/*
 * A drawable world object that carries roll odds and coin thresholds copied from the ChestProfile
 * singleton when it is built, together with the sound to play when picked. The values are
 * primitive ints, so a chest keeps the numbers it was built with even if the profile later holds
 * others. Everything is read-only through getters and nothing here rolls or compares the values;
 * the code that opens the chest uses them.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.managers.ChestProfile;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class ChestObject extends WorldObject implements IDrawable {
	/**
	 * Outcome values, one per kind of chest result.
	 */
	private int chanceForNothing;
	private int chanceForCoins;
	private int chanceForTrap;
	private int chanceForSpell;
	private int chanceForArtifact;
	
	/**
	 * Values per coin band, low to very high.
	 */
	private int chanceForCoinsLow;
	private int chanceForCoinsMedium;
	private int chanceForCoinsHigh;
	private int chanceForCoinsVeryHigh;
	
	/**
	 * Coin thresholds, one per band, matching the values above.
	 */
	private int thresholdForCoinsLow;
	private int thresholdForCoinsMedium;
	private int thresholdForCoinsHigh;
	private int thresholdForCoinsVeryHigh;
	
	/**
	 * Looked up under the key ChestObject_pick; it stays as whatever the SoundContainer returns
	 * for that key.
	 */
	private StaticSound soundOnPick;
	
	/**
	 * Every field is taken from the singletons at construction, so both ChestProfile and
	 * SoundContainer must be ready before any chest is made.
	 */
	public ChestObject() {
		ChestProfile chestProfile = ChestProfile.getInstance();
		
		chanceForNothing 	= chestProfile.getChanceForNothing();
		chanceForCoins 		= chestProfile.getChanceForCoins();
		chanceForTrap 		= chestProfile.getChanceForTrap();
		chanceForSpell 		= chestProfile.getChanceForSpell();
		chanceForArtifact 	= chestProfile.getChanceForArtifact();
		
		chanceForCoinsLow 		= chestProfile.getChanceForCoinsLow();
		chanceForCoinsMedium 	= chestProfile.getChanceForCoinsMedium();
		chanceForCoinsHigh		= chestProfile.getChanceForCoinsHigh();
		chanceForCoinsVeryHigh 	= chestProfile.getChanceForCoinsVeryHigh();
		
		thresholdForCoinsLow 		= chestProfile.getThresholdForCoinsLow();
		thresholdForCoinsMedium 	= chestProfile.getThresholdForCoinsMedium();
		thresholdForCoinsHigh 		= chestProfile.getThresholdForCoinsHigh();
		thresholdForCoinsVeryHigh	= chestProfile.getThresholdForCoinsVeryHigh();
		soundOnPick	= SoundContainer.getInstance().getSound("ChestObject_pick");
	}
	
	public int getChanceForNothing() {
		return chanceForNothing;
	}

	public int getChanceForCoins() {
		return chanceForCoins;
	}

	public int getChanceForTrap() {
		return chanceForTrap;
	}

	public int getChanceForSpell() {
		return chanceForSpell;
	}

	public int getChanceForArtifact() {
		return chanceForArtifact;
	}

	public int getChanceForCoinsLow() {
		return chanceForCoinsLow;
	}

	public int getChanceForCoinsMedium() {
		return chanceForCoinsMedium;
	}

	public int getChanceForCoinsHigh() {
		return chanceForCoinsHigh;
	}

	public int getChanceForCoinsVeryHigh() {
		return chanceForCoinsVeryHigh;
	}

	public int getThresholdForCoinsLow() {
		return thresholdForCoinsLow;
	}

	public int getThresholdForCoinsMedium() {
		return thresholdForCoinsMedium;
	}

	public int getThresholdForCoinsHigh() {
		return thresholdForCoinsHigh;
	}

	public int getThresholdForCoinsVeryHigh() {
		return thresholdForCoinsVeryHigh;
	}

	public StaticSound getSoundOnPick() {
		return soundOnPick;
	}
	
}
