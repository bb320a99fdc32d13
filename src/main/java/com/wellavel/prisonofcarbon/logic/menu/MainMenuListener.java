/*
 * Builds and runs the main menu screen. The constructor reads the screen size once and lays out
 * every button, plus the logo and a background that fills the screen, in camera space. That space
 * has its origin at the centre and y growing upward. render() calls update() to count down the
 * timed greeting text, then draws all sprites, choosing images by player progress and sound
 * setting. tap() converts the touch to the same space and tests each stored rectangle in a fixed
 * order. A hit either switches the app to another screen listener, shows a random greeting,
 * toggles sound or exits.
 */
package com.wellavel.prisonofcarbon.logic.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.RandomContainer;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.ArrayList;
import java.util.List;

public class MainMenuListener extends GameplayModeListener {
	
	/**
	 * Nine greeting lines, filled in the constructor; tapping the logo picks one at random.
	 */
	List<String> greetingsTexts = new ArrayList<String>();
	
	/**
	 * Each element is stored by its left-top corner, with its sprite placed at corner y minus
	 * height because sprites are positioned by their bottom edge. tap() tests against these same
	 * fields.
	 */
	private Point2D logoLeftTopCorner;
	private int logoWidth;
	private int logoHeight;
	private StaticSprite logoSprite;
	
	/**
	 * The resume rectangle is shared by resumeSprite and newGameSprite; render() picks one, but
	 * both are placed identically so the hit area is the same.
	 */
	private Point2D resumeLeftTopCorner;
	private int resumeSize;
	private StaticSprite resumeSprite;
	private StaticSprite newGameSprite;
	
	private Point2D levelsLeftTopCorner;
	private int levelsSize;
	private StaticSprite levelsSprite;
	
	private Point2D achievementsLeftTopCorner;
	private int achievementsSize;
	private StaticSprite achievementsSprite;
	
	private Point2D creditsLeftTopCorner;
	private int creditsSize;
	private StaticSprite creditsSprite;
	
	private StaticSprite menuBackground;
	
	/**
	 * An empty string means no greeting is shown; update() and render() both test for emptiness.
	 */
	private String displayedText;
	/**
	 * Seconds left before displayedText is cleared; 0 when nothing is shown.
	 */
	private float displayedTime;
	private Point2D displayedTextLeftTopCorner;
	
	protected StaticSound menuClickSound;
	
	private Point2D backButtonLeftTopCorner;
	private int backButtonWidth;
	private int backButtonHeight;
	private StaticSprite backButtonSprite;
	
	private Point2D soundButtonLeftTopCorner;
	private int soundButtonWidth;
	private int soundButtonHeight;
	private StaticSprite soundOffButtonSprite;
	private StaticSprite soundOnButtonSprite;
	
	private Point2D infoButtonLeftTopCorner;
	private int infoButtonWidth;
	private int infoButtonHeight;
	private StaticSprite infoButtonSprite;
	
	private PlayerAccount playerAccount;
	
