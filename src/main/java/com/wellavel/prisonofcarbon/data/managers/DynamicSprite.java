/*
 * Sprite that keeps an ordered list of StaticSprite frames and acts on them together. Size and
 * position changes go to every frame. Each draw call renders exactly one frame, chosen by index,
 * and dispose releases them all. Both the constructor and setSprites copy the given references
 * into the class's own list, so later changes to the caller's list do not affect it.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynamicSprite extends StaticSprite implements IDrawable {
	private List<StaticSprite> sprites = null;
	public DynamicSprite() {
		super();
		sprites = new ArrayList<StaticSprite>();
	}
	public DynamicSprite(List<StaticSprite> sprites) {
		super();
		this.sprites = new ArrayList<StaticSprite>();
		this.sprites.addAll(sprites);
	}
	public void setSprites(List<StaticSprite> sprites) {
		this.sprites.clear();
		this.sprites.addAll(sprites);
	}
	/**
	 * Out-of-range indexes return null here instead of throwing.
	 */
	public StaticSprite getSpriteByIndex(int index) {
		if(index >= 0 && index < sprites.size()) {
			return sprites.get(index);
		}
		else {
			return null;
		}
	}
	/**
	 * The view is read-only, so changing the frames has to go through setSprites.
	 */
	public List<StaticSprite> getSprites() {
		return Collections.unmodifiableList(sprites);
	}
	@Override
	public void setSpriteSize(float width, float height) {
		for(StaticSprite sprite : sprites) {
			sprite.setSpriteSize(width, height);
		}
	}
	@Override
	public void setSpritePosition(int x, int y) {
		for(StaticSprite sprite : sprites) {
			sprite.setSpritePosition(x, y);
		}
	}
	@Override
	public void draw(Camera camera) {
		// Always draws frame 0, so the list must hold at least one sprite.
		sprites.get(0).draw(camera);
	}
	public void draw(Camera camera, int spriteIndex) {
		// Unlike getSpriteByIndex there is no bounds check, so a bad index throws
		// IndexOutOfBoundsException.
		sprites.get(spriteIndex).draw(camera);
	}
	public void draw(Camera camera, int spriteIndex, float alphaModulation) {
		sprites.get(spriteIndex).draw(camera, alphaModulation);
	}
	@Override
	public void dispose() {
		for(StaticSprite sprite : sprites) {
			sprite.dispose();
		}
	}
}
