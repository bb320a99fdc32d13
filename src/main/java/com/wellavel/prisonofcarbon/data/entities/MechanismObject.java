/*
 * Holds the blocks a switch controls and the sound that goes with switching it. The list starts
 * empty and is filled after construction.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch on the map. Stepping onto it flips every block in its list.
 */
public class MechanismObject extends WorldObject implements IDrawable {
	private List<BlockObject> blocks;
	private StaticSound soundOnSwitch;
	
	public MechanismObject() {
		blocks = new ArrayList<BlockObject>();
		// Looked up once, when each mechanism is built.
		soundOnSwitch = SoundContainer.getInstance().getSound("MechanismObject_switch");
	}
	
	/**
	 * Returns the live list, which MapLoader fills.
	 */
	public List<BlockObject> getBlocks() {
		return blocks;
	}
	
	public StaticSound getSoundOnSwitch() {
		return soundOnSwitch;
	}
	
}
