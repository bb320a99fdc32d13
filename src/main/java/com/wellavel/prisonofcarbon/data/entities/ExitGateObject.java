/*
 * Exit gate with no state of its own; MapGame keeps the last one added.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class ExitGateObject extends WorldObject implements IDrawable {

	public ExitGateObject() {
	}

}
