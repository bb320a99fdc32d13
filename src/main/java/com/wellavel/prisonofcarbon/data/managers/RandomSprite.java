/*
 * Sprite that keeps a list of StaticSprite variants and picks one at random when given a non-empty
 * list. Sizing, positioning and drawing then act only on that chosen sprite, while dispose
 * releases every variant. Until a non-empty list arrives, chosenSprite is null, so these
 * delegating calls need one first.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

import java.util.ArrayList;
import java.util.List;

public class RandomSprite extends StaticSprite implements IDrawable {
	private List<StaticSprite> sprites = null;
	private StaticSprite chosenSprite = null;
	public RandomSprite() {
		super();
		sprites = new ArrayList<StaticSprite>();
	}
	public RandomSprite(List<StaticSprite> sprites) {
		super();
		this.sprites = new ArrayList<StaticSprite>();
		this.sprites.addAll(sprites);
		if(sprites.size() > 0) {
			chosenSprite = getRandomSprite();
		}
	}
	public void setSprites(List<StaticSprite> sprites) {
		this.sprites.clear();
		this.sprites.addAll(sprites);
		// An empty list leaves chosenSprite as it was, even though it is no longer in the list.
		if(sprites.size() > 0) {
			chosenSprite = getRandomSprite();
		}
	}
	public StaticSprite getRandomSprite() {
		// Each call draws again without changing chosenSprite, and an empty list makes nextInt
		// throw.
		int i = RandomContainer.getInstance().nextInt(sprites.size());
		return sprites.get(i);
	}
	public StaticSprite getChosenSprite() {
		return chosenSprite;
	}
	@Override
	public void setSpriteSize(float width, float height) {
		chosenSprite.setSpriteSize(width, height);
	}
	@Override
	public void setSpritePosition(int x, int y) {
		chosenSprite.setSpritePosition(x, y);
	}
	@Override
	public void draw(Camera camera) {
		chosenSprite.draw(camera);
	}	
	@Override
	public void dispose() {
		for(StaticSprite sprite : sprites) {
			sprite.dispose();
		}
	}
}
