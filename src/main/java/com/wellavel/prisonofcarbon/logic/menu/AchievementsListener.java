/*
 * Shows a vertically scrollable list of achievements over the main menu background, with a header
 * giving completed and total counts and a back button to the main menu. The constructor builds one
 * LevelBox per achievement at fixed, unscrolled positions and counts completions. render shifts
 * every box by diffY, derived from the scroll position startY, and draws only the boxes inside the
 * startY..endY window through a scissor rectangle above the back button. pan moves and clamps
 * startY and endY, while tap only checks the back button, which never scrolls. All drawing uses
 * the main menu's camera.
 */
package com.wellavel.prisonofcarbon.logic.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.facilities.Achievement;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.AchievementManager;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.facilities.LevelBox;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.ArrayList;
import java.util.List;

public class AchievementsListener extends GameplayModeListener {
	private MainMenuListener mainMenu;
	
	private PlayerAccount playerAccount;
	private StaticSprite backgroundCompleted;
	private StaticSprite backgroundIncompleted;
	/**
	 * Parallel to achievementsBoxes: index i of one list belongs to index i of the other, and
	 * render relies on this.
	 */
	private List<Achievement> achievements;
	private List<LevelBox> achievementsBoxes;
	/**
	 * Fixed at construction, so the header keeps these counts even though box backgrounds are
	 * re-read from the account on every render.
	 */
	private int completedAchievements;
	private int totalAchievements;
	
	private Point2D backButtonLeftTopCorner;
	private int backButtonWidth;
	private int backButtonHeight;
	private StaticSprite backButtonSprite;
	
	/**
	 * Scroll window in unscrolled coordinates: startY is h/2 at the top and endY stays startY - h,
	 * so diffY = h/2 - startY is how far the content is shifted up.
	 */
	private int startY;
	private int endY;
	/**
	 * Clip rectangle in camera space, given as a bottom-left corner plus size, that keeps scrolled
	 * boxes between the back button and the header.
	 */
	private int clipX;
	private int clipY;
	private int clipWidth;
	private int clipHeight;
	
