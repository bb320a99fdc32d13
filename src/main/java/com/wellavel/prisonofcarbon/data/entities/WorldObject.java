/*
 * Base drawable map object holding a sprite, a position, a cell size, an ID and a draw-order flag.
 * The no-argument constructor chooses the sprite from the runtime class's simple name, so each
 * subclass created through it first gets the sprite registered under its own class name.
 * Positioning, resizing, drawing and dispose all go through that sprite.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.RandomSprite;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class WorldObject implements IDrawable {
	protected StaticSprite sprite = null;
	protected Point2D position = null;
	protected int size;
	protected int shouldBeOnTop;
	protected String id;
	protected String worldObjectTypeName;

	public WorldObject() {
		shouldBeOnTop = 1;
		id = "";
		// getClass gives the runtime subclass, so a SpellObject looks up "SpellObject" here before
		// its own constructor swaps the sprite.
		worldObjectTypeName = this.getClass().getSimpleName();
		if (worldObjectTypeName.compareTo("WorldObject") == 0) {
			// A plain WorldObject must be registered as a RandomSprite and gets one of its
			// variants.
			RandomSprite rSprite = (RandomSprite) SpriteContainer.getInstance().getSprite(worldObjectTypeName);
			sprite = rSprite.getRandomSprite();
		} else if (worldObjectTypeName.compareTo("EnemyObject") == 0) {
		} else {
			// EnemyObject is skipped above and keeps a null sprite; any other class needs a sprite
			// registered under its class name.
			sprite = SpriteContainer.getInstance().getSprite(worldObjectTypeName);
		}
		position = new Point2D(0, 0);
		size = 40;
	}

	/**
	 * Sets nothing, so sprite, position and id stay null and shouldBeOnTop is 0; setPosition,
	 * setSize, draw and dispose need a sprite to be set first.
	 */
	public WorldObject(int dummy) {}

	public int isShouldBeOnTop() {
		return shouldBeOnTop;
	}

	public void setShouldBeOnTop(int shouldBeOnTop) {
		this.shouldBeOnTop = shouldBeOnTop;
	}

	public String getWorldObjectTypeName() {
		return worldObjectTypeName;
	}

	public Point2D getPosition() {
		return position;
	}

	public void setPosition(Point2D p) {
		// Stores the given point itself rather than a copy, and moves the sprite to match.
		position = p;
		sprite.setSpritePosition(p.getX(), p.getY());
	}

	public void setSize(int cellSize) {
		size = cellSize;
		sprite.setSpriteSize(cellSize, cellSize);
	}

	public StaticSprite getSprite() {
		return sprite;
	}

	public void setSprite(StaticSprite sprite) {
		this.sprite = sprite;
	}

	public String getId() {
		return id;
	}

	public void setId( String id ) {
		this.id = id;
	}

	public void dispose() {
		sprite.getBatch().dispose();
		sprite.getTexture().dispose();
	}

	@Override
	public void draw(Camera camera) {
		sprite.draw(camera);
	}

	/**
	 * Default per-frame step that changes nothing and returns 0; SpellObject overrides it and can
	 * also return 1 or 2.
	 */
	public int update(float deltaTime) {
		return 0;
	}
}
