/*
 * Keeps one shared, lazily built table of StaticSprite objects by string key. Building it runs the
 * GUI loader and then the object-definitions loader on XML files from internal storage, handing
 * each this container, so the first getInstance call does all that loading. clearContainer
 * disposes every stored sprite and drops the instance, so the next getInstance reloads both files.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.Gdx;
import com.wellavel.prisonofcarbon.data.loaders.GUILoader;
import com.wellavel.prisonofcarbon.data.loaders.ObjectDefinitionsLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains images of PNG format
 * Singleton
 *
 */
public class SpriteContainer {

	private static SpriteContainer instance = null;
	private Map<String, StaticSprite> sprites = new HashMap<String, StaticSprite>();
	
	private SpriteContainer() {
		Gdx.app.log("SpriteContainer", "Loading GUI definitions is beginning");
		GUILoader.readObjectsFromFile(Gdx.files.internal("data/GUI.xml"), this);
		
		Gdx.app.log("SpriteContainer", "Loading ObjectDefinitions is beginning");
		ObjectDefinitionsLoader.readObjectsFromFile(Gdx.files.internal("data/ObjectDefinitions.xml"), this);

	}
	
	public static SpriteContainer getInstance() {
		if (instance == null) {
			Gdx.app.log("SpriteContainer", "spriteContainer singleton is creating");
			instance = new SpriteContainer();
		}
		return instance;
	}
	
	/**
	 * Goes through getInstance, so clearing before any use still builds and loads the container,
	 * only to dispose it.
	 */
	public static void clearContainer() {
		getInstance().disposeAll();
		instance = null;
	}
	
	public void disposeAll() {
		for(Map.Entry<String, StaticSprite> entry : sprites.entrySet()) {
			entry.getValue().dispose();
		}
		sprites.clear();
	}
	
	
	/**
	 * A repeated key replaces the earlier sprite in the map.
	 */
	public void putSprite(String key, StaticSprite sprite) {
		sprites.put(key, sprite);
		Gdx.app.log("SpriteContainer", "There is a new entry in container for key: " + key);
	}

	public StaticSprite getSprite(String key) {
		return sprites.get(key);
	}
	
}
