/*
 * Lazily created singleton of per-powerup settings, with one map per attribute and all maps keyed
 * by powerup name. Each getter returns the live map so entries can be put or read directly, and
 * each setter swaps in a whole new map. A missing key yields null, and unboxing that null throws
 * NullPointerException. A powerup therefore needs an entry in every map a caller reads for it.
 */
package com.wellavel.prisonofcarbon.data.managers;

import java.util.HashMap;
import java.util.Map;

public class PowerupProfile {
	private static PowerupProfile instance = null;
	/**
	 * Duration and the three modifiers are Integer values, and effectMultiplier is the only Float.
	 */
	private Map<String, Integer> duration = new HashMap<String, Integer>();
	private Map<String, Float> effectMultiplier = new HashMap<String, Float>();
	private Map<String, Integer> playerVisibilityModifier = new HashMap<String, Integer>();
	private Map<String, Integer> playerDamageModifier = new HashMap<String, Integer>();
	private Map<String, Integer> enemyDamageModifier = new HashMap<String, Integer>();
	/**
	 * This holds a per-powerup text string rather than a number.
	 */
	private Map<String, String> pickText = new HashMap<String, String>();
	private PowerupProfile() {};
	public static PowerupProfile getInstance() {
		if(instance == null) {
			instance = new PowerupProfile();
		}
		return instance;
	}
	public Map<String, Integer> getDuration() {
		return duration;
	}
	/**
	 * Replacing the map leaves any previously fetched reference pointing at the old, detached map.
	 */
	public void setDuration(Map<String, Integer> duration) {
		this.duration = duration;
	}
	public Map<String, Float> getEffectMultiplier() {
		return effectMultiplier;
	}
	public void setEffectMultiplier(Map<String, Float> effectMultiplier) {
		this.effectMultiplier = effectMultiplier;
	}
	public Map<String, Integer> getPlayerVisibilityModifier() {
		return playerVisibilityModifier;
	}
	public void setPlayerVisibilityModifier(Map<String, Integer> playerVisibilityModifier) {
		this.playerVisibilityModifier = playerVisibilityModifier;
	}
	public Map<String, Integer> getPlayerDamageModifier() {
		return playerDamageModifier;
	}
	public void setPlayerDamageModifier(Map<String, Integer> playerDamageModifier) {
		this.playerDamageModifier = playerDamageModifier;
	}
	public Map<String, Integer> getEnemyDamageModifier() {
		return enemyDamageModifier;
	}
	public void setEnemyDamageModifier(Map<String, Integer> enemyDamageModifier) {
		this.enemyDamageModifier = enemyDamageModifier;
	}
	public Map<String, String> getPickText() {
		return pickText;
	}
	public void setPickText(Map<String, String> pickText) {
		this.pickText = pickText;
	}
	
}