	public MainMenuListener(PrisonOfCarbon mainApp) {
		super(mainApp);
		// create() must run before layout so the camera exists; layout itself only needs the
		// screen size.
		this.create();
		int w = Gdx.app.getGraphics().getWidth();
		int h = Gdx.app.getGraphics().getHeight();
		SpriteContainer spriteContainer = SpriteContainer.getInstance();
		
		// For an 800x480 screen: x = -200 - 136 = -336 and y = 210. With width 666 and height 120,
		// the logo spans y 210 down to 90.
		this.logoLeftTopCorner = new Point2D((int) (-w / 4 - 0.17 * w), (int) (+(0.875 * h) / 2.0));
		this.logoWidth = (int) (w / 1.2);
		this.logoHeight = h / 4;
		this.logoSprite = spriteContainer.getSprite("logo");
		this.logoSprite.setSpriteSize(this.logoWidth, this.logoHeight);
		this
			.logoSprite
			.setSpritePosition(this.logoLeftTopCorner.getX(), this.logoLeftTopCorner.getY()
				- this.logoHeight);
		
		// At 800x480, the corner is (-300, 88) and the size is 266 (w/3), so the button sits just
		// below the logo's bottom edge at 90.
		this.resumeLeftTopCorner = new Point2D((int) (-0.375 * w), (int) (0.185 * h));
		this.resumeSize = w / 3;
		this.resumeSprite = spriteContainer.getSprite("menuButtonResume");
		this.resumeSprite.setSpriteSize(this.resumeSize, this.resumeSize);
		this
			.resumeSprite
			.setSpritePosition(this.resumeLeftTopCorner.getX(), this.resumeLeftTopCorner.getY()
				- this.resumeSize);

		this.newGameSprite = spriteContainer.getSprite("menuButtonNewGame");
		this.newGameSprite.setSpriteSize(this.resumeSize, this.resumeSize);
		this
			.newGameSprite
			.setSpritePosition(this.resumeLeftTopCorner.getX(), this.resumeLeftTopCorner.getY()
				- this.resumeSize);

		// At 800x480, x = 100 - 64 = 36, which puts the right-column buttons 70 units to the right
		// of the left column's edge at -34.
		this.levelsLeftTopCorner = new Point2D((int) (+(0.125 * w) - 0.08 * w), (int) (0.185 * h));
		this.levelsSize = w / 3;
		this.levelsSprite = spriteContainer.getSprite("menuButtonLevels");
		this.levelsSprite.setSpriteSize(this.levelsSize, this.levelsSize);
		this
			.levelsSprite
			.setSpritePosition(this.levelsLeftTopCorner.getX(), this.levelsLeftTopCorner.getY()
				- this.levelsSize);
		
		// The second row starts at y = -51 for h = 480, directly under the first row, which ends
		// at 88 - 266 = -178. The rows overlap vertically, so tap() relies on its else-if order to
		// settle a touch in the shared band.
		this.achievementsLeftTopCorner = new Point2D((int) (-0.375 * w), (int) (-0.1075 * h));
		this.achievementsSize = w / 3;
		this.achievementsSprite = spriteContainer.getSprite("menuButtonAchievements");
		this.achievementsSprite.setSpriteSize(this.achievementsSize, this.achievementsSize);
		this.achievementsSprite.setSpritePosition(
			this.achievementsLeftTopCorner.getX(),
			this.achievementsLeftTopCorner.getY() - this.achievementsSize
			);
		
		this.creditsLeftTopCorner = new Point2D((int) (+(0.125 * w) - 0.08 * w), (int) (-0.1075 * h));
		this.creditsSize = w / 3;
		this.creditsSprite = spriteContainer.getSprite("menuButtonCredits");
		this.creditsSprite.setSpriteSize(this.creditsSize, this.creditsSize);
		this
			.creditsSprite
			.setSpritePosition(this.creditsLeftTopCorner.getX(), this.creditsLeftTopCorner.getY()
				- this.creditsSize);
		
		this.menuBackground = spriteContainer.getSprite("menuBackground");
		this.menuBackground.setSpriteSize(w, h);
		// Centred at the origin, the background covers the whole camera view, from (-w/2, -h/2) to
		// (w/2, h/2).
		this.menuBackground.setSpritePosition(-w / 2, -h / 2);

		this.greetingsTexts.add("Thank you for playing!");
		this.greetingsTexts.add("Appreciate you still remember 'Wielki Mistrz'");
		this.greetingsTexts.add("I have too few followers on Twitter. Too few...");
		this.greetingsTexts.add("Select a cell after touching a spell");
		this.greetingsTexts.add("Thank you my QA Special Team!");
		this.greetingsTexts.add("Thank you, creators of sounds and music!");
		this.greetingsTexts.add("Do you think it should be a store here?");
		this.greetingsTexts.add("Ooo, you've just found destination of logo");
		this.greetingsTexts.add("I'm not a good artist, sorry for that");
		
		this.displayedText = "";
		this.displayedTime = 0;
		// This sits slightly above the logo's top edge (222 versus 210 at h = 480), so the
		// greeting appears over the logo.
		this.displayedTextLeftTopCorner = new Point2D((int) (-w / 4 - 0.17 * w), (int) (+(0.925 * h) / 2.0));
		
		this.menuClickSound = SoundContainer.getInstance().getSound("menuClick");
		// The cast assumes the "menuMusic" entry is a StaticMusic; tap() later stops or plays it
		// when sound is toggled.
		this.backgroundMusic = (StaticMusic) SoundContainer.getInstance().getSound("menuMusic");

		// For h = 480, the y value is -23*240/32 = -172 after integer truncation, and the square
		// side is 60, so the button spans y -172 to -232, just inside the bottom edge at -240.
		this.backButtonLeftTopCorner = new Point2D((int) (-w / 2 + 0.02 * w), -23 * (h / 2) / 32);
		this.backButtonWidth = 4 * h / 32;
		this.backButtonHeight = 4 * h / 32;
		this.backButtonSprite = spriteContainer.getSprite("exitButton");
		this.backButtonSprite.setSpriteSize(this.backButtonWidth, this.backButtonHeight);
		this
			.backButtonSprite
			.setSpritePosition(this.backButtonLeftTopCorner.getX(),
				this.backButtonLeftTopCorner.getY()
				- this.backButtonHeight);

		// At 800x480, x = 400 - 32 - 120 = 248, so the sound button spans 248 to 308. That leaves
		// a 16-unit gap before the info button at 324.
		this.soundButtonLeftTopCorner = new Point2D((int) (w / 2 - 0.04 * w - 8 * h / 32), -23 * (h / 2) / 32);
		this.soundButtonWidth = 4 * h / 32;
		this.soundButtonHeight = 4 * h / 32;
		this.soundOffButtonSprite = spriteContainer.getSprite("soundOffButton");
		this.soundOffButtonSprite.setSpriteSize(this.soundButtonWidth, this.soundButtonHeight);
		this
			.soundOffButtonSprite
			.setSpritePosition(this.soundButtonLeftTopCorner.getX(),
				this.soundButtonLeftTopCorner.getY()
				- this.soundButtonHeight);
		// Both sound sprites share one rectangle; render() draws only the one matching the current
		// setting.
		this.soundOnButtonSprite = spriteContainer.getSprite("soundOnButton");
		this.soundOnButtonSprite.setSpriteSize(this.soundButtonWidth, this.soundButtonHeight);
		this
			.soundOnButtonSprite
			.setSpritePosition(this.soundButtonLeftTopCorner.getX(),
				this.soundButtonLeftTopCorner.getY()
				- this.soundButtonHeight);
		
		// At 800x480, x = 400 - 16 - 60 = 324, so the info button ends at 384, 16 units from the
		// right edge.
		this.infoButtonLeftTopCorner = new Point2D((int) (w / 2 - 0.02 * w - 4 * h / 32), -23 * (h / 2) / 32);
		this.infoButtonWidth = 4 * h / 32;
		this.infoButtonHeight = 4 * h / 32;
		this.infoButtonSprite = spriteContainer.getSprite("infoButton");
		this.infoButtonSprite.setSpriteSize(this.infoButtonWidth, this.infoButtonHeight);
		this
			.infoButtonSprite
			.setSpritePosition(this.infoButtonLeftTopCorner.getX(),
				this.infoButtonLeftTopCorner.getY()
				- this.infoButtonHeight);
		
		this.playerAccount = PlayerAccount.getInstance();
	}
	
