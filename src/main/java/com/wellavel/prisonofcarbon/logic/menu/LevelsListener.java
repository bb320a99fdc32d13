package com.wellavel.prisonofcarbon.logic.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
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
import com.wellavel.prisonofcarbon.logic.game.levelinfo.LevelInfoListener;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * The class which is responsible for menu, where player is choosing level to play.
 */
public class LevelsListener extends GameplayModeListener {
    /**
     * Link to main menu class, to be able to return to it.
     */
    private MainMenuListener mainMenu;

    /**
     * Link to groups menu class.
     */
    private GroupsListener groupsListener;

    /**
     * Name of the group of levels, chosen by player.
     */
    private String groupName;

    /**
     * Link to player account.
     */
    private PlayerAccount playerAccount;

    /**
     * Background sprites of the level boxes.
     */
    private StaticSprite backgroundCompleted,
            backgroundIncompleted,
            backgroundLocked;

    /**
     * Black and colored variants of the three honor icons.
     */
    private StaticSprite honor1Incompleted = null,
        honor1Completed = null,
        honor2Incompleted = null,
        honor2Completed = null,
        honor3Incompleted = null,
        honor3Completed = null;

    /**
     * Names of the levels in the group and all level boxes.
     */
    private List<String> levelNames;
    /**
     * Box i belongs to level i + 1 in the player account.
     */
    private List<LevelBox> levelBoxes;

    /**
     * Left-top corner of the back button.
     */
    private Point2D backButtonLeftTopCorner;
    /**
     * Back button width and height.
     */
    private int backButtonWidth,
            backButtonHeight;
    /**
     * Back button sprite.
     */
    private StaticSprite backButtonSprite;

    /**
     * Coordinates, which are used to scroll level boxes.
     */
    private int startY,
            endY;

    /**
     * Clipping area (scissors).
     */
    private int clipX,
            clipY,
            clipWidth,
            clipHeight;

    /**
     * Creating new instance of LevelsListener.
     * @param mainApp Link to main class of application.
     * @param mainMenu Link to main menu class.
     * @param groupsListener Link to group menu class.
     * @param groupName Name of the group of levels, chosen by player.
     */
    public LevelsListener(PrisonOfCarbon mainApp, MainMenuListener mainMenu, GroupsListener groupsListener, String groupName) {
        super(mainApp);

        this.mainMenu = mainMenu;
        this.groupsListener = groupsListener;
        this.groupName = groupName;

        playerAccount = PlayerAccount.getInstance();

        // Getting width and height of screen.
        int w = Gdx.app.getGraphics().getWidth(),
                h = Gdx.app.getGraphics().getHeight();

        // Getting sprite pointers.
        SpriteContainer spriteContainer = SpriteContainer.getInstance();
        LevelContainer levelContainer = LevelContainer.getInstance();

        backgroundCompleted = spriteContainer.getSprite("levelBackgroundCompleted");
        backgroundIncompleted = spriteContainer.getSprite("levelBackgroundIncompleted");
        backgroundLocked = spriteContainer.getSprite("levelBackgroundLocked");

        // Creating level boxes.
        levelNames = levelContainer.getGroup(groupName);
        levelBoxes = new ArrayList<LevelBox>();

        // Layout is taken from the screen height so it scales with resolution; at h = 480 spacing,
        // box height and topY are 10, 60 and 150.
        int spacing = h / 48;
        int topY = h / 4 + h / 16;

        int boxHeight = h / 8;

        for (int i = 0; i < levelNames.size(); i++) {
            // The left edge is 7/8 of half the width left of center and the width is 7/8 of the
            // screen, so the box is centered. For w = 800, h = 480: x = 400 * -7 / 8 = -350, width
            // 700, top of box i = 150 - 70 * i, text scale 0.4.
            LevelBox levelBox = new LevelBox(
                    new Point2D(w / 2 * -7 / 8, topY - (boxHeight + spacing) * i),
                    (int) (w * 0.875f), boxHeight, spacing,
                    new Point2D((int)(w / 2 * -7 / 8 + w * 0.025), topY - h / 24 - (boxHeight + spacing) * i),
                    null,
                    new Point2D(w / 2 * 2 / 16 + h / 32, topY - h / 24 - (boxHeight + spacing) * i),
                    0.4f * h / 480.0f);

            levelBoxes.add(levelBox);
        }

        // Setting back button position and dimensions.
        backButtonLeftTopCorner = new Point2D((int) (-w / 2 + w * 0.02), h / 2 * -23 / 32);
        backButtonWidth = h * 4 / 32;
        backButtonHeight = h * 4 / 32;
        backButtonSprite = spriteContainer.getSprite("backButton");
        backButtonSprite.setSpriteSize(backButtonWidth, backButtonHeight);
        // Sprites are placed by their lower-left corner, so the height is subtracted from the top
        // edge.
        backButtonSprite.setSpritePosition(backButtonLeftTopCorner.getX(), backButtonLeftTopCorner.getY() - backButtonHeight);

        // Setting start and end positions.
        startY = h / 2;
        endY = -h / 2;

        // Setting clipping area.
        clipX = -w / 2;
        // The clip runs from 0.05 h above the back button's top to 0.05 h above topY, hiding boxes
        // over the back button and the group name. For h = 480: clipY = -172 + 24 = -148, height
        // 172 + 150 = 322, top 174.
        clipY = (int) (backButtonLeftTopCorner.getY() + 0.05*h);
        clipWidth = w;
        clipHeight = Math.abs(backButtonLeftTopCorner.getY()) + topY;

        // Getting honors sprites.
        honor1Incompleted = spriteContainer.getSprite("rogueSackBlack");
        honor1Completed = spriteContainer.getSprite("rogueSackColor");
        honor2Incompleted = spriteContainer.getSprite("picklockBlack");
        honor2Completed = spriteContainer.getSprite("picklockColor");
        honor3Incompleted = spriteContainer.getSprite("spikyTrapBlack");
        honor3Completed = spriteContainer.getSprite("spikyTrapColor");
    }

