/*
 * Lazily created singleton that holds chest loot weights as plain ints. It has one weight per
 * outcome, a weight for each of four coin tiers, and a threshold for each of those tiers. Every
 * value starts at a default and is changed only through its setter. The setters store any int as
 * given, with no range checks and no normalisation of the totals. The getters return the current
 * value, so readers always see the latest configuration.
 */
package com.wellavel.prisonofcarbon.data.managers;

public class ChestProfile {
	private static ChestProfile instance = null;
	/**
	 * With the defaults, the nothing outcome carries a weight of 100 and every other weight is 0.
	 */
	private int chanceForNothing = 100;
	/**
	 * These four sit beside chanceForNothing as weights of the same outcome group.
	 */
	private int chanceForCoins = 0;
	private int chanceForTrap = 0;
	private int chanceForSpell = 0;
	private int chanceForArtifact = 0;
	/**
	 * These four tier weights apply within the coins outcome.
	 */
	private int chanceForCoinsLow = 0;
	private int chanceForCoinsMedium = 0;
	private int chanceForCoinsHigh = 0;
	private int chanceForCoinsVeryHigh = 0;
	/**
	 * Each threshold pairs with the coin tier of the same name and defaults to 0.
	 */
	private int thresholdForCoinsLow = 0;
	private int thresholdForCoinsMedium = 0;
	private int thresholdForCoinsHigh = 0;
	private int thresholdForCoinsVeryHigh = 0;
	/**
	 * A private constructor means getInstance is the only way to obtain the shared profile.
	 */
	private ChestProfile() {};
	public static ChestProfile getInstance() {
		if(instance == null) {
			instance = new ChestProfile();
		}
		return instance;
	}
	public int getChanceForNothing() {
		return chanceForNothing;
	}
	/**
	 * The value is stored unchecked, and nothing rebalances the other weights when one changes.
	 */
	public void setChanceForNothing(int chanceForNothing) {
		this.chanceForNothing = chanceForNothing;
	}
	public int getChanceForCoins() {
		return chanceForCoins;
	}
	public void setChanceForCoins(int chanceForCoins) {
		this.chanceForCoins = chanceForCoins;
	}
	public int getChanceForTrap() {
		return chanceForTrap;
	}
	public void setChanceForTrap(int chanceForTrap) {
		this.chanceForTrap = chanceForTrap;
	}
	public int getChanceForSpell() {
		return chanceForSpell;
	}
	public void setChanceForSpell(int chanceForSpell) {
		this.chanceForSpell = chanceForSpell;
	}
	public int getChanceForArtifact() {
		return chanceForArtifact;
	}
	public void setChanceForArtifact(int chanceForArtifact) {
		this.chanceForArtifact = chanceForArtifact;
	}
	public int getChanceForCoinsLow() {
		return chanceForCoinsLow;
	}
	public void setChanceForCoinsLow(int chanceForCoinsLow) {
		this.chanceForCoinsLow = chanceForCoinsLow;
	}
	public int getChanceForCoinsMedium() {
		return chanceForCoinsMedium;
	}
	public void setChanceForCoinsMedium(int chanceForCoinsMedium) {
		this.chanceForCoinsMedium = chanceForCoinsMedium;
	}
	public int getChanceForCoinsHigh() {
		return chanceForCoinsHigh;
	}
	public void setChanceForCoinsHigh(int chanceForCoinsHigh) {
		this.chanceForCoinsHigh = chanceForCoinsHigh;
	}
	public int getChanceForCoinsVeryHigh() {
		return chanceForCoinsVeryHigh;
	}
	public void setChanceForCoinsVeryHigh(int chanceForCoinsVeryHigh) {
		this.chanceForCoinsVeryHigh = chanceForCoinsVeryHigh;
	}
	public int getThresholdForCoinsLow() {
		return thresholdForCoinsLow;
	}
	/**
	 * Thresholds are stored independently, so nothing enforces an order between the tiers.
	 */
	public void setThresholdForCoinsLow(int thresholdForCoinsLow) {
		this.thresholdForCoinsLow = thresholdForCoinsLow;
	}
	public int getThresholdForCoinsMedium() {
		return thresholdForCoinsMedium;
	}
	public void setThresholdForCoinsMedium(int thresholdForCoinsMedium) {
		this.thresholdForCoinsMedium = thresholdForCoinsMedium;
	}
	public int getThresholdForCoinsHigh() {
		return thresholdForCoinsHigh;
	}
	public void setThresholdForCoinsHigh(int thresholdForCoinsHigh) {
		this.thresholdForCoinsHigh = thresholdForCoinsHigh;
	}
	public int getThresholdForCoinsVeryHigh() {
		return thresholdForCoinsVeryHigh;
	}
	public void setThresholdForCoinsVeryHigh(int thresholdForCoinsVeryHigh) {
		this.thresholdForCoinsVeryHigh = thresholdForCoinsVeryHigh;
	}
	
	
}
