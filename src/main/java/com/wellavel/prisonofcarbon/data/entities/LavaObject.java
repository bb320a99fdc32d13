/*
 * Lava type that MapGame files among the dangerous areas by type name.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class LavaObject extends DangerousAreaObject implements IDrawable { }
