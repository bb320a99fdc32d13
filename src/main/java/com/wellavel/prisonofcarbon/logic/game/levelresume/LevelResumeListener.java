/*
 * Builds and runs the end-of-level screen, drawn over the finished map. The constructor lays out a
 * frame, three goal rows and three square buttons in a camera whose origin is the screen centre,
 * and on a win it records progress in the player account. Each render redraws the game's map with
 * the game listener's own drawer and camera, then draws this screen's sprites and text on top. A
 * tap is converted from pixels into the same centred coordinates and hit-tested against the stored
 * rectangles to pick the next gameplay mode. Any key press opens the level list instead.
 */
package com.wellavel.prisonofcarbon.logic.game.levelresume;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.facilities.AdditionalGoal;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;
import com.wellavel.prisonofcarbon.logic.menu.GroupsListener;
import com.wellavel.prisonofcarbon.logic.menu.LevelsListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.List;

public class LevelResumeListener extends GameplayModeListener{
    private GameListener gameListener;
    
    /**
     * Picks the win or lose frame, whether goal rows and the Next button are drawn, and whether a
     * tap on the frame may advance to the next level.
     */
    private boolean isVictory;
    
    private MapGame map;
    
    /**
     * Corners are top-left points in centre-origin, y-up coordinates, so every sprite is
     * positioned at its top y minus its height.
     */
    private Point2D frameLeftTopCorner;
    private int frameWidth, frameHeight;
    private StaticSprite frameSprite;
    
    private float fontScale;
    
    private Point2D addGoal1LeftTopCorner, addGoal2LeftTopCorner, addGoal3LeftTopCorner;
    private int addGoalIconHeight;
    private Point2D addGoal1TextLeftTopCorner, addGoal2TextLeftTopCorner, addGoal3TextLeftTopCorner;
    private float addGoalTextFontScale;
    private StaticSprite addGoal1Icon, addGoal2Icon, addGoal3Icon;
    
    private StaticSprite buttonLevels;
    private Point2D buttonLevelsLeftTopCorner;
    private int buttonLevelsSize;
    
    private StaticSprite buttonRestart;
    private Point2D buttonRestartLeftTopCorner;
    private int buttonRestartSize;
    
    private StaticSprite buttonNext;
    private Point2D buttonNextLeftTopCorner;
    private int buttonNextSize;
    