	@Override
	public void update(float deltaTime) {
		// The countdown runs only while text is shown. When it reaches or passes zero, the time is
		// clamped to 0 and the text is cleared, so a late frame never leaves a negative timer.
		if(this.displayedTime > 0 && !this.displayedText.isEmpty()) {
			this.displayedTime -= deltaTime;
			if(this.displayedTime <= 0) {
				this.displayedTime = 0;
				this.displayedText = "";
			}
		}
	}
	
	@Override
	public void create() {
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		// The camera is sized in pixels, which makes one world unit equal one screen pixel at
		// creation time.
		this.camera = new OrthographicCamera(width, height);
	}
	
	@Override
	public void resize(int width, int height) {
		// Only the camera is replaced. The sprite positions and hit rectangles computed in the
		// constructor from the earlier screen size stay as they were.
		this.camera = new OrthographicCamera(width, height);
	}
	
	@Override
	public void render() {
		this.update(Gdx.graphics.getDeltaTime());
		
			Gdx.gl.glClearColor(0, 0, 0, 1);
			// 16384 is the colour buffer bit
			Gdx.gl.glClear(16384);
		
		int h = Gdx.app.getGraphics().getHeight();

		StaticSprite currentResumeSprite;
		// A player with zero completed levels sees the new-game image; any other count shows the
		// resume image.
		if(this.playerAccount.getLevelsCompleted() == 0) {
			currentResumeSprite = this.newGameSprite;
		}
		else {
			currentResumeSprite = this.resumeSprite;
		}

		StaticSprite currentSoundSprite;
		// Only the value 1 counts as enabled; any other value shows the sound-off image.
		if(this.playerAccount.getSoundEnabled() == 1) {
			currentSoundSprite = this.soundOnButtonSprite;
		}
		else {
			currentSoundSprite = this.soundOffButtonSprite;
		}
		
		//Background
		this.menuBackground.draw(this.camera);
		
		//Bottom-Left button
		this.backButtonSprite.draw(this.camera);
		//Bottom-Right buttons
		currentSoundSprite.draw(this.camera);
		// Draw order sets layering: the background goes first so every later sprite and the text
		// paint over it.
		this.infoButtonSprite.draw(this.camera);
		
		//Logo
		this.logoSprite.draw(this.camera);
		
		//Top-Left button
		currentResumeSprite.draw(this.camera);
		//Top-Right button
		this.levelsSprite.draw(this.camera);
		//Bottom-Left button
		this.achievementsSprite.draw(this.camera);
		//Bottom-Right button
		this.creditsSprite.draw(this.camera);
		
		//Texts
		if(!this.displayedText.isEmpty())	
			FontDrawer.draw(this.camera, this.displayedText, this.displayedTextLeftTopCorner.getX(), this.displayedTextLeftTopCorner.getY(), 0.4f * ((float)h / 480), new Color(1, 1, 1, 1));
	}
	
