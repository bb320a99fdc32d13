/*
 * Mutable holder for one effect: a type code taken from the EFFECT_TYPE constants plus the numeric
 * parameters and position that go with it. Everything is read and written through plain getters
 * and setters, with no logic or validation.
 */
package com.wellavel.prisonofcarbon.data.facilities;

public class Effect {
	/**
	 * These codes are the values meant for the type field, and the numbering starts at zero.
	 */
	public final static int EFFECT_TYPE_TELEPORT = 0;
	public final static int EFFECT_TYPE_PUSH_AWAY = 1;
	public final static int EFFECT_TYPE_IMMOBILIZE = 2;
	public final static int EFFECT_TYPE_KILL = 3;
	public final static int EFFECT_TYPE_POWERUP = 4;
	
	/**
	 * The default of 0 equals EFFECT_TYPE_TELEPORT, so an Effect reports teleport until setType is
	 * called.
	 */
	private int type;
	private	int damage;
	private float duration;
	private float speedModifier;
	private int cellsPushedAway;
	private int minDistanceFromPlayer;
	/**
	 * Holds null after construction, so readers must handle null until a position is set.
	 */
	private Point2D position;
	/**
	 * Starts at 1, the only default that is neither zero nor null.
	 */
	private float effectMultiplier;
	private int playerVisibilityModifier;
	private int playerDamageModifier;
	private int enemyDamageModifier;	
	
	/**
	 * Gives every field the value Java would give by default, except effectMultiplier.
	 */
	public Effect() {
		this.type = 0;
		this.damage = 0;
		this.duration = 0;
		this.speedModifier = 0;
		this.cellsPushedAway = 0;
		this.minDistanceFromPlayer = 0;
		this.position = null;
		this.effectMultiplier = 1;
		this.playerVisibilityModifier = 0;
		this.playerDamageModifier = 0;
		this.enemyDamageModifier = 0;
	}

	public int getType() {
		return type;
	}
	/**
	 * Stores any int without checking it against the EFFECT_TYPE constants.
	 */
	public void setType(int type) {
		this.type = type;
	}
	public int getDamage() {
		return damage;
	}
	public void setDamage(int damage) {
		this.damage = damage;
	}
	public float getDuration() {
		return duration;
	}
	public void setDuration(float duration) {
		this.duration = duration;
	}
	public float getSpeedModifier() {
		return speedModifier;
	}
	public void setSpeedModifier(float speedModifier) {
		this.speedModifier = speedModifier;
	}
	public int getCellsPushedAway() {
		return cellsPushedAway;
	}
	public void setCellsPushedAway(int cellsPushedAway) {
		this.cellsPushedAway = cellsPushedAway;
	}
	public int getMinDistanceFromPlayer() {
		return minDistanceFromPlayer;
	}
	public void setMinDistanceFromPlayer(int minDistanceFromPlayer) {
		this.minDistanceFromPlayer = minDistanceFromPlayer;
	}
	public Point2D getPosition() {
		return position;
	}
	public void setPosition(Point2D position) {
		this.position = position;
	}
	public float getEffectMultiplier() {
		return effectMultiplier;
	}
	public void setEffectMultiplier(float effectMultiplier) {
		this.effectMultiplier = effectMultiplier;
	}
	public int getPlayerVisibilityModifier() {
		return playerVisibilityModifier;
	}
	public void setPlayerVisibilityModifier(int playerVisibilityModifier) {
		this.playerVisibilityModifier = playerVisibilityModifier;
	}
	public int getPlayerDamageModifier() {
		return playerDamageModifier;
	}
	public void setPlayerDamageModifier(int playerDamageModifier) {
		this.playerDamageModifier = playerDamageModifier;
	}
	public int getEnemyDamageModifier() {
		return enemyDamageModifier;
	}
	public void setEnemyDamageModifier(int enemyDamageModifier) {
		this.enemyDamageModifier = enemyDamageModifier;
	}	
}
