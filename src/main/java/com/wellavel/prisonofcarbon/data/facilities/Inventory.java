package com.wellavel.prisonofcarbon.data.facilities;

import com.wellavel.prisonofcarbon.data.entities.PowerupObject;
import com.wellavel.prisonofcarbon.data.entities.SpellObject;
import com.wellavel.prisonofcarbon.data.entities.TrapObject;
import com.wellavel.prisonofcarbon.data.entities.UsableItemObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts usable items per entry and holds at most one powerup. Traps and spells of the same type
 * share one entry with a count; every other item gets its own entry.
 */
public class Inventory {
	private Map<UsableItemObject, Integer> items;
	private PowerupObject powerup;

	// constructor
	public Inventory(){
		// Insertion order is kept, so getByIndex returns items in the order they were first added.
		items = new LinkedHashMap<UsableItemObject, Integer>();
		powerup = null;
	}

	// checks if an item with the same class and class variable type exists in the map and adds to it 
	// if it's the case, otherwise adds a new entry
	public void addItem(UsableItemObject wo){
		// compare type names first to get a dynamic type of a variable
		String woTypeClassName = wo.getWorldObjectTypeName();
		for(Map.Entry<UsableItemObject, Integer> entry : items.entrySet()) {
	    	UsableItemObject item = entry.getKey();
	    	String itemWoTypeClassName = item.getWorldObjectTypeName();
	    	
	    	// Type names are compared first so that the casts below only run on keys of the
	    	// matching class.
	    	if (itemWoTypeClassName.compareTo(woTypeClassName) == 0){
	    		// if classes are the same compare objects deeper
	    		if (itemWoTypeClassName.compareTo("TrapObject") == 0){
	    			// compare trap types
	    	    	String woTrapType = ((TrapObject)wo).getTrapTypeName(); 
	    	    	String itemTrapType = ((TrapObject)item).getTrapTypeName();
	    	    	if (woTrapType.compareTo(itemTrapType) == 0){
	    	    		Integer value = entry.getValue();
		    	    	value++;
		    	    	entry.setValue(value);
		    	    	return;
	    	    	}else{
	    	    		continue;
	    	    	}
	    			
	    		}else if (itemWoTypeClassName.compareTo("SpellObject") == 0){
	    			// compare spell types
	    	    	String woSpellType = ((SpellObject)wo).getSpellTypeName(); 
	    	    	String itemSpellType = ((SpellObject)item).getSpellTypeName();
	    	    	if (woSpellType.compareTo(itemSpellType) == 0){
	    	    		Integer value = entry.getValue();
		    	    	value++;
		    	    	entry.setValue(value);
		    	    	return;
	    	    	}else{
	    	    		continue;
	    	    	}
	    			
	    		} else{
	    			// only traps and spells are stacked, other items get their own entry
	    			continue;
	    		}
	    	}else{
	    		continue;
	    	}
	    }
		
		// if we are at this point return value is not found and item has to be added
		items.put(wo, 1);
	}

	// removes an item and decrements it from items, if existing in the items map
	public void removeItem(UsableItemObject wo){
		Map.Entry<UsableItemObject, Integer> entryToDelete = null;
		for(Map.Entry<UsableItemObject, Integer> entry : items.entrySet()) {
	    	UsableItemObject item = entry.getKey();
	    	
	    	// Matching here uses equals on the key, not the type-name comparison that addItem
	    	// uses.
	    	if (item.equals(wo)){
	    		Integer value = entry.getValue();
	    		/* We need to store this entry to delete and delete it later (not in the for loop entry) - otherwise an iterator state is broken
	    		which causes an exception */
	    		if (value > 1){
	    			value--;
	    			entry.setValue(value);
	    		}else{
	    			// A count of 1 drops the whole entry. The removal waits until after the loop
	    			// because removing from the map while iterating its entry set throws.
	    			entryToDelete = entry;
	    		}
    	    	break;
	    	}
	    }
		
		if (entryToDelete != null){
			items.remove(wo);
		}
	}
	
	// clears all items from inventory
	public void clear(){
		items.clear();
		powerup = null;
	}
	
	// standard getters/setters
	public Map<UsableItemObject, Integer> getItems() {
		return items;
	}

	public void setItems(Map<UsableItemObject, Integer> items) {
		this.items = items;
	}
	
	public PowerupObject getPowerup() {
		return powerup;
	}

	public void setPowerup(PowerupObject powerup) {
		this.powerup = powerup;
	}
	
	// returns an item with the given absolute index based on a loop order
	public UsableItemObject getByIndex(int index){
		// Returns null for a negative index or one at or past the number of entries. Each call
		// walks the map from the start.
		UsableItemObject item = null;
		int iter = 0;
		for(Map.Entry<UsableItemObject, Integer> entry : items.entrySet()) {
			if (iter == index){
				item = entry.getKey();
				break;
			}
			iter++;
	    }
		
		return item;
	}
}
