/*
 * Builds a trap item from a trap type name the same way spells are built: three sprites and three
 * sounds come from the shared containers under suffixed keys, and its effect, pick text, range and
 * chest chance come from TrapProfile. A trap does not move, so update stays the inherited one that
 * returns 0.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.facilities.Effect;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.managers.TrapProfile;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class TrapObject extends UsableItemObject implements IDrawable {

	public static final int TRAP_STATE_ON_MAP = 0;
	public static final int TRAP_STATE_IN_INVENTORY = 1;
	/**
	 * Values for the inherited state field; TRAP_STATE_SET pairs with spriteSet and soundOnSet,
	 * though nothing here switches sprites by state.
	 */
	public static final int TRAP_STATE_SET = 2;

	private String trapTypeName;
	private StaticSprite spriteMap;
	private StaticSprite spriteInventory;
	private StaticSprite spriteSet;
	private StaticSound soundOnSet;

	public TrapObject(String definedTrapID) {
		super();
		// The ID is the key for every TrapProfile lookup and the prefix of the sprite and sound
		// keys, so a trap ID needs entries under all of them.
		trapTypeName = definedTrapID;

		SpriteContainer worldObjectSprites = SpriteContainer.getInstance();
		spriteMap = worldObjectSprites.getSprite(definedTrapID + "_map");
		spriteInventory = worldObjectSprites.getSprite(definedTrapID + "_inventory");
		spriteSet = worldObjectSprites.getSprite(definedTrapID + "_set");
		// The trap starts out shown with the map sprite, over the one the WorldObject constructor
		// found by class name.
		sprite = spriteMap;

		TrapProfile trapProfile = TrapProfile.getInstance();
		effect = new Effect();
		// The result is lower-cased below, so this name must have a type entry in the profile.
		String effectType = trapProfile.getType().get(trapTypeName);
		// The same type names as in SpellObject give Effect the same types. Unmatched names get no
		// setType call.
		effectType = effectType.toLowerCase();
		if (effectType.compareTo("teleport") == 0) {
			effect.setType(Effect.EFFECT_TYPE_TELEPORT);
		} else if (effectType.compareTo("push away") == 0) {
			effect.setType(Effect.EFFECT_TYPE_PUSH_AWAY);
		} else if (effectType.compareTo("immobilize") == 0) {
			effect.setType(Effect.EFFECT_TYPE_IMMOBILIZE);
		} else if (effectType.compareTo("kill") == 0) {
			effect.setType(Effect.EFFECT_TYPE_KILL);
		}
		effect.setDamage(trapProfile.getDamage().get(trapTypeName));
		effect.setDuration(trapProfile.getDuration().get(trapTypeName));
		effect.setSpeedModifier(trapProfile.getSpeedModifier().get(trapTypeName));
		effect.setCellsPushedAway(trapProfile.getCellsPushedAway().get(trapTypeName));
		effect.setMinDistanceFromPlayer(trapProfile.getMinDistanceFromPlayer().get(trapTypeName));

		pickText = trapProfile.getPickText().get(trapTypeName);
		// Every new trap, clones included, starts in the map state.
		state = TRAP_STATE_ON_MAP;
		maxRangeOfUse = trapProfile.getMaxRangeOfUse().get(trapTypeName);
		chanceOfGetFromChest = trapProfile.getChanceOfGetFromChest().get(trapTypeName);

		SoundContainer soundContainer = SoundContainer.getInstance();
		soundOnPick = soundContainer.getSound(definedTrapID + "_pick");
		soundOnEffect = soundContainer.getSound(definedTrapID + "_effect");
		soundOnSet = soundContainer.getSound(definedTrapID + "_set");
	}

	public String getTrapTypeName() {
		return trapTypeName;
	}

	public void setTrapTypeName(String definedTrapID) {
		this.trapTypeName = definedTrapID;
	}

	public StaticSprite getSpriteMap() {
		return spriteMap;
	}

	public void setSpriteMap(StaticSprite spriteMap) {
		this.spriteMap = spriteMap;
	}

	public StaticSprite getSpriteInventory() {
		return spriteInventory;
	}

	public void setSpriteInventory(StaticSprite spriteInventory) {
		this.spriteInventory = spriteInventory;
	}

	public StaticSprite getSpriteSet() {
		return spriteSet;
	}

	public void setSpriteSet(StaticSprite spriteSet) {
		this.spriteSet = spriteSet;
	}

	public StaticSound getSoundOnSet() {
		return soundOnSet;
	}

	@Override
	public TrapObject clone() {
		// Rebuilt from the type name, so the copy returns to the map state with the sprites and
		// profile values of its type, and any setter changes are lost.
		return new TrapObject(trapTypeName);
	}
}
