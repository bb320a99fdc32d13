/*
 * Wraps a libGDX Sound together with a volume and the id of its latest playback. play starts the
 * sound only when the player account's sound flag equals 1, and stores the returned id. setVolume
 * and setLooping then act on that id, which is -1 until the first playback.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;

public class StaticSound {
	
	protected Sound	 				sound = null;
	protected float 				volume = 1f;
	protected long					playedId = -1;
	
	public StaticSound() {
		
	}
	
	public StaticSound(FileHandle fileHandle) {
		this.sound = Gdx.audio.newSound(fileHandle);
	}
	
	public Sound getSound() {
		return sound;
	}

	public void setSound(Sound sound) {
		this.sound = sound;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
		sound.setVolume(playedId, volume);
	}
	
	public void play() {
		// if player account say that sound is disabled, we don't play it
		if(PlayerAccount.getInstance().getSoundEnabled() == 1) {
			playedId = sound.play(volume);
		}
	}

	public void setLooping(boolean isLooping) {
		sound.setLooping(playedId, isLooping);
	}
	
	
}
