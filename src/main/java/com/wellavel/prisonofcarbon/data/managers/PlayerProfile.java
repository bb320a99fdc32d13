/*
 * Lazily created singleton of player settings with hard-coded defaults and unchecked setters. The
 * defaults are speed 5.0, health 1 and damage 0. The left animation runs over frames 0 to 6 and
 * the right over frames 7 to 13, seven frames each. The two ranges sit next to each other in one
 * frame sequence. Any setter overwrites its value with no check that a start frame stays at or
 * below its end frame.
 */
package com.wellavel.prisonofcarbon.data.managers;

public class PlayerProfile {
	private static PlayerProfile instance = null;
	private float speed = 5.0f;
	private int baseHealth = 1;
	private int baseDamage = 0;
	private int startingFrameLeft = 0;
	private int endingFrameLeft = 6;
	private int startingFrameRight = 7;
	private int endingFrameRight = 13;
	private PlayerProfile() {};
	public static PlayerProfile getInstance() {
		if(instance == null) {
			instance = new PlayerProfile();
		}
		return instance;
	}
	public float getSpeed() {
		return speed;
	}
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	public int getBaseHealth() {
		return baseHealth;
	}
	public void setBaseHealth(int baseHealth) {
		this.baseHealth = baseHealth;
	}
	public int getBaseDamage() {
		return baseDamage;
	}
	public void setBaseDamage(int baseDamage) {
		this.baseDamage = baseDamage;
	}
	public int getStartingFrameLeft() {
		return startingFrameLeft;
	}
	public void setStartingFrameLeft(int startingFrameLeft) {
		this.startingFrameLeft = startingFrameLeft;
	}
	public int getEndingFrameLeft() {
		return endingFrameLeft;
	}
	public void setEndingFrameLeft(int endingFrameLeft) {
		this.endingFrameLeft = endingFrameLeft;
	}
	public int getStartingFrameRight() {
		return startingFrameRight;
	}
	public void setStartingFrameRight(int startingFrameRight) {
		this.startingFrameRight = startingFrameRight;
	}
	public int getEndingFrameRight() {
		return endingFrameRight;
	}
	public void setEndingFrameRight(int endingFrameRight) {
		this.endingFrameRight = endingFrameRight;
	}
	
}
