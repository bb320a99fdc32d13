/*
 * A pickup with a map sprite, an icon sprite and a pick sound keyed by type name, plus an Effect
 * filled from PowerupProfile. It starts in the on-map state, and only that state is drawn. After
 * the state is set to active, update counts remainingTime down and returns 2 once it has run out.
 * remainingTime starts at 0, so an object made active without setting it returns 2 on its first
 * update.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.data.facilities.Effect;
import com.wellavel.prisonofcarbon.data.managers.PowerupProfile;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;

public class PowerupObject extends WorldObject {
	
	public static final int POWERUP_STATE_ON_MAP = 0;
	public static final int POWERUP_STATE_ACTIVE = 1;

	/**
	 * Starts at 1; setLevel is the only thing here that changes it.
	 */
	protected int level = 1;
	
	private String powerupTypeName;
	private StaticSprite spriteMap;
	private StaticSprite spriteIcon;
	protected Effect effect;
	private String pickText;
	protected int state;
	private float remainingTime;
	
	private StaticSound soundOnPick;
	
	public PowerupObject(String powerupTypeName) {
		this.powerupTypeName = powerupTypeName;
		SpriteContainer spriteContainer = SpriteContainer.getInstance();
		
		this.spriteMap = spriteContainer.getSprite(this.powerupTypeName+"_map");
		this.spriteIcon = spriteContainer.getSprite(this.powerupTypeName+"_icon");
		
		// The map sprite is the one drawn; nothing here switches to the icon sprite.
		this.sprite = this.spriteMap;	// starting sprite
		
		PowerupProfile pp = PowerupProfile.getInstance();
		// Each instance gets its own Effect. Its duration is stored in the effect, while update
		// counts down the separate remainingTime field.
		this.effect = new Effect();
		this.effect.setType(Effect.EFFECT_TYPE_POWERUP);
		this.effect.setDuration(pp.getDuration().get(this.powerupTypeName));
		this.effect.setEffectMultiplier(pp.getEffectMultiplier().get(this.powerupTypeName));
		this.effect.setPlayerVisibilityModifier(pp.getPlayerVisibilityModifier().get(this.powerupTypeName));
		this.effect.setPlayerDamageModifier(pp.getPlayerDamageModifier().get(this.powerupTypeName));
		this.effect.setEnemyDamageModifier(pp.getEnemyDamageModifier().get(this.powerupTypeName));
		this.pickText = pp.getPickText().get(this.powerupTypeName);
		
		this.state = PowerupObject.POWERUP_STATE_ON_MAP;	// starting state
		this.remainingTime = 0.0f;
		this.soundOnPick = SoundContainer.getInstance().getSound(this.powerupTypeName+"_pick");
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	public Effect getEffect() {
		return this.effect;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	public int getState() {
		return this.state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getPowerupTypeName() {
		return this.powerupTypeName;
	}

	public void setPowerupTypeName(String powerupTypeName) {
		this.powerupTypeName = powerupTypeName;
	}

	public StaticSprite getSpriteMap() {
		return this.spriteMap;
	}

	public void setSpriteMap(StaticSprite spriteMap) {
		this.spriteMap = spriteMap;
	}

	public StaticSprite getSpriteIcon() {
		return this.spriteIcon;
	}

	public void setSpriteIcon(StaticSprite spriteIcon) {
		this.spriteIcon = spriteIcon;
	}

	public float getRemainingTime() {
		return this.remainingTime;
	}

	public void setRemainingTime(float remainingTime) {
		this.remainingTime = remainingTime;
	}

	public String getPickText() {
		return this.pickText;
	}

	public void setPickText(String pickText) {
		this.pickText = pickText;
	}
	
	public StaticSound getSoundOnPick() {
		return this.soundOnPick;
	}
	
	public void draw(Camera camera) {
		// Active powerups are not drawn on the map.
		if (this.state == PowerupObject.POWERUP_STATE_ON_MAP) {
			super.draw(camera);
		}
	}
	
	public int update(float deltaTime) {
		if (this.state == PowerupObject.POWERUP_STATE_ACTIVE) {
			// The check comes before the decrement, so 2 is returned one call after the time goes
			// non-positive. For example, starting at 0.3 with steps of 0.2 gives 0.1, then -0.1,
			// and only the third call returns 2.
			if (this.remainingTime <= 0.0f) {	// powerup finished
				return 2;
			} else {	// powerup still works
				this.remainingTime -= deltaTime;
			}
		}
		
		return 0;
	}
}