	@Override
	public void pause() {
		
	}
	
	@Override
	public void resume() {
		// Re-registers this listener as the app's active mode when the application resumes.
		mainApp.setCurrentGameplayMode(this);
	}
	
	@Override
	public void dispose() {
		
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Returning false leaves touchDown unhandled, so taps are handled only through tap().
		return false;
	}
	
	@Override
	public boolean tap(float x, float y, int count, int button) {
		int gx = Gdx.app.getGraphics().getWidth();
		int gy = Gdx.app.getGraphics().getHeight();
		float ratioX = x/gx;
		float ratioY = y/gy;
		// The screen fraction goes to MathFacilities.lerp with the world's edges. For y the bounds
		// are given top first, because screen y grows downward while camera y grows upward.
		float touchedX = MathFacilities.lerp(-gx/2, gx/2, ratioX);
		float touchedY = MathFacilities.lerp(gy/2, -gy/2, ratioY);
		
		// Each test is half-open: the left and top edges are inclusive, the right and bottom edges
		// exclusive. The first matching branch wins, so the order of these checks decides touches
		// where rectangles overlap.
		if(touchedX >= this.resumeLeftTopCorner.getX() && touchedX < this.resumeLeftTopCorner.getX() + this.resumeSize && touchedY <= this.resumeLeftTopCorner.getY() && touchedY > this.resumeLeftTopCorner.getY() - this.resumeSize) {
			// This path goes to LevelInfoListener with the app's game listener, while the other
			// screen buttons pass this menu instance.
			mainApp.setCurrentGameplayMode(new LevelInfoListener(mainApp, mainApp.getGameListener()));	
			this.menuClickSound.play();
		}
		else if(touchedX >= this.levelsLeftTopCorner.getX() && touchedX < this.levelsLeftTopCorner.getX() + this.levelsSize && touchedY <= this.levelsLeftTopCorner.getY() && touchedY > this.levelsLeftTopCorner.getY() - this.levelsSize) {
			mainApp.setCurrentGameplayMode(new GroupsListener(mainApp, this));	
			this.menuClickSound.play();
		}
		else if(touchedX >= this.achievementsLeftTopCorner.getX() && touchedX < this.achievementsLeftTopCorner.getX() + this.achievementsSize && touchedY <= this.achievementsLeftTopCorner.getY() && touchedY > this.achievementsLeftTopCorner.getY() - this.achievementsSize) {
			mainApp.setCurrentGameplayMode(new AchievementsListener(mainApp, this));	
			this.menuClickSound.play();
		}
		else if(touchedX >= this.creditsLeftTopCorner.getX() && touchedX < this.creditsLeftTopCorner.getX() + this.creditsSize && touchedY <= this.creditsLeftTopCorner.getY() && touchedY > this.creditsLeftTopCorner.getY() - this.creditsSize) {
			mainApp.setCurrentGameplayMode(new CreditsListener(mainApp, this));	
			this.menuClickSound.play();
		}
		else if(touchedX >= this.logoLeftTopCorner.getX() && touchedX < this.logoLeftTopCorner.getX() + this.logoWidth && touchedY <= this.logoLeftTopCorner.getY() && touchedY > this.logoLeftTopCorner.getY() - this.logoHeight) {
			// The index comes from nextInt(size), giving one of the nine greetings, which is shown
			// for 3 seconds via update().
			this.displayedText = this.greetingsTexts.get(RandomContainer.getInstance().nextInt(this.greetingsTexts.size()));
			this.displayedTime = 3f;
			this.menuClickSound.play();
		}
		else if(touchedX >= this.backButtonLeftTopCorner.getX() && touchedX < this.backButtonLeftTopCorner.getX() + this.backButtonWidth && touchedY <= this.backButtonLeftTopCorner.getY() && touchedY > this.backButtonLeftTopCorner.getY() - this.backButtonHeight) {
			// The click sound is started before exit is requested, so it may not finish playing.
			this.menuClickSound.play();	
			Gdx.app.exit();
		}
		else if(touchedX >= this.soundButtonLeftTopCorner.getX() && touchedX < this.soundButtonLeftTopCorner.getX() + this.soundButtonWidth && touchedY <= this.soundButtonLeftTopCorner.getY() && touchedY > this.soundButtonLeftTopCorner.getY() - this.soundButtonHeight) {
			// The setting is toggled first, then the music is stopped or started to match the new
			// value.
			this.playerAccount.toggleSoundEnabled();
			if(this.playerAccount.getSoundEnabled() == 0) {
				this.backgroundMusic.stop();
			}
			else {
				this.backgroundMusic.play();
			}
			this.menuClickSound.play();
		}
		else if(touchedX >= this.infoButtonLeftTopCorner.getX() && touchedX < this.infoButtonLeftTopCorner.getX() + this.infoButtonWidth && touchedY <= this.infoButtonLeftTopCorner.getY() && touchedY > this.infoButtonLeftTopCorner.getY() - this.infoButtonHeight) {
			mainApp.setCurrentGameplayMode(new InfoGameListener(mainApp, this));	
			this.menuClickSound.play();
		}	
		// The tap is reported as handled even when it hits no button.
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
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Any key, not only a back key, asks the application to exit.
		Gdx.app.exit();
		return false;		
	}


	public StaticSprite getMenuBackgroundSprite() {
		// Returns the full-screen background sprite as sized and positioned in the constructor.
		return menuBackground;
	}
	
	public StaticSound getMenuClickSound() {
		return menuClickSound;
	}

}
