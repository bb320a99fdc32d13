/*
 * Shows a fixed page of gameplay tips over the main menu's background; a back button and any key
 * return to the main menu. It is laid out like the other menu screens but extends GameListener
 * rather than GameplayModeListener. The constructor fixes the button rectangle and the left text
 * margin from the screen size at construction time. render redraws the heading and the wrapped tip
 * lines each frame, and tap hit-tests the button in centred, y-up coordinates. The camera,
 * background, click sound and music all come from the shared main menu listener.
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
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

public class InfoGameListener extends GameListener {

	private MainMenuListener mainMenu;
	
	/**
	 * Corner in centred, y-up coordinates; tap tests against it, and the sprite hangs below it.
	 */
	private Point2D backButtonLeftTopCorner;
	private int backButtonWidth, backButtonHeight;
	private StaticSprite backButtonSprite;
	
	private int beginX;
	
	public InfoGameListener(PrisonOfCarbon mainApp, MainMenuListener mainMenu) {
		super(mainApp);
		
		this.mainMenu = mainMenu;
	
		int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();

		SpriteContainer spriteContainer = SpriteContainer.getInstance();
		
		// At 800x480 the corner is (-384, -172) and the button is 60 px square, covering x from
		// -384 to -324 and y from -232 to -172.
		backButtonLeftTopCorner = new Point2D(
				(int)(-w/2 + 0.02*w), h/2*-23/32);
		backButtonWidth = h*4/32; backButtonHeight = h*4/32;
		backButtonSprite = spriteContainer.getSprite("backButton");
		backButtonSprite.setSpriteSize(backButtonWidth, backButtonHeight);
		// The sprite is placed by its bottom edge, so the button height is subtracted from the top
		// corner.
		backButtonSprite.setSpritePosition(
				backButtonLeftTopCorner.getX(), 
				backButtonLeftTopCorner.getY() - backButtonHeight);
		
		// Left margin for the heading and every tip line: -320 on an 800-wide screen.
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
		// update is empty; the call keeps the frame order of update, then draw.
		update(Gdx.graphics.getDeltaTime());
		
		// Clears to opaque black so the new frame fully replaces the old one.
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The background is drawn first, so the button and text appear above it.
		mainMenu.getMenuBackgroundSprite().draw(mainMenu.getCamera());
		backButtonSprite.draw(mainMenu.getCamera());
		
		int h = Gdx.app.getGraphics().getHeight();
		
		// The heading sits at h*3/8 + h/16 (210 at height 480), in yellow at scale 0.7 for every
		// 480 px of height.
		FontDrawer.draw(mainMenu.getCamera(), "USEFUL INFORMATION",
				beginX, h*3/8 + h/16, 0.7f*h/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));
		
		// Tip lines start at h/4 + h/16 (150 at height 480) and step down by half of h/16, giving
		// 150, 135, 120, 105 and so on.
		FontDrawer.draw(mainMenu.getCamera(), "1. You can complete each level in standard way,",
				beginX, h/4 + h/16, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		// Half steps are computed in double and truncated, while whole steps use integer math;
		// with h/16 = 30 both give whole values.
		FontDrawer.draw(mainMenu.getCamera(), "just with reaching an exit door. You can complete",
				beginX, (int)(h/4 + h/16 - 0.5*(h/16)), h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "additional quests tasks for each level. If you",
				beginX, h/4 + h/16 - h/16*1, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "want to gain higher distinctions, you have to",
				beginX, (int)(h/4 + h/16 - 1.5*(h/16)), h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "meet this requirement and all previous ones. ",
				beginX, h/4 + h/16 - h/16*2, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		
		// Each numbered tip starts on the next half step, with no extra gap between tips.
		FontDrawer.draw(mainMenu.getCamera(), "2. After picking up a trap, it appears in your ",
				beginX, h/4 + h/16 - h/16*3, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "inventory on below of the screen. When you click",
				beginX, (int)(h/4 + h/16 - 3.5*(h/16)), h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "the item, a trap would be set at player's position.",
				beginX, h/4 + h/16 - h/16*4, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		
		FontDrawer.draw(mainMenu.getCamera(), "3. Using a spell is quite similar to a trap, but ",
				beginX, h/4 + h/16 - h/16*5, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "after choosing the item you have to choose a cell",
				beginX, (int)(h/4 + h/16 - 5.5*(h/16)), h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "on a map.",
				beginX, h/4 + h/16 - h/16*6, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		
		FontDrawer.draw(mainMenu.getCamera(), "4. Three types of enemies are: goblin (with",
				beginX, h/4 + h/16 - h/16*7, h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		FontDrawer.draw(mainMenu.getCamera(), "a knife), black ghost (with big eyes), ogre",
				beginX, (int)(h/4 + h/16 - 7.5*(h/16)), h*0.4f/480.0f,
				new Color(1.0f, 1.0f, 1.0f, 1.0f));
		// The last line is at h/4 + h/16 - h/2 (-90 at height 480), above the back button, whose
		// top is at -172.
		FontDrawer.draw(mainMenu.getCamera(), "(with horn on helmet)",
				beginX, h/4 + h/16 - h/16*8, h*0.4f/480.0f,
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
		
		// Turns the pixel position into a 0..1 fraction of the screen before it is mapped into
		// centred coordinates.
		float ratioX = x / gx;
		float ratioY = y / gy;
		
		float touchedX = MathFacilities.lerp(-gx/2, gx/2, ratioX);
		// The range runs from +gy/2 down to -gy/2 because screen y grows downward.
		float touchedY = MathFacilities.lerp(gy/2, -gy/2, ratioY);
		
		// The left and top edges are inside the button, while the right and bottom edges are
		// outside.
		if (touchedX >= backButtonLeftTopCorner.getX() &&
				touchedX < backButtonLeftTopCorner.getX() + backButtonWidth) {
			if (touchedY <= backButtonLeftTopCorner.getY() &&
					touchedY > backButtonLeftTopCorner.getY() - backButtonHeight) {
				mainApp.setCurrentGameplayMode(mainMenu);
				mainMenu.getMenuClickSound().play();
			}
		}
		
		// Returns true for every tap, hit or miss.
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

		// Uses the main menu's music, so this page plays the same track as the menu.
		return mainMenu.getBackgroundMusic();
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		// Any key returns to the main menu; returning false leaves the key event unconsumed.
		mainApp.setMainMenuListenerAsGameplayMode();
		
		return false;
	}

}
