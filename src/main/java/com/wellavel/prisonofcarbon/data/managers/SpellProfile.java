/*
 * Lazily created singleton of per-spell settings, with ten maps keyed by spell name. They cover
 * range, chest chance, type, damage, duration, speed modifier, cells pushed, minimum player
 * distance, flight speed and pick text. Each getter returns the live map so entries can be read or
 * put directly, and each setter swaps in a whole new map reference. A missing key yields null, and
 * unboxing that null into a primitive throws NullPointerException. A spell therefore needs an
 * entry in every map a caller reads for it.
 */
package com.wellavel.prisonofcarbon.data.managers;

import java.util.HashMap;
import java.util.Map;

public class SpellProfile {
	private static SpellProfile instance = null;
	/**
	 * Range, speed modifier and flight speed are Float values, and the remaining numeric
	 * attributes are Integer values.
	 */
	private Map<String, Float> maxRangeOfUse = new HashMap<String, Float>();
	private Map<String, Integer> chanceOfGetFromChest = new HashMap<String, Integer>();
	/**
	 * This holds the spell type as a string per spell, so callers compare strings rather than enum
	 * values.
	 */
	private Map<String, String> type = new HashMap<String, String>();
	private Map<String, Integer> damage = new HashMap<String, Integer>();
	private Map<String, Integer> duration = new HashMap<String, Integer>();
	private Map<String, Float> speedModifier = new HashMap<String, Float>();
	private Map<String, Integer> cellsPushedAway = new HashMap<String, Integer>();
	private Map<String, Integer> minDistanceFromPlayer = new HashMap<String, Integer>();
	private Map<String, Float> flightSpeed = new HashMap<String, Float>();
	private Map<String, String> pickText = new HashMap<String, String>();
	private SpellProfile() {};
	public static SpellProfile getInstance() {
		if(instance == null) {
			instance = new SpellProfile();
		}
		return instance;
	}
	public Map<String, Float> getMaxRangeOfUse() {
		return maxRangeOfUse;
	}
	public void setMaxRangeOfUse(Map<String, Float> maxRangeOfUse) {
		this.maxRangeOfUse = maxRangeOfUse;
	}
	public Map<String, Integer> getChanceOfGetFromChest() {
		return chanceOfGetFromChest;
	}
	/**
	 * A map fetched before this replacement stays detached, and its later changes are not seen
	 * here.
	 */
	public void setChanceOfGetFromChest(Map<String, Integer> chanceOfGetFromChest) {
		this.chanceOfGetFromChest = chanceOfGetFromChest;
	}
	public Map<String, String> getType() {
		return type;
	}
	public void setType(Map<String, String> type) {
		this.type = type;
	}
	public Map<String, Integer> getDamage() {
		return damage;
	}
	public void setDamage(Map<String, Integer> damage) {
		this.damage = damage;
	}
	public Map<String, Integer> getDuration() {
		return duration;
	}
	public void setDuration(Map<String, Integer> duration) {
		this.duration = duration;
	}
	public Map<String, Float> getSpeedModifier() {
		return speedModifier;
	}
	public void setSpeedModifier(Map<String, Float> speedModifier) {
		this.speedModifier = speedModifier;
	}
	public Map<String, Integer> getCellsPushedAway() {
		return cellsPushedAway;
	}
	public void setCellsPushedAway(Map<String, Integer> cellsPushedAway) {
		this.cellsPushedAway = cellsPushedAway;
	}
	public Map<String, Integer> getMinDistanceFromPlayer() {
		return minDistanceFromPlayer;
	}
	public void setMinDistanceFromPlayer(Map<String, Integer> minDistanceFromPlayer) {
		this.minDistanceFromPlayer = minDistanceFromPlayer;
	}
	public Map<String, Float> getFlightSpeed() {
		return flightSpeed;
	}
	public void setFlightSpeed(Map<String, Float> flightSpeed) {
		this.flightSpeed = flightSpeed;
	}
	public Map<String, String> getPickText() {
		return pickText;
	}
	public void setPickText(Map<String, String> pickText) {
		this.pickText = pickText;
	}
	
}
