package com.wellavel.prisonofcarbon.logic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;
import com.wellavel.prisonofcarbon.data.entities.UsableItemObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.facilities.WorldObjectList;
import com.wellavel.prisonofcarbon.data.loaders.MapLoader;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.pausemenu.PauseMenuListener;
import com.wellavel.prisonofcarbon.view.game.GUIDrawer;
import com.wellavel.prisonofcarbon.view.game.InventoryDrawer;
import com.wellavel.prisonofcarbon.view.game.MapDrawer;

import java.util.ArrayList;
import java.util.List;

/**
 * Game screen mode. It owns the logic modules and drawers, advances the world each frame and
 * routes taps to the map, inventory or pause button.
 */
public class GameListener extends GameplayModeListener {
    //sounds
    protected StaticSound victorySound;
    public GameListener(PrisonOfCarbon mainApp) {
        super(mainApp);
        //default logic, drawing and data modules initialization
        playerGameLogic = new PlayerGameLogic(this);
        enemyLogic = new EnemyLogic(this);
        inventoryLogic = new InventoryLogic(this);
        spellLogic = new SpellLogic(this);
        mapDrawer = new MapDrawer();
        inventoryDrawer = new InventoryDrawer(inventoryLogic);
        guiDrawer = new GUIDrawer();
        victorySound = SoundContainer.getInstance().getSound("victory");
        backgroundMusic = (StaticMusic) SoundContainer.getInstance().getSound("gameMusic");
    }
    //initialization of map structure
    public MapGame initMap(FileHandle fileHandle) {
        // This must run before init, update, render or tap, since they all read mapGameLogic. A
        // null map is only logged here.
        MapGame currentMap = MapLoader.readMapFromFile(fileHandle); //load map from provided file
        Gdx.app.log("GameListener", "readMapFromFile is finished");
        if (currentMap != null) {
            Gdx.app.log("GameListener", "map is not null");
        } else {
            Gdx.app.log("GameListener", "map is null");
        }
        mapGameLogic = new MapGameLogic(this, currentMap); //initialize map as loaded
        return currentMap;
    }
    //method to run after loading into level
    public void init(){
        // This needs initMap to have run first.
        enemyLogic.pushAllEnemiesToMove(mapGameLogic.getMap());
    }

    @Override
    public void create() {
        //camera initialization
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        // The viewport is in pixels with the camera at the origin, so world (0,0) is the screen
        // centre. This matches the coordinates that tap and the logic modules compute.
        camera = new OrthographicCamera(w, h);
    }
    @Override
    public void resize(int width, int height) {
        //reinialize camera
        camera = new OrthographicCamera(width, height);
    }

    @Override
    public void update(float deltaTime) {
        //update all objects and remove if something happened to them
        WorldObjectList list = mapGameLogic.getMap().getWorldObjects();
        // Results are gathered and acted on after the loop, so the list is not changed while it is
        // being walked.
        List<WorldObject> wosChange = new ArrayList<>();
        List<WorldObject> wosDeath = new ArrayList<>();
        list.reset();
        while (list.hasNext()) {
            WorldObject wo = list.next();
            int updateResult = wo.update(deltaTime);
            // An update result of 1 means the object moved and 2 means it died. Any other value
            // needs no follow-up.
            if (updateResult == 1) //if object`s position changed, add to list for checking collisions
                wosChange.add(wo);
            else if (updateResult == 2) { //other way if it will die
                wosDeath.add(wo);
            }
        }
        // Dead objects are removed first. The collision pass rebuilds its buckets from the map, so
        // it no longer sees them.
        mapGameLogic.deleteObjects(wosDeath); //delete dead objects
        mapGameLogic.checkCollisions(wosChange); //check collisions
        mapGameLogic.addTimeFromMapStart(deltaTime); //update time from map begin
    }
    @Override
    public void render() {
        // State is advanced before clearing and drawing, so each frame shows the result of this
        // frame's update.
        update(Gdx.graphics.getDeltaTime()); //update game state every frame

        Gdx.gl.glClearColor(0, 0, 0, 1); //color black as base to clean map
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // This is set every frame because initMap replaces mapGameLogic whenever a level is
        // loaded.
        mapDrawer.setMapGameLogic(mapGameLogic);
        mapDrawer.drawMap(getCamera()); //draw map
        inventoryDrawer.drawInventory(getCamera()); //draw inventory
        guiDrawer.drawGUI(getCamera(), this); //draw GUI
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        mainApp.setCurrentGameplayMode(this);
    }

    @Override
    public void dispose() {
    }
    //input control methods
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) { //tap receiving part
        int gx = Gdx.app.getGraphics().getWidth();
        int gy = Gdx.app.getGraphics().getHeight();
        //ratio by touch coordinates
        float xTouchRatio = x / gx;
        float yTouchRatio = y / gy;
        //screen coordinates of touch
        float ax = MathFacilities.lerp(-gx / 2, gx / 2, xTouchRatio);
        float ay = MathFacilities.lerp(gy / 2, -gy / 2, yTouchRatio);

        // Areas are tested in the order map, inventory, pause button. The first one containing the
        // point wins, so any overlap goes to the earlier area.
        if ((ax >= mapGameLogic.getMapLeftTopCorner().getX()) && (ax < mapGameLogic.getMapLeftTopCorner().getX() + mapGameLogic.getWidth())
                && (ay < mapGameLogic.getMapLeftTopCorner().getY()) && (ay >= mapGameLogic.getMapLeftTopCorner().getY()-mapGameLogic.getHeight())) { //checking if taps in map bounds
            Point2D cell = mapGameLogic.convertPixelToCellPosition(ax, ay); //position in map on which tapped
            PlayerGameObject player = mapGameLogic.getMap().getPlayerGameObject();
            playerGameLogic.setDestinationPoint(player, cell); //setting new destination point
        } else if ((ax >= inventoryLogic.getInventoryLeftTopCorner().getX()) && (ax < inventoryLogic.getEndX())
                && (ay <= inventoryLogic.getInventoryLeftTopCorner().getY()) && (ay > inventoryLogic.getInventoryLeftTopCorner().getY()-inventoryLogic.getHeight())) { //checking if taps in inventory bounds
            PlayerGameObject player = mapGameLogic.getMap().getPlayerGameObject();
            // Only x picks the cell; y has already been checked against the inventory strip above.
            UsableItemObject wo = inventoryLogic.checkClickedItem(player.getInventory(),(int) ax, (int)ay); //check by what container tapped
            if (wo != null) { //if an item was tapped
                playerGameLogic.useItem(player, wo); //use this item logic
            }
        } else if ((ax >= guiDrawer.getPauseMenuLeftTopCorner().getX()) && (ax < guiDrawer.getPauseMenuLeftTopCorner().getX()+guiDrawer.getPauseMenuWidth())
                && (ay <= guiDrawer.getPauseMenuLeftTopCorner().getY()) && (ay > guiDrawer.getPauseMenuLeftTopCorner().getY()-guiDrawer.getPauseMenuHeight())) { //checking if taps in pause menu button bounds
            mainApp.setCurrentGameplayMode(new PauseMenuListener(this.mainApp, this)); //opening pause menu screen
            mainApp.getMainMenuListener().getMenuClickSound().play();
        }
        // Every tap is reported as handled, even one outside all three areas.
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

    public StaticSound getVictorySound() {
        return victorySound;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Any key opens a new pause menu, and returning false reports the key as not handled.
        mainApp.setCurrentGameplayMode(new PauseMenuListener(this.mainApp, this)); //open pause menu on any key
        return false;
    }
}