    @Override
    public void create() {
    }

    @Override
    public void update(float deltaTime) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        // Updating.
        float deltaTime = Gdx.graphics.getDeltaTime();
        update(deltaTime);

        // Clearing screen.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        StaticSprite currentBackground;

        // Getting menu background sprite and calling it's drawing.
        StaticSprite menuBackground = mainMenu.getMenuBackgroundSprite();
        menuBackground.draw(mainMenu.getCamera());

        // Drawing back button.
        backButtonSprite.draw(mainMenu.getCamera());

        // Getting width and height of screen.
        int w = Gdx.app.getGraphics().getWidth(),
                h = Gdx.app.getGraphics().getHeight();

        // Drawing group name.
        FontDrawer.draw(mainMenu.getCamera(), groupName, (int) (-w / 2 + w * 0.1), h * 3 / 8 + h / 16, 0.7f * h / 480.0f, new Color(1.0f, 1.0f, 0.0f, 1.0f));

        // Difference between center of screen and start of level boxes.
        int diffY = h / 2 - startY;

        // Getting clipping area.
        Rectangle scissors = new Rectangle();
        Rectangle clipBounds = new Rectangle(clipX, clipY, clipWidth, clipHeight);
        ScissorStack.calculateScissors(mainMenu.getCamera(), mainMenu.getMenuBackgroundSprite().getBatch().getTransformMatrix(), clipBounds, scissors);
        // The pop after the loop must match this push; continue inside the loop does not skip it.
        ScissorStack.pushScissors(scissors);

