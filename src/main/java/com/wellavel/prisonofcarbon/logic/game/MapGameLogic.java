package com.wellavel.prisonofcarbon.logic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;
import com.wellavel.prisonofcarbon.data.entities.SpellObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.Inventory;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.facilities.WorldObjectList;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.facilities.PathFinderAlgorithm;
import com.wellavel.prisonofcarbon.logic.game.levelresume.LevelResumeListener;

import java.util.List;

/**
 * Handles the map's placement on screen, pixel-to-cell conversion, per-frame collision dispatch
 * and object removal.
 */
public class MapGameLogic extends Logic { //class containing basically collision checking
    private MapGame map; //map
    private int width; //width of map (in pixels)
    private int height; //height of map (in pixels)
    private Point2D mapLeftTopCorner; //left top corner of map (from it is start)
    private int cellPixelSize; //how cell size is in pixels
    private float timeFromMapStart; //time since map started
    public MapGameLogic(GameplayModeListener listener, MapGame map) {
        super(listener);
        //initialize map structure with real size, position and time
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        this.map = map;
        // Both sides come from the screen width, so the area is square.
        this.width = (int)(w*0.9f);
        this.height = (int)(w*0.9f);
        this.mapLeftTopCorner = new Point2D((int)(-w/2+0.05*w), (int)(-0.3*h+height)); //default map corner
        // This is the largest whole-pixel cell that fits both ways, and it is 0 when the map has
        // more cells than pixels on a side. For 800x480 with a 20x15 map, the area is 720 px
        // square and the cell is 36.
        this.cellPixelSize = Math.min(width/map.getWidth(),height/map.getHeight()); //calculate cell size
        // This centres the drawn width: (800 - 36*20)/2 = 40, so x = -360. The top stays at -0.3*h
        // + height, which is 576 here.
        this.mapLeftTopCorner.setX((int)(-w/2+(w-cellPixelSize*map.getWidth())/2.0f)); //center map horizontally
        this.timeFromMapStart = 0.0f;
    }
    //converts pixel position to cell position
    public Point2D convertPixelToCellPosition(Point2D position) {
        // This scales across the drawn extent with rows growing downward from the corner, as the
        // overload below does. Results truncate toward zero.
        float xRatio = MathFacilities.inverseLerp(mapLeftTopCorner.getX(), mapLeftTopCorner.getX()+map.getWidth()*cellPixelSize, position.getX()); //ratio on which
        float yRatio = MathFacilities.inverseLerp(mapLeftTopCorner.getY(), mapLeftTopCorner.getY()-map.getHeight()*cellPixelSize, position.getY()); //map was tapped
        int retX = (int)MathFacilities.lerp(0, map.getWidth(), xRatio); //x and y cell coordinates
        int retY = (int)MathFacilities.lerp(0, map.getHeight(), yRatio);
        return new Point2D(retX, retY);
    }
    //another function just with separate arguments
    public Point2D convertPixelToCellPosition(float x, float y) {
        // This uses the drawn extent (cells times cell size), and rows grow downward from the top
        // corner. With the 20x15 example, a tap at (-260,476) gives ratios 0.139 and 0.185, so
        // cell (2,2).
        float xRatio = MathFacilities.inverseLerp(mapLeftTopCorner.getX(), mapLeftTopCorner.getX()+map.getWidth()*cellPixelSize, x);
        float yRatio = MathFacilities.inverseLerp(mapLeftTopCorner.getY(), mapLeftTopCorner.getY()-map.getHeight()*cellPixelSize, y);
        int retX = (int)MathFacilities.lerp(0, map.getWidth(), xRatio);
        int retY = (int)MathFacilities.lerp(0, map.getHeight(), yRatio);
        return new Point2D(retX, retY);
    }
    //it`s vice versa
    public Point2D convertCellToPixelPosition(Point2D position) {
        float xRatio = MathFacilities.inverseLerp(0, map.getWidth(), position.getX());
        float yRatio = MathFacilities.inverseLerp(0, map.getHeight(), position.getY());
        int retX = (int)MathFacilities.lerp(mapLeftTopCorner.getX(), mapLeftTopCorner.getX()+map.getWidth()*cellPixelSize, xRatio);
        int retY = (int)MathFacilities.lerp(mapLeftTopCorner.getY(), mapLeftTopCorner.getY()-map.getHeight()*cellPixelSize, yRatio);
        return new Point2D(retX, retY);
    }
    //collision checking method, relies on categorizing objects
    public void checkCollisions(List<WorldObject> woList) {
        // With nothing moved, the bucket build is skipped too.
        if (woList.size() != 0) { //avoiding empty arrays
            List<WorldObject> mapWoList = map.getWorldObjectsWithoutFreeTiles(); //list with only important objects
            // Objects are bucketed by column, indexed by position x, so every x must lie in 0 ..
            // width+height-1.
            WorldObjectList[] objs = new WorldObjectList[map.getWidth()+map.getHeight()]; //list of objects aligned by x coordinate
            for (int i = 0; i < map.getWidth()+map.getHeight(); i++) { //initializing array
                objs[i] = new WorldObjectList(6);
            }
            // Only non-free-tile objects enter the buckets, so free tiles never take part in
            // collisions.
            for (WorldObject wo : mapWoList) { //fill list around x coordinate
                objs[wo.getPosition().getX()].add(wo);
            }
            for (WorldObject wo : woList) { //for every moved object
                Logic logic = null;
                // Types are told apart by their exact name string.
                if (wo.getWorldObjectTypeName().compareTo("PlayerGameObject") == 0) { //if it`s player
                    logic = this.getListener().getPlayerGameLogic();
                    getListener().getEnemyLogic().checkPlayerNotification(map.getEnemies(), map.getPlayerGameObject()); //check if enemies notice player
                    // Reaching the exit ends the whole pass, so moved objects later in woList get
                    // no collision handling this frame.
                    if (wo.getPosition().equals(map.getExitGateObject().getPosition())) { //if on the same position as exit gate
                        logic.handleCollision(wo, map.getExitGateObject()); //run victory logic
                        return; //no point to check collisions if victory was counted
                    }
                } else if (wo.getWorldObjectTypeName().compareTo("EnemyObject") == 0) { //if it`s enemy
                    logic = this.getListener().getEnemyLogic();
                    getListener().getEnemyLogic().checkPlayerNotification((EnemyObject)wo, map.getPlayerGameObject(), false); //check if it can
                    // see player
                    getListener().getEnemyLogic().checkEnemyMovement((EnemyObject)wo, map, false); //check if it can move
                } else if (wo.getWorldObjectTypeName().compareTo("SpellObject") == 0) {
                    logic = this.getListener().getSpellLogic(); //if spell was sent
                }
                WorldObjectList currentList = objs[wo.getPosition().getX()]; //list with objects with same x as this object
                currentList.reset();
                while (currentList.hasNext()) {
                    WorldObject curWo = currentList.next();
                    // Same bucket means same x, then y is compared, so this finds objects in the
                    // same cell. The object itself is skipped.
                    if (!(wo.getWorldObjectTypeName().compareTo("PlayerGameObject") == 0 && curWo.getWorldObjectTypeName().compareTo("EnemyObject") == 0) //player and enemy collisions are checked separately below
                            && (!curWo.equals(wo)) && curWo.getPosition().getY() == wo.getPosition().getY()) { //if other object is on the same position
                        logic.handleCollision(wo, curWo);
                    }
                }
                if (wo.getWorldObjectTypeName().compareTo("PlayerGameObject") == 0) { //if it was player
                    PlayerGameObject player = (PlayerGameObject)wo;
                    Point2D ePlayPos = player.getPosition();
                    if (player.getCalculatedPath() != null && player.getCalculatedPath().size() > 0) { //look for next tile position if present
                        ePlayPos = player.getCalculatedPath().get(0);
                    }
                    // The position is interpolated toward the next path cell by translation. For
                    // example, (3,4) to (4,4) at 0.5 gives (3.5,4), so an enemy at (3.8,4) is 0.3
                    // away and collides.
                    float ePX = MathFacilities.lerp(player.getPosition().getX(), ePlayPos.getX(), player.getTranslation());
                    float ePY = MathFacilities.lerp(player.getPosition().getY(), ePlayPos.getY(), player.getTranslation());
                    Vector2 playerReal = new Vector2(ePX, ePY);
                    for (EnemyObject enemy : map.getEnemies()) { //for each enemy
                        Point2D eP = enemy.getPosition();
                        if (enemy.getCalculatedPath() != null && enemy.getCalculatedPath().size() > 0) { //look for next tile position if present
                            eP = enemy.getCalculatedPath().get(0);
                        }
                        float eX = MathFacilities.lerp(enemy.getPosition().getX(), eP.getX(), enemy.getTranslation());
                        float eY = MathFacilities.lerp(enemy.getPosition().getY(), eP.getY(), enemy.getTranslation());
                        Vector2 eV = new Vector2(eX, eY);
                        if (playerReal.dst(eV) <= 0.4f) { //if they are too close
                            logic.handleCollision(wo, enemy); //handle collision with enemy
                        }
                    }
                }
                if (wo.getWorldObjectTypeName().compareTo("SpellObject") == 0) {
                    List<EnemyObject> enemies = map.getEnemies();
                    // The spell hits any enemy within 0.4 cells of the line it crossed since its
                    // previous position, so an enemy passed between frames is hit too.
                    List<Vector2> spellPath = PathFinderAlgorithm.getSpellPath(((SpellObject)wo).getPreviousPosition(), ((SpellObject)wo).getPosition(), map);
                    for (EnemyObject enemy : enemies) { //for each enemy
                        Point2D eP = enemy.getPosition();
                        if (enemy.getCalculatedPath() != null && enemy.getCalculatedPath().size() > 0) {
                            eP = enemy.getCalculatedPath().get(0);
                        }
                        float eX = MathFacilities.lerp(enemy.getPosition().getX(), eP.getX(), enemy.getTranslation());
                        float eY = MathFacilities.lerp(enemy.getPosition().getY(), eP.getY(), enemy.getTranslation());
                        Vector2 eV = new Vector2(eX, eY);
                        if (MathFacilities.distanceToLine(eV, spellPath) <= 0.4f) { //if spell line is too close to enemy
                            logic.handleCollision(wo, enemy); //handle spell hitting enemy
                        }
                    }
                }
            }
        }
    }
    //if objects need to be deleted from game
    public void deleteObjects(List<WorldObject> woList) {
        if (woList.size() != 0) { //avoid empty list
            for (WorldObject wo : woList) { //delete every object
                deleteObject(wo);
            }
        }
    }
    //if single objects
    public void deleteObject(WorldObject wo) {
        // Types not listed here are left in place.
        if (wo.getWorldObjectTypeName().compareTo("CrossMoveObject") == 0) {
            this.map.deleteWorldObject(wo);
        } else if (wo.getWorldObjectTypeName().compareTo("EnemyObject") == 0) {
            // The id is recorded, then the enemy is removed from both the enemy list and the world
            // list.
            map.addKilledEnemy(wo.getId()); //remember killed enemy
            this.map.getEnemies().remove(wo);
            this.map.deleteWorldObject(wo);
        } else if (wo.getWorldObjectTypeName().compareTo("PlayerGameObject") == 0) { //if it's player, show level resume screen
            // The player is not removed from the map; its death switches to the level resume
            // screen.
            this.getListener().getMainApp().setCurrentGameplayMode(new LevelResumeListener(this.getListener().getMainApp(), (GameListener)this.getListener(), false, map));
        } else if (wo.getWorldObjectTypeName().compareTo("SpellObject") == 0) {
            this.map.deleteWorldObject(wo);
        } else if (wo.getWorldObjectTypeName().compareTo("PowerupObject") == 0) { //if it`s powerup then remove it from player and enemies
            Inventory inventory = this.map.getPlayerGameObject().getInventory(); //getting inventory
            // Only the held one is cleared from the player and enemies, but any powerup is deleted
            // from the world, also while the player holds none.
            if (wo.equals(inventory.getPowerup())) { //if powerup it is that one
                inventory.setPowerup(null); //remove it
                this.map.getPlayerGameObject().setPowerup(null); //remove it
                List<EnemyObject> enemies = this.getMap().getEnemies();
                for (EnemyObject e : enemies) { //remove from all affected enemies
                    e.setPowerup(null);
                }
            }
            this.map.deleteWorldObject(wo);
        }
    }
    //getters and setters
    public MapGame getMap() {
        return map;
    }

    public void setMap(MapGame map) {
        this.map = map;
        // Only the timer resets. Width, height, corner and cellPixelSize keep the values computed
        // for the constructor's map.
        this.timeFromMapStart = 0;
    }

    public Point2D getMapLeftTopCorner() {
        return mapLeftTopCorner;
    }

    public void setMapLeftTopCorner(Point2D mapLeftTopCorner) {
        this.mapLeftTopCorner = mapLeftTopCorner;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCellPixelSize() {
        return cellPixelSize;
    }

    public float getTimeFromMapStart() {
        return timeFromMapStart;
    }

    public void setTimeFromMapStart(float timeFromMapStart) {
        this.timeFromMapStart = timeFromMapStart;
    }

    public void addTimeFromMapStart(float delta) {
        this.timeFromMapStart += delta;
    }
    //method from base class
    @Override
    public void handleCollision(WorldObject obj, WorldObject wo) {
        //do nothing
    }
}
