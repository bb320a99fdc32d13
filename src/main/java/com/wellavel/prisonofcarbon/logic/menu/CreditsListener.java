/*
 * Shows a static credits screen over the main menu's background, with a back button that returns
 * to the main menu. The constructor fixes the button rectangle and the text column once, from the
 * screen size at construction time. render redraws the whole screen each frame. tap maps a touch
 * into the same centred, y-up coordinates to hit-test the button, and any key press also goes back
 * to the menu. The main menu listener supplies the camera, background sprite, click sound and
 * music, so it must be fully built before this screen renders.
 */
package com.wellavel.prisonofcarbon.logic.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

public class CreditsListener extends GameplayModeListener {

	/**
	 * Supplies the camera, background, click sound and music, and is the mode that the back button
	 * restores.
	 */
	private MainMenuListener mainMenu;
	
	/**
	 * Top-left corner in coordinates centred on the screen with y growing upward; both the sprite
	 * placement and the hit test in tap derive from it.
	 */
	private Point2D backButtonLeftTopCorner;
	private int backButtonWidth, backButtonHeight;
	private StaticSprite backButtonSprite;
	
	private int beginX;
	
	public CreditsListener(PrisonOfCarbon mainApp, MainMenuListener mainMenu) {
		super(mainApp);
		
		this.mainMenu = mainMenu;
	
		int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();

		SpriteContainer spriteContainer = SpriteContainer.getInstance();
		
		// On an 800x480 screen: x = -400 + 16 = -384 and y = 240 * -23 / 32 = -172 after integer
		// truncation, so the 60x60 button sits near the bottom-left corner.
		backButtonLeftTopCorner = new Point2D(
				(int)(-w/2 + 0.02*w), h/2*-23/32);
		backButtonWidth = h*4/32; backButtonHeight = h*4/32;
		backButtonSprite = spriteContainer.getSprite("backButton");
		backButtonSprite.setSpriteSize(backButtonWidth, backButtonHeight);
		// The sprite is positioned by its bottom edge, so the height is subtracted from the top
		// corner (-172 - 60 = -232).
		backButtonSprite.setSpritePosition(
				backButtonLeftTopCorner.getX(), 
				backButtonLeftTopCorner.getY() - backButtonHeight);
		
		// Left margin shared by every text line, a tenth of the width in from the left edge (-320
		// on an 800-wide screen).
		beginX = (int)(-w/2 + 0.1*w);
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
		// update is empty here, but the call keeps the per-frame order of update before drawing.
		update(Gdx.graphics.getDeltaTime());
		
		// Clears to opaque black before drawing, so nothing from an earlier frame shows through.
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The background is drawn first, then the button and text, so later draws land on top.
		mainMenu.getMenuBackgroundSprite().draw(mainMenu.getCamera());
		backButtonSprite.draw(mainMenu.getCamera());
		
		int h = Gdx.app.getGraphics().getHeight();
		
		// The heading sits at h*3/8 + h/16 (210 on a 480-high screen) at scale 0.7; every text
		// scale grows in proportion to screen height over 480.
		FontDrawer.draw(mainMenu.getCamera(), "CREDITS",
				beginX, h*3/8 + h/16, 0.7f*h/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));
		
		// Headings are yellow and entries white; each y is an offset from the screen centre,
		// stepping down by about h/16.
		FontDrawer.draw(mainMenu.getCamera(), "Concept, design, code & art:",
				beginX, h/4 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "Alex Sample (@alex_sample)",
				beginX, h*3/16 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));

		FontDrawer.draw(mainMenu.getCamera(), "Quality Assurance Team:",
				beginX, h/8 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));
		
		FontDrawer.draw(mainMenu.getCamera(), "Jordan Example",
				beginX, h/16 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "Casey Placeholder",
				beginX, h/32 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "Morgan 'Raven' Tester",
				beginX, 0 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		
		FontDrawer.draw(mainMenu.getCamera(), "SFX from http://freesound.org, created by:",
				beginX, -h/16 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));
		// The fractional steps are computed in float and truncated to int, e.g. -1.5*480/16 + 30 =
		// -15.
		FontDrawer.draw(mainMenu.getCamera(), "Some talented users",
				beginX, (int) (-1.5f*h/16 + h/16), h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "Thank you very much!",
				beginX, (int) (-2.1f*h/16 + h/16), h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));

		// The last two lines sit in the lower part of the screen, at -h/4 and -5h/16 (-120 and
		// -150 at height 480).
		FontDrawer.draw(mainMenu.getCamera(), "Game powered by Libgdx library",
				beginX, -h/4, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "http://libgdx.badlogicgames.com/",
				beginX, h*-5/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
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

		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		int gx = Gdx.app.getGraphics().getWidth();
		int gy = Gdx.app.getGraphics().getHeight();
		
		// Turns the pixel position into a 0..1 fraction of the screen before mapping it into
		// centred coordinates.
		float ratioX = x / gx;
		float ratioY = y / gy;
		
		float touchedX = MathFacilities.lerp(-gx/2, gx/2, ratioX);
		// The range runs from +gy/2 to -gy/2 because screen y grows downward while drawing
		// coordinates grow upward.
		float touchedY = MathFacilities.lerp(gy/2, -gy/2, ratioY);
		
		// The left edge is included and the right edge excluded; vertically the top is included
		// and the bottom excluded, matching the sprite placed below the corner.
		if (touchedX >= backButtonLeftTopCorner.getX() &&
				touchedX < backButtonLeftTopCorner.getX() + backButtonWidth) {
			if (touchedY <= backButtonLeftTopCorner.getY() &&
					touchedY > backButtonLeftTopCorner.getY() - backButtonHeight) {
				mainApp.setCurrentGameplayMode(mainMenu);
				mainMenu.getMenuClickSound().play();
			}
		}
		
		// Returns true for every tap, whether or not it hit the button.
		return true;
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
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {

		return false;
	}

	@Override
	public StaticMusic getBackgroundMusic() {

		// Uses the main menu's music, so this screen plays the same track as the menu.
		return mainMenu.getBackgroundMusic();
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		// Any key, whatever its code, switches to the main menu; returning false leaves the key
		// event unconsumed.
		mainApp.setMainMenuListenerAsGameplayMode();
		
		return false;
	}

}
