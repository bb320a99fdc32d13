/*
 * Anything that renders itself through a given camera's view.
 */
package com.wellavel.prisonofcarbon.interfaces;

import com.badlogic.gdx.graphics.Camera;

public interface IDrawable {
	public void draw(Camera camera);
}
