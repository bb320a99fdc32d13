/*
 * Wraps a libGDX Music stream that loops from creation. play follows the player's sound setting,
 * while stop and isPlaying act on the stream directly.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;

/**
 * A looping background track. It is streamed, so it is kept as Music rather than as a Sound.
 */
public class StaticMusic extends StaticSound {
	
	protected Music					music = null;
	
	public StaticMusic(FileHandle fileHandle) {
		this.music = Gdx.audio.newMusic(fileHandle);
		this.music.setLooping(true);
	}
	
	@Override
	public void play() {
		// if player account say that sound is disabled, we don't play it
		if(PlayerAccount.getInstance().getSoundEnabled() == 1) {
			music.play();
		}
	}
	
	public void stop() {
		// Stop ignores the sound setting, so a playing track can always be halted.
		music.stop();
	}
	
	public boolean isPlaying() {
		return music.isPlaying();
	}
	
}
