/*
 * Holds the state shared by items that can be picked and used: effect, pick text, sounds, range,
 * chest chance, level and a state code. Each subclass gives the state code its meaning through its
 * own constants and fills these fields in its constructor; this class only stores and exposes
 * them.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.facilities.Effect;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;

public class UsableItemObject extends WorldObject {
	/**
	 * Neither subclass constructor sets the level, so items start at level 1 unless setLevel is
	 * called.
	 */
	protected int level = 1;
	protected String pickText = "";
	protected StaticSound soundOnPick;
	protected StaticSound soundOnEffect;
	protected Effect effect;
	/**
	 * In the spell and trap subclasses, 0, 1 and 2 mean on the map, in the inventory, and flying
	 * or set.
	 */
	protected int state;
	protected float maxRangeOfUse;
	protected int chanceOfGetFromChest;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Effect getEffect() {
		return effect;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public float getMaxRangeOfUse() {
		return maxRangeOfUse;
	}

	public void setMaxRangeOfUse(float maxRangeOfUse) {
		this.maxRangeOfUse = maxRangeOfUse;
	}

	public int getChanceOfGetFromChest() {
		return chanceOfGetFromChest;
	}

	public void setChanceOfGetFromChest(int chanceOfGetFromChest) {
		this.chanceOfGetFromChest = chanceOfGetFromChest;
	}

	public String getPickText() {
		return pickText;
	}

	public void setPickText(String pickText) {
		this.pickText = pickText;
	}

	public StaticSound getSoundOnPick() {
		return soundOnPick;
	}

	public StaticSound getSoundOnEffect() {
		return soundOnEffect;
	}
}
