/*
 * Draws the player's inventory row, or only the currently chosen item with a cancel button, and
 * the active powerup with a bar showing the time it has left. All positions and sizes come from
 * the InventoryLogic. The inventory itself is reached through the listener, the map game logic and
 * the player object. drawInventory also writes the x where the row ends back into the
 * InventoryLogic through setEndX.
 */
package com.wellavel.prisonofcarbon.view.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.wellavel.prisonofcarbon.data.entities.PowerupObject;
import com.wellavel.prisonofcarbon.data.entities.UsableItemObject;
import com.wellavel.prisonofcarbon.data.facilities.Inventory;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.logic.game.InventoryLogic;
import com.wellavel.prisonofcarbon.view.facilities.FontDrawer;

import java.util.Map;

public class InventoryDrawer {
	
	private InventoryLogic inventoryLogic;
	
	/**
	 * Leaves inventoryLogic null, so setInventoryLogic must be called before any draw method.
	 */
	public InventoryDrawer() {
		
	}
	
	public InventoryDrawer(InventoryLogic inventoryLogic) {
		this.inventoryLogic = inventoryLogic;
	}

	public InventoryLogic getInventoryLogic() {
		return inventoryLogic;
	}

	public void setInventoryLogic(InventoryLogic inventoryLogic) {
		this.inventoryLogic = inventoryLogic;
	}
	
	public void drawInventory(Camera camera) {
		
		Inventory inventory = inventoryLogic.getListener().getMapGameLogic().getMap().getPlayerGameObject().getInventory();
		
		int x1 = inventoryLogic.getInventoryLeftTopCorner().getX();
		int y1 = inventoryLogic.getInventoryLeftTopCorner().getY() - inventoryLogic.getHeight();
		
		// Items are drawn left to right in the map's iteration order, one square cell each.
		for (Map.Entry<UsableItemObject, Integer> entry : inventory.getItems().entrySet()) {
			
			UsableItemObject item = entry.getKey();
			Integer count = entry.getValue();
			
			item.setSize(inventoryLogic.getCellWidth());
			item.getSprite().setSpritePosition(x1, y1);
			item.draw(camera);
			
			// A count of 1 is implied by the icon alone. For larger counts the number goes 20
			// pixels in from the cell's right edge. With a cell width of 60 it is drawn at x1 +
			// 40.
			if (count > 1) {
				FontDrawer.draw(
					camera,
					count.toString(),
					x1 + inventoryLogic.getCellWidth() - 20,
					y1 + inventoryLogic.getCellWidth() - 20,
					inventoryLogic.getItemCountFontScale(),
					new Color(1f, 1f, 1f, 1f)
				);
			}
			
			x1 += inventoryLogic.getCellWidth();
		}
		
		// x1 is now the start plus one cell per item. For example, 3 items with cell 60 starting
		// at -300 give -120.
		inventoryLogic.setEndX(x1);
		
		PowerupObject powerup = inventory.getPowerup();
		if (powerup != null)
			this.drawPowerup(camera, powerup);
		
	}
	
	public void drawUsedItemInventory(Camera camera) {
		
		UsableItemObject item = inventoryLogic.getChosenItem();
		
		// Returning here also skips the powerup, so nothing is drawn while no item is chosen.
		if (item == null)
			return;
		
		int x1 = inventoryLogic.getInventoryLeftTopCorner().getX();
		int y1 = inventoryLogic.getInventoryLeftTopCorner().getY() - inventoryLogic.getHeight(); // shifting down the drawing of the item by the height of the inventory
		
		item.setSize(inventoryLogic.getCellWidth());
		item.getSprite().setSpritePosition(x1, y1);
		item.draw(camera);
		
		// drawing the button to cancel using the chosen item
		StaticSprite sprite = SpriteContainer.getInstance().getSprite("cancelItem");
		sprite.setSpriteSize(inventoryLogic.getCellWidth(), inventoryLogic.getCellWidth());
		sprite.setSpritePosition(inventoryLogic.getCancelButtonX(), y1);
		sprite.draw(camera);
		
		Inventory inventory = inventoryLogic.getListener().getMapGameLogic().getMap().getPlayerGameObject().getInventory();
		
		PowerupObject powerup = inventory.getPowerup();
		if (powerup != null)
			this.drawPowerup(camera, powerup);
		
	}
	
	public void drawPowerup(Camera camera, PowerupObject powerup) {
		
		// The icon is a square of powerupSize with its top at the powerup corner.
		powerup.setSize(inventoryLogic.getPowerupSize());
		powerup.getSprite().setSpritePosition(
			inventoryLogic.getPowerupLeftTopCorner().getX(),
			inventoryLogic.getPowerupLeftTopCorner().getY() - inventoryLogic.getPowerupSize()
		);
		powerup.getSprite().draw(camera);
		
		// drawing time bar which represents the remaining duration of the powerup
		float remainingTime = powerup.getRemainingTime();
		float duration = powerup.getEffect().getDuration();
		// The fraction of the powerup's duration that is left. For example, 5 of 10 seconds gives
		// 0.5.
		float ratio = remainingTime / duration;
		
		StaticSprite sprite = SpriteContainer.getInstance().getSprite("powerupTimeBar");
		// The bar's width shrinks with the ratio: a full width of 200 and a ratio of 0.5 give 100,
		// truncated to an int. The bar sits just right of the icon.
		sprite.setSpriteSize(
			(int)(inventoryLogic.getPowerupTimeBarWidth()*ratio),
			inventoryLogic.getPowerupSize()
		);
		sprite.setSpritePosition(
			inventoryLogic.getPowerupLeftTopCorner().getX() + inventoryLogic.getPowerupSize(),
			inventoryLogic.getPowerupLeftTopCorner().getY() - inventoryLogic.getPowerupSize()
		);
		// Passes the same ratio and 1f to drawWithRegion along with the scaled size.
		sprite.drawWithRegion(camera, ratio, 1f);
		
	}
}