	public AchievementsListener(PrisonOfCarbon mainApp, MainMenuListener mainMenu) {
		super(mainApp);
		this.mainMenu = mainMenu;
		
		playerAccount = PlayerAccount.getInstance();
		int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();
		
		SpriteContainer spriteContainer = SpriteContainer.getInstance();
		backgroundCompleted = spriteContainer.getSprite("levelBackgroundCompleted");
		backgroundIncompleted = spriteContainer.getSprite("levelBackgroundIncompleted");
		
		achievements = AchievementManager.getInstance().getAchievements();
		achievementsBoxes = new ArrayList<LevelBox>();
		// On 800x480, boxes are 700 by 60 with a gap of 10 and start at x -350; box i has its top
		// at 150 - 70i, so the list runs downward past the screen and is reached by panning.
		int boxGap = h / 48;
		int firstBoxY = h / 4 + h / 16;
		int boxHeight = h / 8;
		completedAchievements = 0;
		totalAchievements = 0;
		for (int i = 0; i < achievements.size(); i++) {
			LevelBox levelBox = new LevelBox(
					new Point2D(w / 2 * -7 / 8, firstBoxY - (boxHeight + boxGap) * i),
					(int) (0.875f * w), boxHeight, boxGap,
					new Point2D((int) (w / 2 * -7 / 8 + 0.025 * w), firstBoxY - h / 32 - (boxHeight + boxGap) * i),
					new Point2D((int) (w / 2 * -7 / 8 + 0.025 * w), firstBoxY - h / 16 - (boxHeight + boxGap) * i),
					new Point2D(w / 2 * 2 / 16 + h / 18, firstBoxY - h / 24 - (boxHeight + boxGap) * i),
					0.400f * h / 480f);
			achievementsBoxes.add(levelBox);
			
			totalAchievements++;
			// Only a result of exactly 1 is counted as completed.
			if (playerAccount.getAchievementResult(achievements.get(i)) == 1) {
				completedAchievements++;
			}
		}
		
		// On 800x480 the back button is a 60 by 60 square with its top-left at (-384, -172), near
		// the bottom-left corner.
		backButtonLeftTopCorner = new Point2D((int) (-w / 2 + 0.02 * w), h / 2 * -23 / 32);
		backButtonWidth = h * 4 / 32;
		backButtonHeight = h * 4 / 32;
		backButtonSprite = spriteContainer.getSprite("backButton");
		backButtonSprite.setSpriteSize(backButtonWidth, backButtonHeight);
		backButtonSprite.setSpritePosition(backButtonLeftTopCorner.getX(), backButtonLeftTopCorner.getY() - backButtonHeight);
		
		startY = h / 2;
		endY = -h / 2;
		clipX = -w / 2;
		// On 800x480 the clip starts at y -148, 24 units above the back button's top, and is 322
		// tall, so it ends at 174: above the first box's top at 150 and below the header's y of
		// 210.
		clipY = (int) (backButtonLeftTopCorner.getY() + 0.05 * h);
		clipWidth = w;
		clipHeight = Math.abs(backButtonLeftTopCorner.getY()) + firstBoxY;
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
		// render drives update itself with the frame time.
		update(Gdx.graphics.getDeltaTime());
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // Background, back button and header are drawn before the scissor is pushed, so they are
        // never clipped or scrolled.
        mainMenu.getMenuBackgroundSprite().draw(mainMenu.getCamera());
        backButtonSprite.draw(mainMenu.getCamera());
        int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();
        FontDrawer.draw(mainMenu.getCamera(), "ACHIEVEMENTS (" + completedAchievements + "/"
        		+ totalAchievements + ")", (int) (-w / 2 + 0.10 * w), h * 3 / 8 + h / 16, 0.700f * h / 480f, new Color(1, 1, 0, 1));
        
        // For example, after panning so that startY is 100 on a 480-high screen, diffY is 140, and
        // every box background and text line is drawn 140 units higher.
        int diffY = h / 2 - startY;
    	Rectangle scissors = new Rectangle();
        Rectangle clipBounds = new Rectangle(clipX, clipY, clipWidth, clipHeight);
        // The world-space clip rectangle is turned into screen scissor bounds using the camera and
        // the batch transform; each push must be matched by the pop after the loop.
        ScissorStack.calculateScissors(mainMenu.getCamera(), mainMenu.getMenuBackgroundSprite().getBatch().getTransformMatrix(), clipBounds, scissors);
        ScissorStack.pushScissors(scissors);
        	for (int i = 0; i < achievementsBoxes.size(); i++) {
        		LevelBox levelBox = achievementsBoxes.get(i);
        		Achievement achievement = achievements.get(i);
        		
        		// Unscrolled coordinates are tested against the window, which equals checking that
        		// the shifted box lies between h/2 and -h/2; a box only partly inside is skipped
        		// whole, and the scissor trims the boxes that are drawn.
        		if (levelBox.getLeftTopCornerY() <= startY && levelBox.getLeftTopCornerY() - levelBox.getHeight() > endY) {
		        	int achievementResult = playerAccount.getAchievementResult(achievement);
		        	StaticSprite currentBackground;
		    		// Any nonzero result draws the completed background.
		    		if (achievementResult == 0) {
		    			currentBackground = backgroundIncompleted;
		    		} else {
		    			currentBackground = backgroundCompleted;
		    		}
		    		// The two background sprites are shared by all boxes, so each draw first
		    		// resizes and moves the chosen one.
		    		currentBackground.setSpriteSize(levelBox.getWidth(), levelBox.getHeight());
		    		currentBackground.setSpritePosition(levelBox.getLeftTopCornerX(), levelBox.getLeftTopCornerY() - levelBox.getHeight() + diffY);
		    		currentBackground.draw(mainMenu.getCamera());
		    		FontDrawer.draw(mainMenu.getCamera(), achievement.getName(),
		    				levelBox.getMainDescriptionLeftTopCornerX(), levelBox.getMainDescriptionLeftTopCornerY() + diffY,
		    				levelBox.getTextScale(), new Color(1, 1, 1, 1));
		    		// The description uses 0.8 of the name's text scale and, like the name, is
		    		// shifted by diffY.
		    		FontDrawer.draw(mainMenu.getCamera(), achievement.getDescription(),
		    				levelBox.getSubDescriptionLeftTopCornerX(), levelBox.getSubDescriptionLeftTopCornerY() + diffY,
		    				levelBox.getTextScale() * 0.800f, new Color(1, 1, 1, 1));
        		}
        	}
        ScissorStack.popScissors();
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
        float touchedX = MathFacilities.lerp(-gx / 2, gx / 2, ratioX);
        float touchedY = MathFacilities.lerp(gy / 2, -gy / 2, ratioY);
        
        // The shift by diffY is removed and then added back, so the hit test uses the plain camera
        // coordinate, matching the back button, which is drawn without scrolling.
        int diffY = gy / 2 - startY;
    	touchedY -= diffY;
    	
    	touchedY += diffY;
		if ((touchedX >= backButtonLeftTopCorner.getX()) && touchedX < (backButtonLeftTopCorner.getX() + backButtonWidth)
			&& (touchedY <= backButtonLeftTopCorner.getY()) && touchedY > (backButtonLeftTopCorner.getY() - backButtonHeight)) {
	        // Returns to the same main menu instance and plays its click sound; every tap is
	        // consumed whether or not it hits.
	        mainApp.setCurrentGameplayMode(mainMenu);
	        mainMenu.getMenuClickSound().play();
		}
        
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
		// deltaY is the drag in screen pixels, positive downward, so adding it to startY moves the
		// content with the finger; on a 480-high screen, dragging up by 50 from the top gives
		// startY 190 and diffY 50.
		int dY = (int) deltaY;
		
		int h = Gdx.app.getGraphics().getHeight();
		startY += dY;
		// Clamping at h/2 stops the list from moving below its starting position.
		if (startY > h / 2) {
			startY = h / 2;
		}
		endY = startY - h;
		// Stop scrolling once the last box is well inside the visible area
		LevelBox levelBox = achievementsBoxes.get(achievementsBoxes.size() - 1);
		// With 10 achievements on 800x480, the last box's top is -480, so endY cannot go below
		// -660; startY is then -180 and diffY 420, lifting that box to y -60. The last box is read
		// with size() - 1, so an empty list makes that get throw IndexOutOfBoundsException.
		if (endY < levelBox.getLeftTopCornerY() - levelBox.getHeight() * 3) {
			endY = levelBox.getLeftTopCornerY() - levelBox.getHeight() * 3;
			startY = endY + h;
		}
		
		return true;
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
	public StaticMusic getBackgroundMusic() {
		// The main menu's music is reported so it keeps playing on this screen.
		return mainMenu.getBackgroundMusic();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Any key returns to the main menu through the application, without the click sound, and
		// is reported as unhandled.
		mainApp.setMainMenuListenerAsGameplayMode();
		return false;
	}
}
