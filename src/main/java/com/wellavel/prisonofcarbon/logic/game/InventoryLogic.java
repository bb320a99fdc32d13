package com.wellavel.prisonofcarbon.logic.game;

import com.badlogic.gdx.Gdx;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;
import com.wellavel.prisonofcarbon.data.entities.UsableItemObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.Inventory;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.facilities.PathFinderAlgorithm;

/**
 * Layout of the inventory strip and powerup box in centred screen pixels, plus the item picked and
 * not yet used.
 */
public class InventoryLogic extends Logic{
    private Point2D inventoryLeftTopCorner; //left top corner of inventory, from it`s start
    private int cellWidth; //space of one cell
    private int height; //height of inventory
    private int cancelButtonX; //cancel button start x
    private float itemCountFontScale; //scale of item count font
    private int endX; //end of inventory
    private UsableItemObject chosenItem; //if game waits for player to use this usableItem
    private Point2D powerupLeftTopCorner; //left top corner of powerup container
    private int powerupSize; //size of powerup container
    private int powerupTimeBarWidth; //size of time bar for powerup

    public InventoryLogic(GameplayModeListener listener) {
        super(listener);
        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();

        // On 800x480 this gives corner (-360,-163), cell 43 px, cancel x 342, powerup corner
        // (-316,228) and a 273 px time bar.
        inventoryLeftTopCorner = new Point2D((int)(-w/2+w*0.05), (int)(-0.34*h)); //default values relative to screen size
        cellWidth = (int)(0.09f*h);
        height = cellWidth;
        cancelButtonX = (int)(w/2-cellWidth-0.03f*h);
        // Like the other font scales, it grows with the screen height: 0.5 at 480 px.
        itemCountFontScale = 0.5f*h/480.0f;
        // endX starts equal to the left corner, so no cell can be hit until setEndX widens the
        // strip.
        endX = inventoryLeftTopCorner.getX();
        chosenItem = null;
        powerupLeftTopCorner = new Point2D((int)(-w/2+w*0.05+0.09*h), (int)(0.95*h/2));
        powerupSize = cellWidth;
        powerupTimeBarWidth = Math.abs(powerupLeftTopCorner.getX())-cellWidth;
    }
    //getters and setters
    public Point2D getInventoryLeftTopCorner() {
        return inventoryLeftTopCorner;
    }

    public void setInventoryLeftTopCorner(Point2D inventoryLeftTopCorner) {
        this.inventoryLeftTopCorner = inventoryLeftTopCorner;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        cancelButtonX = (int)(Gdx.graphics.getWidth()/2-cellWidth-0.03f*Gdx.graphics.getHeight());
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getEndX() {
        return endX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }
    public UsableItemObject getChosenItem() {
        return chosenItem;
    }

    public int getCancelButtonX() {
        return cancelButtonX;
    }

    public void setCancelButtonX(int cancelButtonX) {
        this.cancelButtonX = cancelButtonX;
    }

    public float getItemCountFontScale() {
        return itemCountFontScale;
    }

    public void setItemCountFontScale(float itemCountFontScale) {
        this.itemCountFontScale = itemCountFontScale;
    }
    public Point2D getPowerupLeftTopCorner() {
        return powerupLeftTopCorner;
    }

    public void setPowerupLeftTopCorner(Point2D powerupLeftTopCorner) {
        this.powerupLeftTopCorner = powerupLeftTopCorner;
    }

    public int getPowerupSize() {
        return powerupSize;
    }

    public void setPowerupSize(int powerupSize) {
        this.powerupSize = powerupSize;
    }

    public int getPowerupTimeBarWidth() {
        return powerupTimeBarWidth;
    }

    public void setPowerupTimeBarWidth(int powerupTimeBarWidth) {
        this.powerupTimeBarWidth = powerupTimeBarWidth;
    }
    //abstract methods from Logic
    @Override
    public void handleCollision(WorldObject obj, WorldObject wo) {
        //do nothing
    }
    //if some container selected by player
    public UsableItemObject checkClickedItem(Inventory inventory, int x, int y) {
        UsableItemObject object = null;
        int index = 0;
        int x1 = inventoryLeftTopCorner.getX();
        // Cells run left to right from the corner in cellWidth steps up to endX, so index = (x -
        // left) / cellWidth. With left -360 and width 43, x = -300 hits index 1.
        while (x1 < endX) { //find out if tapped in item container bounds
            if ((x >= x1 && x < x1 + cellWidth)) { //if tapped on item in index
                // Whatever the slot returns becomes chosenItem, even null.
                chosenItem = inventory.getByIndex(index);
                object = chosenItem;
                break;
            }
            x1 += cellWidth;
            index++;
        }
        // A miss clears any earlier selection.
        if (object == null) {
            chosenItem = null; //remove selected item
        }
        return object;
    }
    //check if target is in range of chosen item and path to it is clear
    public boolean isTargetAvailable(Point2D target, PlayerGameObject player, MapGame map) {
        // chosenItem must already be set by checkClickedItem. The range test is inclusive, and the
        // path check only runs for targets in range.
        boolean result = !(target.distance(player.getPosition()) > chosenItem.getMaxRangeOfUse())
                && PathFinderAlgorithm.isPathClear(target, player.getPosition(), target.distance(player.getPosition()), map); //if target is in range and path is available
        return result;
    }
}