    public LevelResumeListener(PrisonOfCarbon mainApp, GameListener gameListener, boolean isVictory, MapGame map){
        super(mainApp);
        
        this.gameListener = gameListener;
        
        PlayerAccount playerAccount = PlayerAccount.getInstance();
        
        this.isVictory = isVictory;
        
        this.map = map;
        
        int w = Gdx.app.getGraphics().getWidth(); 
        int h = Gdx.app.getGraphics().getHeight();
        
        // A libGDX orthographic camera starts at (0,0), so x runs from -w/2 to w/2 and y from -h/2
        // to h/2, with the origin at the screen centre.
        camera = new OrthographicCamera(w, h);
        
        // The frame covers the middle two thirds of the width and the middle half of the height.
        // For example, with w=800 and h=480 it spans x from -266 to 267 and y from 120 down to
        // -120.
        frameLeftTopCorner = new Point2D(-w/3, h/4);
        frameWidth = w*2/3;
        frameHeight = h/2;
        if(this.isVictory)
            frameSprite = SpriteContainer.getInstance().getSprite("levelWinScreen");
        else
            frameSprite = SpriteContainer.getInstance().getSprite("levelLoseScreen");
        
        // Text scales with screen height, giving 0.4 at a height of 480 and 0.8 at 960.
        fontScale = h*0.4f/480f;
        
        // The three goal rows sit h/10 apart, with their icons 0.05w inside the frame's left edge.
        // At h=480 the rows' tops are at 48, 0 and -48, and the icons are 43 px tall.
        addGoal1LeftTopCorner = new Point2D((int)(-w/3 + 0.05f*w), h/10);
        addGoal2LeftTopCorner = new Point2D((int)(-w/3 + 0.05f*w), 0);
        addGoal3LeftTopCorner = new Point2D((int)(-w/3 + 0.05f*w), -h/10);
        addGoalIconHeight = (int)(0.09f*h);
        // Text x is the icon x plus the icon width plus another 0.05w gap, and text y is 0.3 of
        // the icon height below the icon top. With w=800 and h=480 this gives -266+80+43.2 =
        // -142.8, cast to -142, and 48-12.96, cast to 35.
        addGoal1TextLeftTopCorner = new Point2D((int)(-w/3 + 0.1f*w + 0.09f*h), (int)(h/10 - addGoalIconHeight*0.3f));
        addGoal2TextLeftTopCorner = new Point2D((int)(-w/3 + 0.1f*w + 0.09f*h), (int)(0 - addGoalIconHeight*0.3f));
        addGoal3TextLeftTopCorner = new Point2D((int)(-w/3 + 0.1f*w + 0.09f*h), (int)(-h/10 - addGoalIconHeight*0.3f));
        addGoalTextFontScale = h*0.31f/480f;
        
        List<AdditionalGoal> addGoals = map.getAdditionalGoals();
        
        // Black icons are the default and are replaced by coloured ones below for goals that were
        // met.
        addGoal1Icon = SpriteContainer.getInstance().getSprite("rogueSackBlack");
        addGoal2Icon = SpriteContainer.getInstance().getSprite("picklockBlack");
        addGoal3Icon = SpriteContainer.getInstance().getSprite("spikyTrapBlack");
        
        buttonLevels = SpriteContainer.getInstance().getSprite("resumeButtonLevels");
        // Levels is aligned with the frame's left edge, Restart is centred on x=0, and Next is
        // aligned with the frame's right edge. All three sit just below the frame, with tops at
        // -h/3.65 (-131 at h=480) and sides of 0.12h (57 px).
        buttonLevelsLeftTopCorner = new Point2D(-w/3, (int)(-h/3.65f));
        buttonLevelsSize = (int)(0.12f*h);
        buttonLevels.setSpriteSize(buttonLevelsSize, buttonLevelsSize);
        buttonLevels.setSpritePosition(buttonLevelsLeftTopCorner.getX(), buttonLevelsLeftTopCorner.getY() - buttonLevelsSize);
        
        buttonRestart = SpriteContainer.getInstance().getSprite("resumeButtonRestart");
        buttonRestartLeftTopCorner = new Point2D((int)(-0.12f*h/2f), (int)(-h/3.65f)); 
        buttonRestartSize = (int)(0.12f*h);
        buttonRestart.setSpriteSize(buttonRestartSize, buttonRestartSize);
        buttonRestart.setSpritePosition(buttonRestartLeftTopCorner.getX(), buttonRestartLeftTopCorner.getY() - buttonRestartSize);
        
        buttonNext = SpriteContainer.getInstance().getSprite("resumeButtonNext");
        buttonNextLeftTopCorner = new Point2D((int)(w/3 - 0.12f*h), (int)(-h/3.65f));
        buttonNextSize = (int)(0.12f*h);
        buttonNext.setSpriteSize(buttonNextSize, buttonNextSize);
        buttonNext.setSpritePosition(buttonNextLeftTopCorner.getX(), buttonNextLeftTopCorner.getY() - buttonNextSize);
        
        // Only a win changes the account. Goals are checked in order and each is tested only if
        // the one before it was met, so the level is marked won with 1, 2 or 3 for the run of
        // goals met from the first, or 0 if the first fails. If goals one and three are met but
        // not two, only goal one turns coloured and the level is marked won with 1. The list must
        // hold at least three goals.
        if(isVictory){
            this.gameListener.getVictorySound().play();
            playerAccount.addLevelsCompleted(gameListener.getGuiDrawer());
            if(addGoals.get(0).hasBeenMet(map, this.gameListener.getMapGameLogic().getTimeFromMapStart())){
                addGoal1Icon = SpriteContainer.getInstance().getSprite("rogueSackColor");
                playerAccount.makeCurrentLevelWon(1);
                if(addGoals.get(1).hasBeenMet(map, this.gameListener.getMapGameLogic().getTimeFromMapStart())){
                    addGoal2Icon = SpriteContainer.getInstance().getSprite("picklockColor");
                    playerAccount.makeCurrentLevelWon(2);
                    if(addGoals.get(2).hasBeenMet(map, this.gameListener.getMapGameLogic().getTimeFromMapStart())){
                        addGoal3Icon = SpriteContainer.getInstance().getSprite("spikyTrapColor");
                        playerAccount.makeCurrentLevelWon(3);
                    }
                }
            }
            else{
                playerAccount.makeCurrentLevelWon(0);
            }
        }
    }
    
