/*
 * Lays out and draws the in-game overlay: a coins bar, a time bar, a pause button and a queue of
 * messages that are shown one at a time. The constructor works out every position and size once
 * from the screen width and height, so the layout does not follow a later resize. drawGUI is
 * called each frame. It reads the coin count from PlayerAccount and the map time from the
 * GameListener, and it draws text through FontDrawer. setDisplayedText adds messages to the queue,
 * and drawGUI counts down each one's three seconds using the frame delta.
 */
package com.wellavel.prisonofcarbon.view.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.ArrayList;
import java.util.List;

public class GUIDrawer {

	// coins bar
	private Point2D coinsBarLeftTopCorner;
	private Point2D coinsBarTextLeftTopCorner;
	private int coinsBarWidth;
	private int coinsBarHeight;
	/**
	 * Scale relative to a 480-pixel-high screen: with h = 480 it is 0.7, with h = 960 it is 1.4.
	 */
	private float coinsBarFontScale;
	
	// time bar
	private Point2D timeBarLeftTopCorner;
	private Point2D timeBarTextLeftTopCorner;
	private int timeBarWidth;
	private int timeBarHeight;
	private float timeBarFontScale;
	
	// queue of texts displayed one after another
	private List<String> displayedText;
	private Point2D displayedTextLeftTopCorner;
	private float displayedTextFontScale;
	/**
	 * Seconds left for the message at the head of displayedText. It is reset to 3 whenever a new
	 * head starts.
	 */
	private float remainingTime; // remaining time for a current text
	
	// pause menu button
	private Point2D pauseMenuLeftTopCorner;
	private int pauseMenuWidth;
	private int pauseMenuHeight;
	
	/**
	 * Coordinates are measured from the screen centre, as the negative x of -w/2 shows. Example
	 * with w = 800 and h = 480: the coins bar top is (int)(228.0) = 228, its height (int)(43.2) =
	 * 43 and its width 200. The coins text x is 5600/64 = 87 after integer division. The time text
	 * x is 200 + 1600/14 = 314. The pause button sits at x = -360 and is 43 by 43.
	 */
	public GUIDrawer() {

		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		
		coinsBarLeftTopCorner = new Point2D(0, (int)(h*0.95/2.0));
		coinsBarTextLeftTopCorner = new Point2D(w*7/64, (int)(h*0.93/2.0));
		coinsBarWidth = w*1/4;
		coinsBarHeight = (int)(h*0.09f);
		coinsBarFontScale = 0.7f*h/480;
		
		timeBarLeftTopCorner = new Point2D(w*1/4, (int)(h*0.95/2.0));
		timeBarTextLeftTopCorner = new Point2D(w*1/4 + w*2/14, (int)(h*0.93/2.0));
		timeBarWidth = w*1/4;
		timeBarHeight = (int)(h*0.09f);
		timeBarFontScale = coinsBarFontScale;
		
		displayedText = new ArrayList<String>();
		displayedTextLeftTopCorner = new Point2D((int)(-w/2 + 0.05f*w), (int)(-0.30f*h + 0.97f*w));
		displayedTextFontScale = 0.4f*h/480;
		remainingTime = 0;
		
		pauseMenuLeftTopCorner = new Point2D((int)(-w/2 + 0.05*w), (int)(h*0.95/2.0));
		pauseMenuWidth = (int)(h*0.09f);
		pauseMenuHeight = pauseMenuWidth;
	}
	
	public Point2D getCoinsBarLeftTopCorner() {
		return coinsBarLeftTopCorner;
	}
	
	public Point2D getCoinsBarTextLeftTopCorner() {
		return coinsBarTextLeftTopCorner;
	}
	
	public int getCoinsBarWidth() {
		return coinsBarWidth;
	}
	
	public Point2D getTimeBarLeftTopCorner() {
		return timeBarLeftTopCorner;
	}
	
	public Point2D getTimeBarTextLeftTopCorner() {
		return timeBarTextLeftTopCorner;
	}
	
	public int getTimeBarWidth() {
		return timeBarWidth;
	}
	
	public void setCoinsBarLeftTopCorner(Point2D coinsBarLeftTopCorner) {
		this.coinsBarLeftTopCorner = coinsBarLeftTopCorner;
	}

	public void setCoinsBarTextLeftTopCorner(Point2D coinsBarTextLeftTopCorner) {
		this.coinsBarTextLeftTopCorner = coinsBarTextLeftTopCorner;
	}

	public void setCoinsBarWidth(int coinsBarWidth) {
		this.coinsBarWidth = coinsBarWidth;
	}
	
	public int getCoinsBarHeight() {
		return coinsBarHeight;
	}

	public void setCoinsBarHeight(int coinsBarHeight) {
		this.coinsBarHeight = coinsBarHeight;
	}

	public void setTimeBarLeftTopCorner(Point2D timeBarLeftTopCorner) {
		this.timeBarLeftTopCorner = timeBarLeftTopCorner;
	}

	public void setTimeBarTextLeftTopCorner(Point2D timeBarTextLeftTopCorner) {
		this.timeBarTextLeftTopCorner = timeBarTextLeftTopCorner;
	}

	public void setTimeBarWidth(int timeBarWidth) {
		this.timeBarWidth = timeBarWidth;
	}

