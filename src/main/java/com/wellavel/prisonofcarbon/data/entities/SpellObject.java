/*
 * Builds a spell item from a spell type name, taking its three sprites and three sounds from the
 * shared containers under suffixed keys and its effect, range, chest chance and flight speed from
 * SpellProfile. Once the spell is in the flying state with a destination and a cell path, update
 * moves it along that path each frame by taking cells off the front of the list. Its return value
 * reports whether the spell is still moving or has arrived.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.data.facilities.Effect;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpellProfile;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

import java.util.ArrayList;
import java.util.List;

public class SpellObject extends UsableItemObject implements IDrawable {

	/**
	 * Values for the inherited state field; only SPELL_STATE_FLYING changes what update does.
	 */
	public static final int SPELL_STATE_ON_MAP = 0;
	public static final int SPELL_STATE_IN_INVENTORY = 1;
	public static final int SPELL_STATE_FLYING = 2;

	/**
	 * Cells still to fly through, consumed from index 0 by update; the setter replaces the list
	 * itself, so update removes cells from whatever list the caller passed in.
	 */
	private List<Vector2> calculatedPath = new ArrayList<Vector2>();
	private float translation; // shift between two cells
	private String spellTypeName; // FIXME spellTypeName serves to retrieve same properties as
									// sprite
	private StaticSprite spriteMap;
	private StaticSprite spriteInventory;
	private StaticSprite spriteAirRight;
	private Point2D destinationPoint;
	/**
	 * Position at the start of the latest movement step; null until update first moves the spell.
	 */
	private Point2D previousPosition;
	private float flightSpeed;
	private StaticSound soundOnCast;

	public SpellObject(String definedSpellID) {
		super();
		// The type name is the key for every profile lookup and the prefix of each sprite and
		// sound key, so an ID "x" reads the sprite "x_map" and the sound "x_cast".
		spellTypeName = definedSpellID;

		SpriteContainer worldObjectSprites = SpriteContainer.getInstance();
		spriteMap = worldObjectSprites.getSprite(definedSpellID + "_map");
		spriteInventory = worldObjectSprites.getSprite(definedSpellID + "_inventory");
		spriteAirRight = worldObjectSprites.getSprite(definedSpellID + "_air_right");
		// The spell starts out drawn with its map sprite, replacing the sprite the WorldObject
		// constructor looked up by class name.
		sprite = spriteMap;

		SpellProfile spellProfile = SpellProfile.getInstance();
		effect = new Effect();
		String effectType = spellProfile.getType().get(spellTypeName);
		// The profile must hold a type for this name, because the lookup result is lower-cased;
		// matching ignores case, and a name outside the four below gets no setType call.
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

		effect.setDamage(spellProfile.getDamage().get(spellTypeName));
		effect.setDuration(spellProfile.getDuration().get(spellTypeName));
		effect.setSpeedModifier(spellProfile.getSpeedModifier().get(spellTypeName));
		effect.setCellsPushedAway(spellProfile.getCellsPushedAway().get(spellTypeName));
		effect.setMinDistanceFromPlayer(spellProfile.getMinDistanceFromPlayer().get(spellTypeName));

		pickText = spellProfile.getPickText().get(spellTypeName);
		state = SPELL_STATE_ON_MAP;

		maxRangeOfUse = spellProfile.getMaxRangeOfUse().get(spellTypeName);
		chanceOfGetFromChest = spellProfile.getChanceOfGetFromChest().get(spellTypeName);

		flightSpeed = spellProfile.getFlightSpeed().get(spellTypeName);

		SoundContainer soundContainer = SoundContainer.getInstance();
		soundOnPick = soundContainer.getSound(definedSpellID + "_pick");
		soundOnEffect = soundContainer.getSound(definedSpellID + "_effect");
		soundOnCast = soundContainer.getSound(definedSpellID + "_cast");
	}

	public String getSpellTypeName() {
		return spellTypeName;
	}

	public void setSpellTypeName(String definedSpellID) {
		this.spellTypeName = definedSpellID;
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

	public StaticSprite getSpriteAirRight() {
		return spriteAirRight;
	}

	public void setSpriteAirRight(StaticSprite spriteAirRight) {
		this.spriteAirRight = spriteAirRight;
	}

	public float getFlightSpeed() {
		return flightSpeed;
	}

	public void setFlightSpeed(float flightSpeed) {
		this.flightSpeed = flightSpeed;
	}

	public Point2D getDestinationPoint() {
		return destinationPoint;
	}

	public void setDestinationPoint(Point2D destinationPoint) {
		this.destinationPoint = destinationPoint;
	}

	public List<Vector2> getCalculatedPath() {
		return calculatedPath;
	}

	public void setCalculatedPath(List<Vector2> pathToDestinationPoint) {
		this.calculatedPath = pathToDestinationPoint;
	}

	public float getTranslation() {
		return translation;
	}

	public void setTranslation(float translation) {
		this.translation = translation;
	}

	public Point2D getPreviousPosition() {
		return previousPosition;
	}

	public StaticSound getSoundOnCast() {
		return soundOnCast;
	}

	@Override
	public SpellObject clone() {
		return new SpellObject(spellTypeName);
	}

	@Override
	public int update(float deltaTime) {
		// The result is 0 when the spell is not flying, 2 when it has reached its destination or
		// has no path left, and 1 after a movement step.
		int needsToBeRedrawn = 0;
		if (state != SPELL_STATE_FLYING) {
			needsToBeRedrawn = 0;
		} else if (position.equals(destinationPoint) || calculatedPath == null
				|| calculatedPath.size() == 0) {
			needsToBeRedrawn = 2;
		} else {
			// Recorded before any cell is taken, so it holds where the spell was when this step
			// began.
			previousPosition = position;
			// Cells to cover this frame, with a negative speed treated as zero; for example, speed
			// 5 and deltaTime 0.3 give 1.5, so div is 1 and mod is 0.5.
			float tempTrans = Math.max(flightSpeed, 0.0f)
					* deltaTime;
			int div = (int) tempTrans;
			float mod = tempTrans - div;
			// Only the fractional part accumulates between frames; whole cells are applied at once
			// below.
			translation += mod;

			if (div >= 1) {
				// Jumps one path cell per whole cell of movement and stops early if the path runs
				// out.
				for (int i = 1; i <= div; i++) {
					if (calculatedPath.size() == 0) {
						break;
					}
					position = new Point2D(calculatedPath.remove(0));
				}
			}
			// When the path is used up in this frame, the leftover fraction is dropped; the next
			// call then sees an empty path and returns 2.
			if (calculatedPath.size() == 0) {
				translation = 0.0f;
				needsToBeRedrawn = 1;
			} else {
				// Once the fractions add up to a full cell, one more cell is taken: continuing the
				// example, a second frame of 1.5 brings translation to 1.0 and moves two cells.
				// The threshold just below 1 absorbs float rounding.
				if (translation >= 0.999f) {
					position = new Point2D(calculatedPath.remove(0));
					translation = 0.0f;
				}
				needsToBeRedrawn = 1;
			}
		}
		return needsToBeRedrawn;
	}
}
