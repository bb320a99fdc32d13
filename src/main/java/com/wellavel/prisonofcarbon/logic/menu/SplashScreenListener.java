/*
 * A splash mode that spends two render calls. The first clears the screen to black and returns.
 * The second loads the sprite data, builds the main listeners and hands control to the main menu.
 * Every other lifecycle hook is empty and every input handler returns false.
 */
package com.wellavel.prisonofcarbon.logic.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;

/**
 * First mode of the application. It shows one black frame, then loads the data and the main
 * listeners and switches to the main menu. It has no music.
 */
public class SplashScreenListener extends GameplayModeListener {
	
	/**
	 * Set by the first render, so the loading runs on the second call, after the black frame has
	 * appeared.
	 */
	private boolean isFrameDrawn;
	
	public SplashScreenListener(PrisonOfCarbon mainApp) {
		super(mainApp);
		isFrameDrawn = false;
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void create() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The black frame is shown before the loading, which takes a while.
		if (!isFrameDrawn) {
			isFrameDrawn = true;
			return;
		}
		// The sprites and sounds must be loaded before the listeners, which read them.
		SpriteContainer.getInstance();
		mainApp.initMainListeners();
		mainApp.setMainMenuListenerAsGameplayMode();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Returning false marks the gesture as unhandled, so the splash screen consumes no input.
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Key presses, including BACK, are also left unhandled while loading.
		return false;
	}

}