	public int getTimeBarHeight() {
		return timeBarHeight;
	}

	public void setTimeBarHeight(int timeBarHeight) {
		this.timeBarHeight = timeBarHeight;
	}
	
	public float getCoinsBarFontScale() {
		return coinsBarFontScale;
	}

	public void setCoinsBarFontScale(float coinsBarFontScale) {
		this.coinsBarFontScale = coinsBarFontScale;
	}

	public float getTimeBarFontScale() {
		return timeBarFontScale;
	}

	public void setTimeBarFontScale(float timeBarFontScale) {
		this.timeBarFontScale = timeBarFontScale;
	}
	
	public Point2D getPauseMenuLeftTopCorner() {
		return pauseMenuLeftTopCorner;
	}

	public int getPauseMenuWidth() {
		return pauseMenuWidth;
	}

	public int getPauseMenuHeight() {
		return pauseMenuHeight;
	}
	
	/**
	 * Returns the live queue, not a copy.
	 */
	public List<String> getDisplayedText() {
		return displayedText;
	}
	
	/**
	 * Empty strings are ignored. The timer is only started when the queue goes from empty to one
	 * entry, so a message added behind others waits for its turn and does not cut the current one
	 * short.
	 */
	public void setDisplayedText(String displayedText) {
		if (displayedText.length() == 0)
			return;
		this.displayedText.add(displayedText);
		if (this.displayedText.size() == 1) {
			this.remainingTime = 3; // detecting the first appearing new text when the list of texts is empty
		}
	}
	
	public Point2D getDisplayedTextLeftTopCorner() {
		return displayedTextLeftTopCorner;
	}

	public void setDisplayedTextLeftTopCorner(Point2D displayedTextLeftTopCorner) {
		this.displayedTextLeftTopCorner = displayedTextLeftTopCorner;
	}

	public float getDisplayedTextFontScale() {
		return displayedTextFontScale;
	}

	public void setDisplayedTextFontScale(float displayedTextFontScale) {
		this.displayedTextFontScale = displayedTextFontScale;
	}

	// drawing the coins and time bars, the pause menu button and the current text
	public void drawGUI(Camera camera, GameListener listener) {
		
		StaticSprite coinsBar = SpriteContainer.getInstance().getSprite("coinsBar");
		coinsBar.setSpriteSize(coinsBarWidth, coinsBarHeight);
		// The stored corner is the top edge, so the height is subtracted to get the y passed to
		// setSpritePosition. The same is done for the other sprites.
		coinsBar.setSpritePosition(coinsBarLeftTopCorner.getX(), coinsBarLeftTopCorner.getY() - coinsBarHeight);
		coinsBar.draw(camera);

		Integer count = PlayerAccount.getInstance().getPossessedCoins();
		FontDrawer.draw(
				camera,
				count.toString(),
				coinsBarTextLeftTopCorner.getX(),
				coinsBarTextLeftTopCorner.getY(),
				coinsBarFontScale,
				new Color(1f, 1f, 0f, 1f)
			);

		StaticSprite timeBar = SpriteContainer.getInstance().getSprite("timeBar");
		timeBar.setSpriteSize(timeBarWidth, timeBarHeight);
		timeBar.setSpritePosition(timeBarLeftTopCorner.getX(), timeBarLeftTopCorner.getY() - timeBarHeight);
		timeBar.draw(camera);
		
		Float time = listener.getMapGameLogic().getTimeFromMapStart();
		// Shows whole seconds only, for example 12.7 becomes 12.
		Integer seconds = (int)Math.floor(time);
		
		FontDrawer.draw(
				camera,
				seconds.toString(),
				timeBarTextLeftTopCorner.getX(),
				timeBarTextLeftTopCorner.getY(),
				timeBarFontScale,
				new Color(1f, 1f, 0f, 1f)
			);
		
		StaticSprite pauseMenu = SpriteContainer.getInstance().getSprite("pauseMenuButton");
		pauseMenu.setSpriteSize(pauseMenuWidth, pauseMenuHeight);
		pauseMenu.setSpritePosition(pauseMenuLeftTopCorner.getX(), pauseMenuLeftTopCorner.getY() - pauseMenuHeight);
		pauseMenu.draw(camera);
		
		// handling the list of displayed texts
		if (remainingTime > 0 && displayedText.size() > 0) {
			
			FontDrawer.draw(
					camera,
					displayedText.get(0),
					displayedTextLeftTopCorner.getX(),
					displayedTextLeftTopCorner.getY(),
					displayedTextFontScale,
					new Color(1f, 1f, 1f, 1f)
				);
			
			// Subtracting the frame delta makes each message last about three seconds of real
			// time, whatever the frame rate.
			remainingTime -= Gdx.graphics.getDeltaTime();
			
			// removing text from the list when its remainingTime has run out
			if (remainingTime <= 0) {
				// The head is dropped only after it has been shown for its full time. If the queue
				// is now empty, the timer stays at zero or below until setDisplayedText starts it
				// again.
				displayedText.remove(0);
				
				if (displayedText.size() > 0) {
					remainingTime = 3; // setting the remainingTime for the next text on the list
				}
			}
		}
		
	}
}
