/*
 * Starts the game on the desktop through the LWJGL3 backend, in a fixed window with the game's
 * title.
 */
package com.wellavel.prisonofcarbon.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;

/**
 * Desktop start: a portrait window, since the map is laid across the screen's width.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Prison of Carbon");
		// The width is 480 and the height is 800, the same screen size GameTestApplication gives
		// the tests.
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new PrisonOfCarbon(), config);
	}
}
