/*
 * An enemy whose speed, damage, health, player visibility, death time and animation frames are
 * read from the shared EnemyProfile by type name, with a sprite and two sounds keyed by the same
 * name. update runs a state machine over the ENEMY_STATE constants. Health at or below zero forces
 * the dying state, which counts down and produces the fade value that draw passes to the sprite.
 * Freeze and pushed-away both end by returning to patrol and clearing the effect. Other states
 * move through the superclass and pick left or right frames. setExposedToEffect and setPowerup
 * apply modifiers and later undo them.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.facilities.Effect;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.DynamicSprite;
import com.wellavel.prisonofcarbon.data.managers.EnemyProfile;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

import java.util.ArrayList;
import java.util.List;

public class EnemyObject extends DynamicObject implements IDrawable {
	
	public static final int ENEMY_STATE_PATROL = 0;
	public static final int ENEMY_STATE_PURSUIT = 1;
	public static final int ENEMY_STATE_BACK_FROM_PURSUIT = 2;
	public static final int ENEMY_STATE_DIE = 3;
	public static final int ENEMY_STATE_FREEZE = 4;
	public static final int ENEMY_STATE_PUSHED_AWAY = 5;

	private String enemyTypeName;
	private List<Point2D> patrolPoints;
	/**
	 * Starts at -1, before any index into patrolPoints has been set.
	 */
	private int nextPatrolPointIndex;
	private Point2D pointBeforePursuit;
	private boolean ignoreClearPath;
	/**
	 * Copy of the profile speed, so that setExposedToEffect(null) can restore speed after effect
	 * modifiers have changed it.
	 */
	private float baseSpeed;
	private int playerVisibility;
	private float deathTime;
	/**
	 * Counts down from deathTime while dying; its ratio to deathTime drives the fade.
	 */
	private float currentDeathTime;
	/**
	 * Stays 1.0 until dying starts; it is passed to the sprite only in the dying state.
	 */
	private float interpolationResult;
	private float freezeRemainingTime;
	private Effect exposedToEffect;
	
	private StaticSound soundOnSeePlayer;
	
	public EnemyObject(String enemyTypeName) {
		this.enemyTypeName = enemyTypeName;
		// draw casts this sprite to DynamicSprite, so the sprite registered under the type name
		// has to be one.
		this.sprite = SpriteContainer.getInstance().getSprite(this.enemyTypeName);
		
		this.patrolPoints = new ArrayList<Point2D>();
		this.nextPatrolPointIndex = -1;
		this.pointBeforePursuit = null;	
		this.ignoreClearPath = false;
		
		// Every stat is looked up by the same type name, so the type must be present in each
		// profile map read here.
		EnemyProfile ep = EnemyProfile.getInstance();
		this.speed = ep.getSpeed().get(this.enemyTypeName);
		this.baseSpeed = this.speed;
		this.baseDamage = ep.getBaseDamage().get(this.enemyTypeName);
		this.currentDamage = this.baseDamage;
		this.baseHealth = ep.getBaseHealth().get(this.enemyTypeName);
		this.currentHealth = this.baseHealth;
		this.playerVisibility = ep.getPlayerVisibility().get(this.enemyTypeName);
		this.deathTime = ep.getDeathTime().get(this.enemyTypeName);
		this.currentDeathTime = this.deathTime;
		this.interpolationResult = 1.0f;
		this.freezeRemainingTime = 0.0f;
		this.exposedToEffect = null;
		this.state = EnemyObject.ENEMY_STATE_PATROL;
		
		this.startingFrame = ep.getStartingFrameLeft().get(this.enemyTypeName);
		this.endingFrame = ep.getEndingFrameLeft().get(this.enemyTypeName);
		this.currentFrame = this.startingFrame;
		
		// Sound keys are the type name plus a suffix.
		this.soundOnDeath = SoundContainer.getInstance().getSound(this.enemyTypeName+"_death");
		this.soundOnSeePlayer = SoundContainer.getInstance().getSound(this.enemyTypeName+"_seePlayer");
	}
	
	public void draw(Camera camera) {
		DynamicSprite dSprite = (DynamicSprite) this.sprite;
		
		// Only the dying state passes interpolationResult; the other states draw the plain current
		// frame.
		if (this.state != EnemyObject.ENEMY_STATE_DIE) {
			dSprite.draw(camera, this.currentFrame);
		} else {	// dying enemy visual (animation based)
			dSprite.draw(camera, this.currentFrame, this.interpolationResult);
		}
	}
	
	public int update(float deltaTime) {	// 2 once the death animation ended, 1 when pushing away finished, otherwise 0 or movement result
		int result = 0;
		
		// Checked before any state branch, so even a frozen or pushed enemy switches to dying once
		// its health is gone, and its damage is set to 0.
		if (this.currentHealth <= 0) {
			this.currentDamage = 0;
			this.state = EnemyObject.ENEMY_STATE_DIE;
		}
		
		if (this.state == EnemyObject.ENEMY_STATE_DIE) {	// dying enemy visual (animation based)
			this.currentDeathTime -= deltaTime;
			// The ratio falls from 1 toward 0. For example, with deathTime 2 and deltaTime 0.5 the
			// first dying frame passes 0.75.
			this.interpolationResult = MathFacilities.cosineErp(0, 1, this.currentDeathTime / this.deathTime);
			
			// The counter keeps decreasing on later calls, so every call after the end also
			// returns 2.
			if (this.currentDeathTime <= 0) {
				result = 2;
			}
		} else {
			
			// A frozen enemy returns 0 without moving until the timer runs out. Then it drops to
			// patrol, its speed is restored, and it moves in that same call.
			if (this.state == EnemyObject.ENEMY_STATE_FREEZE) {
				this.freezeRemainingTime -= deltaTime;
				
				if (this.freezeRemainingTime <= 0) {
					this.state = EnemyObject.ENEMY_STATE_PATROL;
					this.setExposedToEffect(null);
				} else {
					return 0;
				}
			
			} else if (this.state == EnemyObject.ENEMY_STATE_PUSHED_AWAY 
					&& (this.position.equals(this.destinationPoint)
							|| this.calculatedPath.size() == 0)) {
				// Pushing ends when the destination is reached or the path is empty. It returns 1
				// without moving in that call, and calculatedPath must not be null here.
				this.state = EnemyObject.ENEMY_STATE_PATROL;
				this.setExposedToEffect(null);
				return 1;
			}
			
			// A movement result of 2 is turned into the dying state and reported as 0, so callers
			// see 2 only when the death countdown ends.
			result = super.update(deltaTime);	// movement
			
			if (result == 2) {
				this.state = EnemyObject.ENEMY_STATE_DIE;
				result = 0;
			} else if (this.destinationPoint != null){
				// apply correct frames on movement
				EnemyProfile ep = EnemyProfile.getInstance();
				
				// Only the absolute value is tested, so both 1 and -1 select the right-hand
				// frames. Any other value leaves the frame range as it was.
				if (Math.abs(this.translationDir) == 0) {
					this.startingFrame = ep.getStartingFrameLeft().get(this.enemyTypeName);
					this.endingFrame = ep.getEndingFrameLeft().get(this.enemyTypeName);
				} else if (Math.abs(this.translationDir) == 1) {
					this.startingFrame = ep.getStartingFrameRight().get(this.enemyTypeName);
					this.endingFrame = ep.getEndingFrameRight().get(this.enemyTypeName);
				}
			}
		}
		
		return result;
	}
	
	public String getEnemyTypeName() {
		return this.enemyTypeName;
	}

	public void setEnemyTypeName(String enemyTypeName) {
		this.enemyTypeName = enemyTypeName;
	}

	public List<Point2D> getPatrolPoints() {
		return this.patrolPoints;
	}

	public void setPatrolPoints(List<Point2D> patrolPoints) {
		this.patrolPoints = patrolPoints;
	}

	public int getNextPatrolPointIndex() {
		return this.nextPatrolPointIndex;
	}

	public void setNextPatrolPointIndex(int nextPatrolPointIndex) {
		this.nextPatrolPointIndex = nextPatrolPointIndex;
	}

	public Point2D getPointBeforePursuit() {
		return this.pointBeforePursuit;
	}

	public void setPointBeforePursuit(Point2D pointBeforePursuit) {
		this.pointBeforePursuit = pointBeforePursuit;
	}	
	
	public boolean isIgnoreClearPath() {
		return this.ignoreClearPath;
	}

	public void setIgnoreClearPath(boolean ignoreClearPath) {
		this.ignoreClearPath = ignoreClearPath;
	}
	
	public int getPlayerVisibility() {
		return this.playerVisibility;
	}

	public void setPlayerVisibility(int playerVisibility) {
		this.playerVisibility = playerVisibility;
	}
	
	public float getDeathTime() {
		return this.deathTime;
	}

	public void setDeathTime(float deathTime) {
		this.deathTime = deathTime;
	}

	public float getFreezeRemainingTime() {
		return freezeRemainingTime;
	}

	public void setFreezeRemainingTime(float freezeRemainingTime) {
		this.freezeRemainingTime = freezeRemainingTime;
	}		
	
	public Effect getExposedToEffect() {
		return this.exposedToEffect;
	}

	public void setExposedToEffect(Effect exposedToEffect) {
		// Null restores baseSpeed, while an effect adds its modifier to the current speed. Two
		// effects with no null between them stack: base 2 with modifier -1 gives 1, and a second
		// -1 gives 0.
		if (exposedToEffect == null) {
			this.speed = this.baseSpeed;
		} else {	// speed depends on the effect's speed modifier
			this.speed += exposedToEffect.getSpeedModifier();
		}
		this.exposedToEffect = exposedToEffect;
	}
	
	public void setPowerup(PowerupObject powerup) {
		// reset old powerup values before adding and setting new powerup
		if (this.powerup != null) {	
			Effect effect = this.powerup.getEffect();
			
			// Subtracting the old modifiers first means only the new powerup's values stay
			// applied. For example, visibility 3 with an old +2 is 5, and swapping to a +1 gives 5
			// - 2 + 1 = 4.
			this.playerVisibility -= effect.getPlayerVisibilityModifier();
			this.currentDamage -= effect.getEnemyDamageModifier();
		}
		
		// add new powerup values and set powerup itself
		if (powerup != null) {
			Effect effect = powerup.getEffect();
			
			this.playerVisibility += effect.getPlayerVisibilityModifier();
			this.currentDamage += effect.getEnemyDamageModifier();
		}
		
		this.powerup = powerup;
	}
	
	public StaticSound getSoundOnSeePlayer() {
		return this.soundOnSeePlayer;
	}

}
