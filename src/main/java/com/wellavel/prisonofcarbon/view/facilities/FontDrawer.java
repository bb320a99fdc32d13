/*
 * Draws text through a single lazily created holder of a bitmap font and a sprite batch. The font
 * is loaded from the internal data/fonts font.fnt and font.png files. The static draw method
 * fetches the holder, opens the batch, sets the camera's combined matrix, colour and scale, draws
 * the string, then closes the batch. clearFont releases both resources and drops the holder, so
 * the next call builds them again.
 */
package com.wellavel.prisonofcarbon.view.facilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FontDrawer {
	
	/**
	 * Null until the first getInstance call, and set back to null by clearFont.
	 */
	private static FontDrawer instance = null;
	
	private BitmapFont font = null;
	
	private SpriteBatch batch;
	
	/**
	 * Private so that instances come only from getInstance; loading the font needs the file system
	 * from Gdx to be ready.
	 */
	private FontDrawer()
	{
		font = new BitmapFont(
				Gdx.files.internal("data/fonts/font.fnt"),
				Gdx.files.internal("data/fonts/font.png"),
				false
			);
		batch = new SpriteBatch();
	}
	
	/**
	 * Creates the holder on the first call and returns the same one after that, until clearFont
	 * resets it.
	 */
	public static FontDrawer getInstance() {
		if (instance == null)
			instance = new FontDrawer();
		
		return instance;
	}
	
	/**
	 * Disposes the font and the batch. The next getInstance call after this reloads the font files
	 * and creates a new batch.
	 */
	public static void clearFont() {
		if (instance != null && instance.getFont() != null)
			instance.getFont().dispose();
		if (instance != null && instance.getBatch() != null)
			instance.getBatch().dispose();
		instance = null;
	}
	
	public static void draw(Camera camera, String text, int x, int y, float scale, Color color) {
		
		FontDrawer fontDrawer = getInstance();
		
		fontDrawer.getBatch().begin();
		fontDrawer.getBatch().setProjectionMatrix(camera.combined);
		// Colour and scale stay on the shared font after this call, so every call sets both before
		// drawing.
		fontDrawer.getFont().setColor(color);
		fontDrawer.getFont().getData().setScale(scale);
		fontDrawer.getFont().draw(fontDrawer.getBatch(), text, x, y);
		fontDrawer.getBatch().end();
	}
	
	public BitmapFont getFont() {
		return this.font;
	}
	
	public void setFont(BitmapFont font) {
		this.font = font;
	}
	
	public SpriteBatch getBatch() {
		return batch;
	}

	public void setBatch(SpriteBatch batch) {
		this.batch = batch;
	}
}
