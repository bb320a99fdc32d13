/*
 * The player, with speed, damage, health and frames from PlayerProfile and an empty inventory.
 * update returns 2 while health is gone. Otherwise it moves through the superclass only in move
 * state, stops once the path is null or empty, and picks left or right frames. setPowerup swaps
 * only the player damage modifier.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.facilities.Effect;
import com.wellavel.prisonofcarbon.data.facilities.Inventory;
import com.wellavel.prisonofcarbon.data.managers.PlayerProfile;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class PlayerGameObject extends DynamicObject implements IDrawable {

	public static final int PLAYER_STATE_MOVE = 0;
	public static final int PLAYER_STATE_STOP = 1;
	
	private Inventory inventory;

	public PlayerGameObject() {
		PlayerProfile pp = PlayerProfile.getInstance();
		
		this.speed = pp.getSpeed();
		this.baseDamage = pp.getBaseDamage();
		this.currentDamage = this.baseDamage;
		this.baseHealth = pp.getBaseHealth();
		this.currentHealth = this.baseHealth;
		this.state = PlayerGameObject.PLAYER_STATE_MOVE;
		
		this.startingFrame = pp.getStartingFrameLeft();
		this.endingFrame = pp.getEndingFrameLeft();
		this.currentFrame = this.startingFrame;
		
		this.inventory = new Inventory();
		
		// The key is the inherited worldObjectTypeName plus "_death".
		this.soundOnDeath = SoundContainer.getInstance().getSound(this.worldObjectTypeName+"_death");
	}

	public Inventory getInventory() {
		return inventory;
	}
	
	public void setPowerup(PowerupObject powerup) {
		// reset old powerup values before adding and setting new powerup
		if (this.powerup != null) {	
			Effect effect = this.powerup.getEffect();
			
			// Subtracting the old modifier before adding the new one means only the current
			// powerup's damage modifier stays applied.
			this.currentDamage -= effect.getPlayerDamageModifier();
		}
		
		// add new powerup values and set powerup itself
		if (powerup != null) {
			Effect effect = powerup.getEffect();
			
			this.currentDamage += effect.getPlayerDamageModifier();
		}
		
		this.powerup = powerup;
	}
	
	public int update(float deltaTime) {
		int result = 0;
		
		// Returns 2 on every call while health is at or below zero, with no movement and no state
		// change.
		if (this.currentHealth <= 0) {
			result = 2;
		} else {
			if (this.state == PlayerGameObject.PLAYER_STATE_MOVE) {	// player moves only while in move state
				result = super.update(deltaTime);	// movement
			}
			
			// Checked after movement. Nothing in this method switches the state back to move.
			if (this.calculatedPath == null || this.calculatedPath.size() == 0) {
				this.state = PlayerGameObject.PLAYER_STATE_STOP;
			}
			
			if (this.destinationPoint != null){
				// apply correct frames on movement
				PlayerProfile pp = PlayerProfile.getInstance();
				
				if (Math.abs(this.translationDir) == 0) {
					this.startingFrame = pp.getStartingFrameLeft();
					this.endingFrame = pp.getEndingFrameLeft();
				} else if (Math.abs(this.translationDir) == 1) {
					this.startingFrame = pp.getStartingFrameRight();
					this.endingFrame = pp.getEndingFrameRight();
				}
				
				// A stopped player snaps to the first frame of the chosen direction's range.
				if (this.state == PlayerGameObject.PLAYER_STATE_STOP) {
					this.currentFrame = this.startingFrame;
				}
			}
		}
		
		return result;
	}
}
