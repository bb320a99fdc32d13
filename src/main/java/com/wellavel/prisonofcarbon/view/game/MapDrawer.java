package com.wellavel.prisonofcarbon.view.game;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.data.entities.DynamicObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.WorldObjectList;
import com.wellavel.prisonofcarbon.logic.game.MapGameLogic;
import com.wellavel.prisonofcarbon.view.facilities.WorldObjectListSorter;

public class MapDrawer {
	
	private MapGameLogic mapGameLogic = null;
	
	public MapDrawer() {
		
	}
	
	public MapDrawer(MapGameLogic mapGameLogic) {
		this.mapGameLogic = mapGameLogic;
	}

	public MapGameLogic getMapGameLogic() {
		return mapGameLogic;
	}

	public void setMapGameLogic(MapGameLogic mapGameLogic) {
		this.mapGameLogic = mapGameLogic;
	}

	// draws map with all objects
	public void drawMap(Camera camera) {
		
		// the coordinates of the left top corner of the map
		int x1 = mapGameLogic.getMapLeftTopCorner().getX();
		int y1 = mapGameLogic.getMapLeftTopCorner().getY();
		
		// this will be a one side's pixel size of every cell of the map
		int cellPixelSize = mapGameLogic.getCellPixelSize();
		
		// Positions below are sprite bottoms, so row 0 starts one cell below the map's top edge.
		y1 -= cellPixelSize;
		
		WorldObjectList worldObjects = mapGameLogic.getMap().getWorldObjects();
		// Sorted copy made every frame, so objects with onTop value 2 are drawn last and appear
		// over the rest.
		WorldObjectList woList = WorldObjectListSorter.sort(worldObjects);
		woList.reset();
		
		while (woList.hasNext()) {
			WorldObject wo = woList.next();
			
			// converting matrix coordinates into pixel coordinates on the map
			int leftTopCornerX = x1 + wo.getPosition().getX()*cellPixelSize;
			// Matrix y grows downward, so it is subtracted from the pixel y.
			int leftTopCornerY = y1 - wo.getPosition().getY()*cellPixelSize;
			
			// if the wo is a dynamic object that is currently being translated, we will move it as it is translated
			if (wo.getClass().getSuperclass().equals(DynamicObject.class)) {
				
				DynamicObject dObj = (DynamicObject)wo;
				int translationDir = dObj.calculateTranslationDir();
				
				// -1 means not moving. Direction 0 shifts left, 1 right, 2 up, and any other value
				// down.
				if (translationDir > -1) {
					
					float translation = dObj.getTranslation();
					
					if (translationDir == 0) {
						// The offset is a fraction of a cell truncated to int: 0.5 on a 32-pixel
						// cell gives 16 pixels.
						leftTopCornerX -= cellPixelSize*translation;
					}
					else if (translationDir == 1) {
						leftTopCornerX += cellPixelSize*translation;
					}
					else if (translationDir == 2) {
						leftTopCornerY += cellPixelSize*translation;
					}
					else {
						leftTopCornerY -= cellPixelSize*translation;
					}
				}
			}
			
			// setting the wo size and drawing it on the calculated position
			wo.setSize(cellPixelSize);
			wo.getSprite().setSpritePosition(leftTopCornerX, leftTopCornerY);
			wo.draw(camera);
		}
	}
}