    @Override
    public void update(float deltaTime){
        
    }
    
    @Override
    public void create(){
        
    }
    
    @Override
    public void resize(int width, int height){
        // Only the game listener is resized; this screen's camera and layout keep their
        // construction-time values.
        gameListener.resize(width, height);
    }
    
    @Override
    public void render() {
        // The screen is cleared first, then the level map is drawn with the game's camera so the
        // finished level stays visible behind the frame.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
        
        gameListener.getMapDrawer().setMapGameLogic(gameListener.getMapGameLogic());
        gameListener.getMapDrawer().drawMap(gameListener.getCamera());
        
        // The frame's size and position are reapplied on every frame, while the buttons' were set
        // once in the constructor.
        frameSprite.setSpriteSize(frameWidth, frameHeight);
        frameSprite.setSpritePosition(frameLeftTopCorner.getX(), frameLeftTopCorner.getY() - frameHeight);
        frameSprite.draw(camera);
        
        // The screen size is re-read only for the title offsets; every other position comes from
        // the fields computed at construction.
        int w = Gdx.app.getGraphics().getWidth(); 
        int h = Gdx.app.getGraphics().getHeight();
        if(isVictory){
            // The title sits 0.075w right of the frame's left edge and 0.04h below its top, at 1.2
            // times the base font scale.
            FontDrawer.draw(camera, "You escaped successfully!", frameLeftTopCorner.getX() + (int)(0.075f*w), (int)(frameLeftTopCorner.getY() - 0.04f*h), fontScale*1.2f, new Color(1f, 1f, 1f, 1f));
            
            addGoal1Icon.setSpriteSize(addGoalIconHeight, addGoalIconHeight);
            addGoal2Icon.setSpriteSize(addGoalIconHeight, addGoalIconHeight);
            addGoal3Icon.setSpriteSize(addGoalIconHeight, addGoalIconHeight);
            addGoal1Icon.setSpritePosition(addGoal1LeftTopCorner.getX(), addGoal1LeftTopCorner.getY() - addGoalIconHeight);
            addGoal2Icon.setSpritePosition(addGoal2LeftTopCorner.getX(), addGoal2LeftTopCorner.getY() - addGoalIconHeight);
            addGoal3Icon.setSpritePosition(addGoal3LeftTopCorner.getX(), addGoal3LeftTopCorner.getY() - addGoalIconHeight);
            addGoal1Icon.draw(camera);
            addGoal2Icon.draw(camera);
            addGoal3Icon.draw(camera);
            
            List<AdditionalGoal> addGoals = map.getAdditionalGoals();
            
            // Goal texts are read from the map on every frame, in the same order as icons 1 to 3.
            FontDrawer.draw(camera, addGoals.get(0).getText(), addGoal1TextLeftTopCorner.getX(), addGoal1TextLeftTopCorner.getY(), addGoalTextFontScale, new Color(1f, 1f, 1f, 1f));
            FontDrawer.draw(camera, addGoals.get(1).getText(), addGoal2TextLeftTopCorner.getX(), addGoal2TextLeftTopCorner.getY(), addGoalTextFontScale, new Color(1f, 1f, 1f, 1f));
            FontDrawer.draw(camera, addGoals.get(2).getText(), addGoal3TextLeftTopCorner.getX(), addGoal3TextLeftTopCorner.getY(), addGoalTextFontScale, new Color(1f, 1f, 1f, 1f));
        }
        else{
            // x is the frame's left edge divided by 2.9, so with w=800 it is -266/2.9, cast to
            // -91, near the centre. y is 0.02h above centre.
            FontDrawer.draw(camera, "Try again!", (int)(frameLeftTopCorner.getX()/2.9f), (int)(0.02f*h), fontScale*1.3f, new Color(1f, 1f, 1f, 1f));
        }
        
        // Next is drawn only on a win, but tap still hit-tests its area after a defeat and then
        // behaves like a tap on the frame.
        buttonLevels.draw(camera);
        buttonRestart.draw(camera);
        if(isVictory)
            buttonNext.draw(camera);
    }
    
