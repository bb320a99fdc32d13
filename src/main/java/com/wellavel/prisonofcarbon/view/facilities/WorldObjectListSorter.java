/*
 * Reorders world objects into three draw layers by their isShouldBeOnTop value and returns a new
 * WorldObjectList. Objects keep their original order within each layer.
 */
package com.wellavel.prisonofcarbon.view.facilities;

import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.WorldObjectList;

import java.util.ArrayList;
import java.util.List;

public class WorldObjectListSorter {

	// groups the objects of woList by their onTop values: bottom first, then medium, then top
	public static WorldObjectList sort(WorldObjectList woList) {
		
		List<WorldObject> onBottom = new ArrayList<WorldObject>();
		List<WorldObject> onMedium = new ArrayList<WorldObject>();
		List<WorldObject> onTop = new ArrayList<WorldObject>();
		
		// Rewinds the input before walking it, which leaves its cursor at the end once the loop
		// finishes.
		woList.reset();
		
		while (woList.hasNext()) {
			WorldObject wo = woList.next();
			if(wo.isShouldBeOnTop()==2) {
				onTop.add(wo);
			}
			else if(wo.isShouldBeOnTop()==1) {
				onMedium.add(wo);
			}
			else {
				// Any value other than 2 or 1 lands here, including negatives such as -1 and
				// larger values such as 3.
				onBottom.add(wo);
			}
		}
		
		List<WorldObject> wos = new ArrayList<WorldObject>();
		
		wos.addAll(onBottom);
		wos.addAll(onMedium);
		wos.addAll(onTop);
		
		// An empty input gives an empty list back.
		return new WorldObjectList(wos);
		
	}
}
