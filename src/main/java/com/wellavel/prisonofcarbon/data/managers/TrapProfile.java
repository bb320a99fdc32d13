/*
 * Holds one lazily created, shared set of trap settings as nine separate maps, each keyed by a
 * String: range of use, chest chance, type, damage, duration, speed modifier, cells pushed away,
 * minimum player distance and pick text. Getters hand out the live maps, so callers fill or read
 * them in place, while each setter swaps in a whole new map.
 */
package com.wellavel.prisonofcarbon.data.managers;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection of all loaded trap definitions
 * Singleton
 * 
 */
public class TrapProfile {
	
	private static TrapProfile instance = null;
	
	private Map<String, Float> maxRangeOfUse;
	private Map<String, Integer> chanceOfGetFromChest;
	private Map<String, String> type;
	private Map<String, Integer> damage;
	private Map<String, Integer> duration;
	private Map<String, Float> speedModifier;
	private Map<String, Integer> cellsPushedAway;
	private Map<String, Integer> minDistanceFromPlayer;
	private Map<String, String> pickText;

	/**
	 * All nine maps start empty, so any lookup returns null until something puts values in.
	 */
	private TrapProfile() {
		maxRangeOfUse = new HashMap<String, Float>();
		chanceOfGetFromChest = new HashMap<String, Integer>();
		type = new HashMap<String, String>();
		damage = new HashMap<String, Integer>();
		duration = new HashMap<String, Integer>();
		speedModifier = new HashMap<String, Float>();
		cellsPushedAway = new HashMap<String, Integer>();
		minDistanceFromPlayer = new HashMap<String, Integer>();
		pickText = new HashMap<String, String>();
	}
	
	/**
	 * The first call creates the instance, and nothing here resets it, so the same maps stay in
	 * use for the rest of the process.
	 */
	public static TrapProfile getInstance() {
		if(instance == null) {
			instance = new TrapProfile();
		}
		return instance;
	}

	public Map<String, Float> getMaxRangeOfUse() {
		return maxRangeOfUse;
	}

	/**
	 * Replacing a map leaves anyone still holding the map from an earlier getter call with the
	 * old, detached one.
	 */
	public void setMaxRangeOfUse(Map<String, Float> maxRangeOfUse) {
		this.maxRangeOfUse = maxRangeOfUse;
	}

	public Map<String, Integer> getChanceOfGetFromChest() {
		return chanceOfGetFromChest;
	}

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

	public Map<String, String> getPickText() {
		return pickText;
	}

	public void setPickText(Map<String, String> pickText) {
		this.pickText = pickText;
	}
	
}
