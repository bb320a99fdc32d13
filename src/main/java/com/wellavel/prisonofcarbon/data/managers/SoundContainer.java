/*
 * Lazily created registry of StaticSound objects keyed by name. putSound stores a sound under its
 * key, and a repeat key replaces the earlier entry without disposing it. clearContainer disposes
 * each underlying sound that is not null, empties the map and drops the instance. The next
 * getInstance then starts empty.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

public class SoundContainer {
	private static SoundContainer instance = null;
	private Map<String, StaticSound> sounds = new HashMap<String, StaticSound>();
	private SoundContainer() {};
	public static SoundContainer getInstance() {
		if(instance == null) {
			Gdx.app.log("SoundContainer", "SoundContainer singleton is creating");
			instance = new SoundContainer();
		}
		return instance;
	}
	public static void clearContainer() {
		getInstance().disposeAll();
		instance = null;
	}
	public void disposeAll() {
		for(Map.Entry<String, StaticSound> entry : sounds.entrySet()) {
			if(entry.getValue().getSound() != null) {
				entry.getValue().getSound().dispose();
			}
		}
		sounds.clear();
	}
	public void putSound(String key, StaticSound sound) {
		sounds.put(key, sound);
		Gdx.app.log("SoundContainer", "There is a new entry in container for key: " + key);
	}
	public StaticSound getSound(String key) {
		// An unknown key returns null.
		return sounds.get(key);
	}
	
}
