/*
 * Shows a level's intro card over its map before play starts, and prepares the game listener for
 * that level. The constructor reads the current level group and number from the player account and
 * loads that map, falling back to the first level if none is found. It installs fresh map logic on
 * the game listener, empties the player's inventory and lays out the frame and three goal rows
 * from the screen size. Each frame draws the map with the game camera, then the card with this
 * screen's own camera. A tap inside the card starts the game, and any key goes back to the level
 * list.
 */
package com.wellavel.prisonofcarbon.logic.game.levelinfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.facilities.AdditionalGoal;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.LevelContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.logic.game.MapGameLogic;
import com.wellavel.prisonofcarbon.logic.menu.GroupsListener;
import com.wellavel.prisonofcarbon.logic.menu.LevelsListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.List;

public class LevelInfoListener extends GameplayModeListener
{
    private GameListener gameListener;
    private String levelGroupName;
    private int levelNumber;
    /**
     * Card rectangle in centre-origin coordinates with y up; the card spans down from this corner
     * by frameHeight.
     */
    private Point2D frameLeftTopCorner;
    private int frameWidth;
    private int frameHeight;
    private StaticSprite frameSprite;
    private float fontScale;
    /**
     * Top-left corners of the three goal-icon rows, stacked a tenth of the screen height apart.
     */
    private Point2D addGoal1LeftTopCorner;
    private Point2D addGoal2LeftTopCorner;
    private Point2D addGoal3LeftTopCorner;
    private int addGoalIconHeight;
    /**
     * Text for each goal sits right of its icon and slightly below the row's top edge.
     */
    private Point2D addGoal1TextLeftTopCorner;
    private Point2D addGoal2TextLeftTopCorner;
    private Point2D addGoal3TextLeftTopCorner;
    private float addGoalTextFontScale;
    private StaticSprite addGoal1Icon;
    private StaticSprite addGoal2Icon;
    private StaticSprite addGoal3Icon;
    private MapGame map;

    public LevelInfoListener(PrisonOfCarbon mainApp, GameListener gameListener)
    {
        super(mainApp);

        this.gameListener = gameListener;
        // The level is fixed when the screen is built, so later account changes do not affect this
        // card.
        this.levelGroupName = PlayerAccount.getInstance().getCurrentLevelGroupName();
        this.levelNumber = PlayerAccount.getInstance().getCurrentLevelNumber();

        int w = Gdx.app.getGraphics().getWidth();
        int h = Gdx.app.getGraphics().getHeight();
        // This camera keeps the construction-time screen size; resize forwards only to the game
        // listener.
        camera = new OrthographicCamera(w, h);
        // For an 800x480 screen the corner is (-266, 120) with width 533 and height 240, centring
        // the card in x -266..266 and y 120..-120.
        this.frameLeftTopCorner = new Point2D(-w / 3, h / 4);
        this.frameWidth = w * 2 / 3;
        this.frameHeight = h / 2;

        this.frameSprite = SpriteContainer.getInstance().getSprite("levelInfoScreen");

        // Scales text with screen height: 0.4 at 480 pixels, 0.8 at 960.
        this.fontScale = 0.4f * h / 480f;

        // For 800x480, -800/3 truncates to -266 and adding 40 gives x -226; the row tops are at y
        // 48, 0 and -48.
        this.addGoal1LeftTopCorner = new Point2D((int)(-w / 3 + w * 0.05f), h / 10);
        addGoal2LeftTopCorner = new Point2D((int)(-w / 3 + w * 0.05f), 0);
        addGoal3LeftTopCorner = new Point2D((int)(-w / 3 + w * 0.05f), -h / 10);
        // For height 480 the icon side is (int)43.2 = 43; the text x becomes (int)(-266 + 80 +
        // 43.2) = -142 and the first text y becomes (int)(48 - 12.9) = 35.
        addGoalIconHeight = (int)(h * 0.09f);
        addGoal1TextLeftTopCorner = new Point2D((int)(-w / 3 + w * 0.1f + h * 0.09f),
                (int)(h / 10 - addGoalIconHeight * 0.3f));
        addGoal2TextLeftTopCorner = new Point2D((int)(-w / 3 + w * 0.1f + h * 0.09f),
                (int)(0 - addGoalIconHeight * 0.3f));
        addGoal3TextLeftTopCorner = new Point2D((int)(-w / 3 + w * 0.1f + h * 0.09f),
                (int)(-h / 10 - addGoalIconHeight * 0.3f));
        addGoalTextFontScale = 0.31f * h / 480f;

        addGoal1Icon = SpriteContainer.getInstance().getSprite("rogueSackBlack");
        addGoal2Icon = SpriteContainer.getInstance().getSprite("picklockBlack");
        addGoal3Icon = SpriteContainer.getInstance().getSprite("spikyTrapBlack");

        LevelContainer levelContainer = LevelContainer.getInstance();

        // Looks up the map by the group name and level number read from the account.
        map = levelContainer.getMap(levelGroupName, levelNumber);

        if(map != null)
        {
            Gdx.app.log("LevelInfoListener", "map is not null");
        }
        else
        {
            Gdx.app.log("LevelInfoListener", "map is null");
            // Falls back to the first level so the rest of the constructor always has a map to
            // work with.
            this.map = levelContainer.getFirstLevel();
            levelGroupName = PlayerAccount.getInstance().getCurrentLevelGroupName();
            levelNumber = PlayerAccount.getInstance().getCurrentLevelNumber();
        }

        // Replaces the game listener's map logic with one built for this map, so the game will
        // play this level from its initial state.
        this.gameListener.setMapGameLogic(new MapGameLogic(this.gameListener, this.map));

        // Must follow the line above, since it reaches the player through the new logic; the
        // player begins the level with an empty inventory.
        this.gameListener.getMapGameLogic().getMap().getPlayerGameObject().getInventory().clear();
        // Clears any message the GUI drawer was still showing from earlier play.
        this.gameListener.getGuiDrawer().setDisplayedText("");
    }

