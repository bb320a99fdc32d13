/*
 * A drawable world object that holds the sound to play on pick-up, looked up once from
 * SoundContainer under a fixed key when the coin is built.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class CoinObject extends WorldObject implements IDrawable {
	private StaticSound soundOnPick;
	
	public CoinObject() {
		soundOnPick = SoundContainer.getInstance().getSound("CoinObject_pick");
	}
	
	public StaticSound getSoundOnPick() {
		return soundOnPick;
	}
	
}
