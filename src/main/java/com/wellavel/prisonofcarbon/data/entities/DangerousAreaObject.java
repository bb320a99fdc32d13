/*
 * A drawable world object that adds nothing to WorldObject.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class DangerousAreaObject extends WorldObject implements IDrawable {

}