    @Override
    public void update(float deltaTime)
    {

    }

    @Override
    public void create()
    {

    }

    @Override
    public void resize(int width, int height)
    {
        // Only the game listener is resized; this card's layout and camera keep their
        // construction-time values.
        gameListener.resize(width, height);
    }

    @Override
    public void render()
    {
        // The map is drawn first with the game camera, so the card and goal rows that follow with
        // this screen's camera appear on top of it.
        Gdx.gl.glClearColor(0 ,0 , 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        gameListener.getMapDrawer().setMapGameLogic(gameListener.getMapGameLogic());
        gameListener.getMapDrawer().drawMap(gameListener.getCamera());

        frameSprite.setSpriteSize(frameWidth, frameHeight);
        // The sprite is placed by its lower edge, so the top-left corner's y minus the height puts
        // the card's top where the layout expects.
        frameSprite.setSpritePosition(frameLeftTopCorner.getX(), frameLeftTopCorner.getY() - frameHeight);
        frameSprite.draw(camera);

        int h = Gdx.app.getGraphics().getHeight();
        // The title x is half the frame's left x, which is nearer the centre; for 800 pixels that
        // is -133, and the level line below it is at -66.
        FontDrawer.draw(camera, levelGroupName,
                frameLeftTopCorner.getX() / 2,
                (int)(frameLeftTopCorner.getY() - h * 0.04f), fontScale,
                new Color(1, 1, 1, 1));
        FontDrawer.draw(camera, "Level: " + levelNumber,
                frameLeftTopCorner.getX() / 4,
                (int)(frameLeftTopCorner.getY() - h * 0.1f), fontScale, new Color(1, 1, 1, 1));

        addGoal1Icon.setSpriteSize(addGoalIconHeight, addGoalIconHeight);
        addGoal2Icon.setSpriteSize(addGoalIconHeight, addGoalIconHeight);
        addGoal3Icon.setSpriteSize(addGoalIconHeight, addGoalIconHeight);

        addGoal1Icon.setSpritePosition(addGoal1LeftTopCorner.getX(),
                addGoal1LeftTopCorner.getY() - addGoalIconHeight);
        addGoal2Icon.setSpritePosition(addGoal2LeftTopCorner.getX(),
                addGoal2LeftTopCorner.getY() - addGoalIconHeight);
        addGoal3Icon.setSpritePosition(addGoal3LeftTopCorner.getX(),
                addGoal3LeftTopCorner.getY() - addGoalIconHeight);

        addGoal1Icon.draw(camera);
        addGoal2Icon.draw(camera);
        addGoal3Icon.draw(camera);

        // Render expects at least three additional goals, one per icon row at indexes 0, 1 and 2.
        List<AdditionalGoal> addGoals = map.getAdditionalGoals();

        FontDrawer.draw(camera, addGoals.get(0).getText(),
                addGoal1TextLeftTopCorner.getX(), addGoal1TextLeftTopCorner.getY(),
                addGoalTextFontScale, new Color(1, 1, 1, 1));
        FontDrawer.draw(camera, addGoals.get(1).getText(),
                addGoal2TextLeftTopCorner.getX(), addGoal2TextLeftTopCorner.getY(),
                addGoalTextFontScale, new Color(1, 1, 1, 1));
        FontDrawer.draw(camera, addGoals.get(2).getText(),
                addGoal3TextLeftTopCorner.getX(), addGoal3TextLeftTopCorner.getY(),
                addGoalTextFontScale, new Color(1, 1, 1, 1));
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void dispose()
    {

    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean tap(final float x, final float y, int count, int button)
    {
        int gx = Gdx.app.getGraphics().getWidth();
        int gy = Gdx.app.getGraphics().getHeight();
        float ratioX = x / gx;
        float ratioY = y / gy;
        float touchedX = MathFacilities.lerp(-gx / 2, gx / 2, ratioX);
        // Converts the tap to the same centre-origin, y-up coordinates the frame uses, as in the
        // item-use screen.
        float touchedY = MathFacilities.lerp(gy / 2, -gy / 2, ratioY);

        // Hit box matches the drawn card: the left and top edges are inclusive and the right and
        // bottom edges exclusive.
        if (touchedX >= frameLeftTopCorner.getX() &&
                touchedX < frameLeftTopCorner.getX() + frameWidth &&
                touchedY <= frameLeftTopCorner.getY() &&
                touchedY > frameLeftTopCorner.getY() - frameHeight)
        {
            // switch to game
            mainApp.setCurrentGameplayMode(this.gameListener);
            // The game listener is initialised only after it has become the active mode.
            this.gameListener.init();
        }
        // Taps outside the card do nothing but are still reported as handled.
        return true;
    }

    @Override
    public boolean longPress(float x, float y)
    {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button)
    {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY)
    {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance)
    {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }

    @Override
    public StaticMusic getBackgroundMusic()
    {
        return gameListener.getBackgroundMusic();
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // Any key returns to the level list for the account's current group, with a fresh groups
        // screen built as the list's parent.
        mainApp.setCurrentGameplayMode(new LevelsListener(mainApp, mainApp.getMainMenuListener(),
                new GroupsListener(mainApp, mainApp.getMainMenuListener()),
                PlayerAccount.getInstance().getCurrentLevelGroupName()));
        return false;
    }
}