        // Drawing level boxes.
        for (int i = 0; i < levelBoxes.size(); i++) {
            LevelBox levelBox = levelBoxes.get(i);

            // Skipping boxes lying completely outside the scrolled range.
            if (levelBox.getLeftTopCornerY() > startY && levelBox.getLeftTopCornerY() - levelBox.getHeight() < endY) {
                continue;
            }

            // Values of -1 or less mean not completed; 1 to 3 color that many honor icons.
            int honors = playerAccount.getLevelHonors(groupName, i + 1);

            // Getting box texture and check if it is locked.
            if (honors <= -1) {
                // Levels are numbered from 1 in the player account, so getLevelHonors(groupName,
                // i) is the previous level. An uncompleted level is open only if it is the first
                // one or its predecessor is completed.
                if (i == 0 || playerAccount.getLevelHonors(groupName, i) >= 0) {
                    currentBackground = backgroundIncompleted;
                }
                else {
                    currentBackground = backgroundLocked;
                }
            }
            else {
                currentBackground = backgroundCompleted;
            }

            // Setting and drawing background of the box.
            currentBackground.setSpriteSize(levelBox.getWidth(), levelBox.getHeight());
            currentBackground.setSpritePosition(
                    levelBox.getLeftTopCornerX(),
                    levelBox.getLeftTopCornerY() - levelBox.getHeight() + diffY
            );
            currentBackground.draw(mainMenu.getCamera());

            // Printing description.
            FontDrawer.draw(
                    mainMenu.getCamera(),
                    "Level " + (i + 1),
                    levelBox.getMainDescriptionLeftTopCornerX(),
                    levelBox.getMainDescriptionLeftTopCornerY() + diffY,
                    levelBox.getTextScale(),
                    new Color(1.0f, 1.0f, 1.0f, 1.0f)
            );

            // Printing honor sprites.
            StaticSprite currentHonor1 = honor1Incompleted,
                    currentHonor2 = honor2Incompleted,
                    currentHonor3 = honor3Incompleted;
            if (honors >= 1) {
                currentHonor1 = honor1Completed;
            }
            if (honors >= 2) {
                currentHonor2 = honor2Completed;
            }
            if (honors >= 3) {
                currentHonor3 = honor3Completed;
            }
            // Three icons, each half a box high, sit side by side at offsets 0, height / 2 and
            // height from the info corner. With n honors the first n are colored; an uncompleted
            // level shows all black.
            currentHonor1.setSpriteSize(
                    levelBox.getHeight() / 2,
                    levelBox.getHeight() / 2
            );
            currentHonor1.setSpritePosition(
                    levelBox.getInfoLeftTopCornerX(),
                    levelBox.getInfoLeftTopCornerY() - levelBox.getHeight() / 2 + diffY
            );
            currentHonor1.draw(mainMenu.getCamera());

            currentHonor2.setSpriteSize(
                    levelBox.getHeight() / 2,
                    levelBox.getHeight() / 2
            );
            currentHonor2.setSpritePosition(
                    levelBox.getInfoLeftTopCornerX() + levelBox.getHeight() / 2,
                    levelBox.getInfoLeftTopCornerY() - levelBox.getHeight() / 2 + diffY
            );
            currentHonor2.draw(mainMenu.getCamera());

            currentHonor3.setSpriteSize(
                    levelBox.getHeight() / 2,
                    levelBox.getHeight() / 2
            );
            currentHonor3.setSpritePosition(
                    levelBox.getInfoLeftTopCornerX() + levelBox.getHeight() * 2 / 2,
                    levelBox.getInfoLeftTopCornerY() - levelBox.getHeight() / 2 + diffY
            );
            currentHonor3.draw(mainMenu.getCamera());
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
        // Getting height and width of the screen.
        int gx = Gdx.app.getGraphics().getWidth();
        int gy = Gdx.app.getGraphics().getHeight();

        // Getting ratio of x and y touch coordinates.
        float ratioX = x / gx;
        float ratioY = y / gy;

        // Getting coordinates in camera's coordinate system.
        float touchedX, touchedY;
        // Touch coordinates start at the top-left with y growing downward, while the camera is
        // centered with y growing upward, so y is lerped from +gy / 2 to -gy / 2. On an 800x480
        // screen a tap at (400, 0) maps to (0, 240).
        touchedX = MathFacilities.lerp(-gx / 2, gx / 2, ratioX);
        touchedY = MathFacilities.lerp(gy / 2, -gy / 2, ratioY);

        int diffY = gy / 2 - startY;
        // Boxes are drawn shifted by diffY, so the touch is shifted back by the same amount to
        // test it against the unscrolled box coordinates.
        touchedY -= diffY;

        // Level boxes hit test.
        for (int i = 0; i < levelBoxes.size(); i++) {
            LevelBox levelBox = levelBoxes.get(i);
            if (levelBox.isHit(touchedX, touchedY)) {
                // Skipping boxes outside the visible range.
                if (levelBox.getLeftTopCornerY() > startY || levelBox.getLeftTopCornerY() - levelBox.getHeight() < endY) {
                    continue;
                }

                // Same unlock rule as in render: the first level, a completed level, or a level
                // whose predecessor is completed can be opened.
                if (i == 0 || playerAccount.getLevelHonors(groupName, i + 1) >= 0 || playerAccount.getLevelHonors(groupName, i) >= 0) {
                    // Player hit level button, so switching into Level info menu.
                    playerAccount.setCurrentLevelGroupName(groupName);
                    playerAccount.setCurrentLevelNumber(i + 1);
                    mainApp.setCurrentGameplayMode(new LevelInfoListener(mainApp, mainApp.getGameListener()));

                    // Playing menu click sound.
                    mainMenu.getMenuClickSound().play();
                }

                // Only the first hit box is handled; a locked box takes the tap without any
                // action.
                break;
            }
        }
        // The back button does not scroll, so the shift is undone before its hit test.
        touchedY += diffY;

        // Back button hit test.
        if (touchedX >= backButtonLeftTopCorner.getX() && touchedX < backButtonLeftTopCorner.getX() + backButtonWidth && touchedY <= backButtonLeftTopCorner.getY() && touchedY > backButtonLeftTopCorner.getY() - backButtonHeight) {
            // Player hit the back button, so returning to Groups menu (GroupsListener).
            mainApp.setCurrentGameplayMode(groupsListener);

            // Playing menu click sound.
            mainMenu.getMenuClickSound().play();
        }

        // Every tap is reported as handled, whether or not something was hit.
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
        int dY = (int) deltaY;
        int h = Gdx.app.getGraphics().getHeight();

        startY += dY;
        // startY never exceeds h / 2, so diffY stays at zero or above and the list cannot move
        // below its starting place. Dragging upward (negative deltaY) lowers startY and moves the
        // boxes up. The int cast drops fractions, so moves under one pixel per event are lost.
        if (startY > h / 2) {
            startY = h / 2;
        }

        // The scroll window always spans exactly one screen height.
        endY = startY - h;

        // Needs at least one level, since get on an empty list throws. Scrolling stops once the
        // window's bottom is four box heights below the last box's top, which is three heights
        // below its bottom.
        LevelBox levelBox = levelBoxes.get(levelBoxes.size() - 1);
        if (endY < levelBox.getLeftTopCornerY() - levelBox.getHeight()*4) {
            endY = levelBox.getLeftTopCornerY() - levelBox.getHeight()*4;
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
        return mainMenu.getBackgroundMusic();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning to the groups menu.
        mainApp.setCurrentGameplayMode(groupsListener);
        // Any key returns to the groups menu, yet the key is still reported as unhandled.
        return false;
    }
}
