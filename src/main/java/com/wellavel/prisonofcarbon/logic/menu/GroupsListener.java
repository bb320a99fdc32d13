/*
 * Lists each level group from LevelContainer as a tappable box showing the player's total honors,
 * and opens a LevelsListener for the tapped group. The constructor builds one LevelBox per group
 * name, in the same order as groupNames, so index i in both lists refers to the same group. render
 * and tap both rely on that pairing. render recomputes progress from PlayerAccount every frame, so
 * the boxes follow the current honors without being rebuilt. The back button and any key return to
 * the main menu, whose camera, background, sound and music this screen borrows.
 */
package com.wellavel.prisonofcarbon.logic.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.LevelContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.facilities.LevelBox;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.ArrayList;
import java.util.List;

public class GroupsListener extends GameplayModeListener {

	private MainMenuListener mainMenu;

	/**
	 * These two sprites are shared by every box; each is resized and moved just before each draw.
	 */
	private StaticSprite backgroundCompleted;
	private StaticSprite backgroundIncompleted;

	private List<String> groupNames;
	private List<LevelBox> levelBoxes;
	
	private Point2D backButtonLeftTopCorner;
	private int backButtonWidth, backButtonHeight;
	private StaticSprite backButtonSprite;
	
	public GroupsListener(PrisonOfCarbon mainApp, MainMenuListener mainMenu) {
		super(mainApp);

		this.mainMenu = mainMenu;
		
		int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();
	
		SpriteContainer spriteContainer = SpriteContainer.getInstance();
		LevelContainer levelContainer = LevelContainer.getInstance();
		
		backgroundCompleted = spriteContainer.getSprite("levelBackgroundCompleted");
		backgroundIncompleted = spriteContainer.getSprite("levelBackgroundIncompleted");
		
		groupNames = levelContainer.getGroups();
		levelBoxes = new ArrayList<LevelBox>();
		
		// Boxes stack downward: at height 480, y1 = 150, hBox = 60 and brk = 10, so box i has its
		// top at 150 - 70i (150, 80, 10, ...).
		int brk = h/48;
		int y1 = h/4 + h/16;
		int hBox = h/8;
		for (int i=0;i<groupNames.size();i++) {
			// On an 800-wide screen the box starts at x = 400 * -7 / 8 = -350 and is 700 wide. The
			// name text starts 20 px inside it and the progress text at x = 225, both h/24 below
			// the box top.
			LevelBox levelBox = new LevelBox(
					new Point2D(w/2*-7/8, y1 - (hBox + brk)*i), 
					(int)(0.875f*w),
					hBox,
					brk,
					new Point2D(
							(int)(w/2*-7/8 + 0.025*w), 
							y1 - h/24 - (hBox + brk)*i),
					null,
					new Point2D(
							(int)(w/2*9/16), 
							y1 - h/24 - (hBox + brk)*i),
					0.4f*h/480);
					
			levelBoxes.add(levelBox);
		}
		
		// Same back-button rectangle as the other menu screens: at 800x480 the corner is (-384,
		// -172) and the button is 60 px square.
		backButtonLeftTopCorner = new Point2D(
				(int)(-w/2 + 0.02*w), h/2*-23/32);
		backButtonWidth = h*4/32; backButtonHeight = h*4/32;
		backButtonSprite = spriteContainer.getSprite("backButton");
		backButtonSprite.setSpriteSize(backButtonWidth, backButtonHeight);
		// The sprite is placed by its bottom edge, hence the height is subtracted.
		backButtonSprite.setSpritePosition(
				backButtonLeftTopCorner.getX(), 
				backButtonLeftTopCorner.getY() - backButtonHeight);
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
		update(Gdx.graphics.getDeltaTime());
		
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		mainMenu.getMenuBackgroundSprite().draw(mainMenu.getCamera());
		backButtonSprite.draw(mainMenu.getCamera());
		
		int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();
		
		FontDrawer.draw(mainMenu.getCamera(), "GROUPS", (int)(-w/2 + 0.1*w), h*3/8 + h/16, 0.7f*h/480.0f,
				new Color(1.0f, 1.0f, 0.0f, 1.0f));
		
		LevelContainer levelContainer = LevelContainer.getInstance();
		PlayerAccount playerAccount = PlayerAccount.getInstance();
		
		// Progress is recomputed from the player's account on every frame rather than stored.
		for (int i=0;i<levelBoxes.size();i++) {
			LevelBox levelBox = levelBoxes.get(i);
			
			List<String> levels = levelContainer.getGroup(groupNames.get(i));
			int sum = levels.size();
			int completed = 0, completedLevels = 0;
			// Levels are numbered from 1 up to the group size when honors are requested.
			for (int j=1;j<=sum;j++) {
				int honors = playerAccount.getLevelHonors(groupNames.get(i), j);
				// Negative honors are skipped: they add nothing to the total and do not count the
				// level as done.
				if (honors >= 0) {
					completed += honors;
					completedLevels++;
				}
			}
			
			// The maximum shown is three per level; a 5-level group with honors 3, 2 and 1 on
			// three levels reads "6/15".
			String completedText = ""+completed + "/" + sum*3;
			
			StaticSprite currentBackground = backgroundIncompleted;
			// The completed background is used only when every level has non-negative honors; an
			// empty group (sum 0) also takes this branch and reads "0/0".
			if (sum == completedLevels)
				currentBackground = backgroundCompleted;
			
			// Size and position are set right before each draw because the same sprite is reused
			// for every box.
			currentBackground.setSpriteSize(levelBox.getWidth(), levelBox.getHeight());
			// The sprite is placed by its bottom-left corner, so the box height is subtracted from
			// the top corner.
			currentBackground.setSpritePosition(levelBox.getLeftTopCornerX(), levelBox.getLeftTopCornerY() - levelBox.getHeight());
			currentBackground.draw(mainMenu.getCamera());
			
			FontDrawer.draw(mainMenu.getCamera(), groupNames.get(i), 
					levelBox.getMainDescriptionLeftTopCornerX(), levelBox.getMainDescriptionLeftTopCornerY(), 
					levelBox.getTextScale(),
					new Color(1.0f, 1.0f, 1.0f, 1.0f));
			FontDrawer.draw(mainMenu.getCamera(), completedText, 
					levelBox.getInfoLeftTopCornerX(), levelBox.getInfoLeftTopCornerY(), 
					levelBox.getTextScale(),
					new Color(1.0f, 1.0f, 1.0f, 1.0f));
		}
		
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
		
		float ratioX = x / gx;
		float ratioY = y / gy;
		
		float touchedX = MathFacilities.lerp(-gx/2, gx/2, ratioX);
		// The range is reversed because screen y grows downward while box coordinates grow upward.
		float touchedY = MathFacilities.lerp(gy/2, -gy/2, ratioY);
		
		for (int i=0;i<levelBoxes.size();i++) {
			LevelBox levelBox = levelBoxes.get(i);
			// Only the first box hit acts; each such tap creates a new LevelsListener for that
			// group and passes it this screen.
			if (levelBox.isHit(touchedX, touchedY)) {
				mainApp.setCurrentGameplayMode(
					new LevelsListener(mainApp, mainMenu, this, groupNames.get(i)));
				mainMenu.getMenuClickSound().play();
				break;
			}
		}
		
		// The back-button check runs after the box loop, whether or not a box was hit.
		if (touchedX >= backButtonLeftTopCorner.getX() &&
				touchedX < backButtonLeftTopCorner.getX() + backButtonWidth) {
			if (touchedY <= backButtonLeftTopCorner.getY() &&
					touchedY > backButtonLeftTopCorner.getY() - backButtonHeight) {
				mainApp.setCurrentGameplayMode(mainMenu);
				mainMenu.getMenuClickSound().play();
			}
		}
		
		// Every tap is reported as handled.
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

		return mainMenu.getBackgroundMusic();
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		// Any key goes straight to the main menu, whatever its code.
		mainApp.setMainMenuListenerAsGameplayMode();
		
		return false;
	}

}