    @Override
    public void pause(){
        
    }

    @Override
    public void resume(){
        
    }

    @Override
    public void dispose(){
        
    }
    
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Returns false so the gesture continues on to tap, which does all the hit-testing.
        return false;
    }
    
    @Override
    public boolean tap(float x, float y, int count, int button) {
    	int gx = Gdx.app.getGraphics().getWidth();
    	int gy = Gdx.app.getGraphics().getHeight();
    	
    	// Pixel coordinates become fractions of the screen, then are mapped into the camera's
    	// range. y is mapped from gy/2 down to -gy/2 because screen y grows downward while camera
    	// y grows upward.
    	float ratioX = x / gx;
    	float ratioY = y / gy;
    	
    	float touchedX = MathFacilities.lerp(-gx/2, gx/2, ratioX);
    	float touchedY = MathFacilities.lerp(gy/2, -gy/2, ratioY);
        
        // Each rectangle includes its left and top edges and excludes its right and bottom edges.
        // The whole frame acts as a continue button, alongside Next.
        if (touchedX >= frameLeftTopCorner.getX() && touchedX < frameLeftTopCorner.getX() + frameWidth 
        		&& touchedY <= frameLeftTopCorner.getY() && touchedY > frameLeftTopCorner.getY() - frameHeight
        		|| touchedX >= buttonNextLeftTopCorner.getX() && touchedX < buttonNextLeftTopCorner.getX() + buttonNextSize 
        		&& touchedY <= buttonNextLeftTopCorner.getY() && touchedY > buttonNextLeftTopCorner.getY() - buttonNextSize) {
            // touched the frame or button next
            if(isVictory){
                // When this returns true, group completion is recorded and the group menu opens.
                // The early return skips the click sound played on the other paths.
                boolean result = PlayerAccount.getInstance().setNextLevelNumber();
                if(result){
                    PlayerAccount.getInstance().addGroupsCompleted(gameListener.getGuiDrawer());
                    mainApp.setCurrentGameplayMode(new GroupsListener(mainApp, mainApp.getMainMenuListener()));
                    return true;
                }
            }
            // Reached on a defeat or when the call above returns false, and opens level info with
            // this screen's game listener. The mode is switched before the click sound is played.
            mainApp.setCurrentGameplayMode(new LevelInfoListener(mainApp, gameListener));
            mainApp.getMainMenuListener().getMenuClickSound().play();
        }
        else if (touchedX >= buttonLevelsLeftTopCorner.getX() && touchedX < buttonLevelsLeftTopCorner.getX() + buttonLevelsSize 
        		&& touchedY <= buttonLevelsLeftTopCorner.getY() && touchedY > buttonLevelsLeftTopCorner.getY() - buttonLevelsSize) {
            // touched button levels 
            mainApp.setCurrentGameplayMode(new LevelsListener(mainApp, mainApp.getMainMenuListener(),
            		new GroupsListener(mainApp, mainApp.getMainMenuListener()), PlayerAccount.getInstance().getCurrentLevelGroupName()));
            mainApp.getMainMenuListener().getMenuClickSound().play();
        }
        else if (touchedX >= buttonRestartLeftTopCorner.getX() && touchedX < buttonRestartLeftTopCorner.getX() + buttonRestartSize 
        		&& touchedY <= buttonRestartLeftTopCorner.getY() && touchedY > buttonRestartLeftTopCorner.getY() - buttonRestartSize) {
            // touched button restart level
            mainApp.setCurrentGameplayMode(new LevelInfoListener(mainApp, mainApp.getGameListener()));
            mainApp.getMainMenuListener().getMenuClickSound().play();
        }
        
        // A tap is reported as handled even when it hits no button.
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
    public StaticMusic getBackgroundMusic() {
        // Returns the game's music, so the track started during the level carries on into this
        // screen.
        return gameListener.getBackgroundMusic();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Any key opens the level list for the player's current group, with a fresh group menu
        // built to go back to.
        mainApp.setCurrentGameplayMode(new LevelsListener(mainApp, mainApp.getMainMenuListener(),
        		new GroupsListener(mainApp, mainApp.getMainMenuListener()), PlayerAccount.getInstance().getCurrentLevelGroupName()));
        return false;
    }
}
