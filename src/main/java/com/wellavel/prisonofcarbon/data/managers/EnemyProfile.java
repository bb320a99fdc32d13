/*
 * Lazily created singleton of per-enemy settings, with one map per attribute and each map keyed by
 * the same string names. Each getter returns the live map, so callers can read or put entries
 * directly. Each setter replaces the whole map reference. A lookup for a missing key returns null,
 * and unboxing that null into an int or float throws NullPointerException. Every attribute a
 * caller reads therefore needs an entry for the enemy key it uses.
 */
package com.wellavel.prisonofcarbon.data.managers;

import java.util.HashMap;
import java.util.Map;

public class EnemyProfile {
	private static EnemyProfile instance = null;
	/**
	 * Speed and death time use Float values, while the other attributes use Integer values.
	 */
	private Map<String, Float> speed = new HashMap<String, Float>();
	private Map<String, Integer> baseHealth = new HashMap<String, Integer>();
	private Map<String, Integer> baseDamage = new HashMap<String, Integer>();
	private Map<String, Integer> playerVisibility = new HashMap<String, Integer>();
	/**
	 * For each facing, these hold a start and an end animation frame, giving a frame range per
	 * enemy key.
	 */
	private Map<String, Integer> startingFrameLeft = new HashMap<String, Integer>();
	private Map<String, Integer> endingFrameLeft = new HashMap<String, Integer>();
	private Map<String, Integer> startingFrameRight = new HashMap<String, Integer>();
	private Map<String, Integer> endingFrameRight = new HashMap<String, Integer>();
	private Map<String, Float> deathTime = new HashMap<String, Float>();
	private EnemyProfile() {};
	public static EnemyProfile getInstance() {
		if(instance == null) {
			instance = new EnemyProfile();
		}
		return instance;
	}
	public Map<String, Float> getSpeed() {
		return speed;
	}
	/**
	 * A map fetched before this call stays detached, and changes to it are no longer seen here.
	 */
	public void setSpeed(Map<String, Float> speed) {
		this.speed = speed;
	}
	public Map<String, Integer> getBaseHealth() {
		return baseHealth;
	}
	public void setBaseHealth(Map<String, Integer> baseHealth) {
		this.baseHealth = baseHealth;
	}
	public Map<String, Integer> getBaseDamage() {
		return baseDamage;
	}
	public void setBaseDamage(Map<String, Integer> baseDamage) {
		this.baseDamage = baseDamage;
	}
	public Map<String, Integer> getPlayerVisibility() {
		return playerVisibility;
	}
	public void setPlayerVisibility(Map<String, Integer> playerVisibility) {
		this.playerVisibility = playerVisibility;
	}
	public Map<String, Integer> getStartingFrameLeft() {
		return startingFrameLeft;
	}
	public void setStartingFrameLeft(Map<String, Integer> startingFrameLeft) {
		this.startingFrameLeft = startingFrameLeft;
	}
	public Map<String, Integer> getEndingFrameLeft() {
		return endingFrameLeft;
	}
	public void setEndingFrameLeft(Map<String, Integer> endingFrameLeft) {
		this.endingFrameLeft = endingFrameLeft;
	}
	public Map<String, Integer> getStartingFrameRight() {
		return startingFrameRight;
	}
	public void setStartingFrameRight(Map<String, Integer> startingFrameRight) {
		this.startingFrameRight = startingFrameRight;
	}
	public Map<String, Integer> getEndingFrameRight() {
		return endingFrameRight;
	}
	public void setEndingFrameRight(Map<String, Integer> endingFrameRight) {
		this.endingFrameRight = endingFrameRight;
	}
	public Map<String, Float> getDeathTime() {
		return deathTime;
	}
	public void setDeathTime(Map<String, Float> deathTime) {
		this.deathTime = deathTime;
	}
	
}
