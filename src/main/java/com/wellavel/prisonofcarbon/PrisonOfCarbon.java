/*
 * Acts as the libGDX application entry point and forwards every lifecycle callback (create aside)
 * to whichever gameplay mode is current. It starts on a splash-screen mode. initMainListeners
 * later builds the game and main-menu modes, and setCurrentGameplayMode switches between them.
 * Each switch hands background music over and installs a new gesture detector aimed at the new
 * mode. On dispose the shared sprite, sound, font and account stores are cleared before the
 * current mode is released.
 */
package com.wellavel.prisonofcarbon;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.logic.menu.MainMenuListener;
import com.wellavel.prisonofcarbon.logic.menu.SplashScreenListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

public class PrisonOfCarbon implements ApplicationListener {

	/**
	 * Target of render, resize, pause, resume and dispose; it is never null after create.
	 */
	private GameplayModeListener currentGameplayMode = null;

	private GameListener gameListener = null; 
	private MainMenuListener mainMenuListener = null; 

	@Override
	public void create ()
	{
		SplashScreenListener splashScreenListener = new SplashScreenListener(this);
		
		currentGameplayMode = splashScreenListener;
		// The detector turns raw touches into gestures and passes them to the splash mode before
		// that mode is created.
		GestureDetector gd = new GestureDetector(currentGameplayMode);
		Gdx.app.getInput().setInputProcessor(gd);
        currentGameplayMode.create();
	}

	/**
	 * Must run before setGameListenerAsGameplayMode or setMainMenuListenerAsGameplayMode, or those
	 * would pass a null mode. Both modes are constructed first and only then created, menu before
	 * game.
	 */
	public void initMainListeners()
	{
		gameListener = new GameListener(this); 
		mainMenuListener = new MainMenuListener(this); 
		
		mainMenuListener.create();	
		gameListener.create();
	}
	
	@Override
	public void dispose ()
	{
		// Static shared stores go first; only the mode that is current at shutdown gets dispose,
		// not the other listeners built in initMainListeners.
		SpriteContainer.clearContainer();
		SoundContainer.clearContainer();
		FontDrawer.clearFont();
		PlayerAccount.clearPlayerAccount();
		currentGameplayMode.dispose();
	}

	@Override
	public void render ()
	{
		currentGameplayMode.render();
	}

	@Override
	public void resize (int width, int height)
	{
		currentGameplayMode.resize(width,height);
	}

	@Override
	public void pause ()
	{
		currentGameplayMode.pause();
	}

	@Override
	public void resume ()
	{
		// A fresh detector is installed on resume so that input goes to the mode that is current
		// now.
		GestureDetector gd = new GestureDetector(currentGameplayMode);
		Gdx.app.getInput().setInputProcessor(gd);
		currentGameplayMode.resume();
	}

	public GameplayModeListener getCurrentGameplayMode()
	{
		return currentGameplayMode;
	}

	public void setCurrentGameplayMode(GameplayModeListener gamePlayMode)
	{
		// Music changes only when the two modes use different tracks or the current track has
		// stopped, so switching between modes that share a playing track keeps it going without a
		// restart. The new mode's music must be non-null, because equals and play are called on
		// it.
		if(!gamePlayMode.getBackgroundMusic().equals(this.currentGameplayMode.getBackgroundMusic()) ||
				!this.currentGameplayMode.getBackgroundMusic().isPlaying()){
			if( this.currentGameplayMode.getBackgroundMusic() != null){
				this.currentGameplayMode.getBackgroundMusic().stop();
			}			
			gamePlayMode.getBackgroundMusic().play();			
		}
		
		this.currentGameplayMode = gamePlayMode;
		
		// keyDown reads the field at call time, so key presses always reach the mode that is
		// current when the key is pressed.
		GestureDetector gd = new GestureDetector(currentGameplayMode)
		{
			@Override
			public boolean keyDown (int keycode) {
				return currentGameplayMode.keyDown(keycode);
			}
		};
		Gdx.app.getInput().setInputProcessor(gd);
		// In libGDX this stops the Android back key from going to the system, so it reaches
		// keyDown instead.
		Gdx.input.setCatchBackKey(true);
	}

	public void setGameListenerAsGameplayMode()
	{
		setCurrentGameplayMode(gameListener);
	}

	public void setMainMenuListenerAsGameplayMode()
	{
		setCurrentGameplayMode(mainMenuListener);
	}

	public GameListener getGameListener() {
		return gameListener;
	}

	public MainMenuListener getMainMenuListener() {
		return mainMenuListener;
	}

}
