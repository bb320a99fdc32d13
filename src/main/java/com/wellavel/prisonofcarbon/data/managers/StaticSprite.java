package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

/**
 * Represent a static sprite image from PNG file
 * 
 */
public class StaticSprite implements IDrawable {
	
	protected String 				spriteTypeName;
	protected Texture 				texture;
	protected TextureRegion			textureRegion;
	protected Sprite				sprite;
	protected SpriteBatch			batch;
	
	public StaticSprite() {
		// Uses the full class name, unlike the file constructor. No texture, region, sprite or
		// batch is created, so draw, dispose and the size and position setters need a subclass to
		// assign or override them first.
		this.spriteTypeName = getClass().getName();
	}
	
	public StaticSprite(FileHandle fileHandle) {
		// set sprite object type name for log info
		this.spriteTypeName = getClass().getSimpleName();
		
		Gdx.app.log("StaticSprite", "Object: " + 
			spriteTypeName + " will be created from file: " + fileHandle.path());
		
		// create necessary objects based on file handle
		this.texture = new Texture(fileHandle);
		// Linear filtering for both minification and magnification keeps the image smooth when
		// setSpriteSize scales it.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Gdx.app.log("StaticSprite", "Texture has been already loaded");
		this.textureRegion = new TextureRegion(this.texture);
		Gdx.app.log("StaticSprite", "TextureRegion has been already loaded");
		this.sprite = new Sprite(this.textureRegion);
		Gdx.app.log("StaticSprite", "Sprite has been already loaded");
		// Each StaticSprite owns its own batch, released with the texture by dispose.
		this.batch = new SpriteBatch();
		
		// test every object for presenting in a StaticSprite class
		String nullabilityObject = "";
		// With all four objects created, the logged text reads "init; init; init; init".
		nullabilityObject += (texture != null) ? "init" : "null";
		nullabilityObject += "; " + ((textureRegion != null) ? "init" : "null");
		nullabilityObject += "; " + ((sprite != null) ? "init" : "null");
		nullabilityObject += "; " + ((batch != null) ? "init" : "null");
		
		Gdx.app.log("StaticSprite", "Object has been already created and " + nullabilityObject);		
	}
	
	public String getSpriteTypeName() {
		return spriteTypeName;
	}

	public Texture getTexture() {
		return texture;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public SpriteBatch getBatch() {
		return batch;
	}
	
	public void setSpriteSize(float width, float height) {
		// A null sprite is only logged. setSize still runs and then throws NullPointerException.
		if(sprite == null)
			Gdx.app.error(spriteTypeName, "Sprite object is null");
		
		sprite.setSize(width, height);
		
		// set origin to center of sprite, so it rotates correct
		sprite.setOrigin(sprite.getWidth() / 2f, sprite.getHeight() / 2f);
	}
	
	public void setSpritePosition(int x, int y) {
		if(sprite == null)
			Gdx.app.error(spriteTypeName, "Sprite object is null");
		
		sprite.setPosition(x, y);
	}
	
	/**
	 * Just draws a sprite in Batch object
	 * @param camera
	 */
	@Override
	public void draw(Camera camera) {
		// The batch belongs to this sprite alone, so every draw call begins and ends it
		// separately.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		sprite.draw(batch);
		batch.end();
	}
	
	/**
	 * Just draws a sprite in Batch object with alpha channel modulation
	 * @param camera
	 * @param alphaModulation
	 */
	public void draw(Camera camera, float alphaModulation) {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// alphaModulation scales the sprite's alpha, from 0 for invisible to 1 for unchanged.
		sprite.draw(batch, alphaModulation);
		batch.end();
	}
	
	/**
	 * Draw a part of the Texture, specified by region width and height
	 * @param camera
	 * @param scaleX
	 * @param scaleY
	 */
	public void drawWithRegion(Camera camera, float scaleX, float scaleY) {
		// Scales are fractions of the texture size. On a 256-pixel-wide texture, 0.5 gives a
		// 128-pixel region, and 0.3 on 255 pixels truncates 76.5 to 76. The region stays changed
		// for later plain draw calls.
		sprite.setRegionWidth((int)(scaleX * texture.getWidth()));
		sprite.setRegionHeight((int)(scaleY * texture.getHeight()));
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		sprite.draw(batch);
		batch.end();
	}
	
	/**
	 * Releases the texture and the batch; subclasses may have more logic for disposing objects
	 */
	public void dispose() {
		texture.dispose();
		batch.dispose();
	}
	
}
