/*
 * Wraps an ArrayList of WorldObjects and also serves as its own cursor-based iterator: hasNext and
 * next walk the list by currentIndex, remove() deletes the element last returned, and reset()
 * rewinds the cursor for another pass.
 */
package com.wellavel.prisonofcarbon.data.facilities;

import com.wellavel.prisonofcarbon.data.entities.WorldObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// class for WorldObjects ArrayList with an iterator 
public class WorldObjectList implements Iterator<WorldObject>{

	private List<WorldObject> list;
	private int currentIndex;

	// constructor
	public WorldObjectList(int initialCapacity){
		list = new ArrayList<WorldObject>(initialCapacity);
		currentIndex = 0;
	}

	// constructor
	public WorldObjectList (List<WorldObject> list){
		// Copies the elements into a new list, so later changes to the passed list do not affect
		// this one.
		this.list = new ArrayList<WorldObject>(list.size() + 3);
		this.list.addAll(list);
		currentIndex = 0;
	}

	// standard methods
	public boolean add(WorldObject wo) {

		return list.add(wo);
	}

	public boolean remove(WorldObject wo) {

		return list.remove(wo);
	}
	
	public WorldObject remove(int index) {

		return list.remove(index);
	}

	public int size(){

		return list.size();
	}

	public void clear(){
		list.clear();
	}

	@Override
	public boolean hasNext() {
		return currentIndex < list.size();
	}

	@Override
	public WorldObject next() {

		return list.get(currentIndex++);
	}
	
	// does not check if next() iteration has been used
	public void reset(){
		currentIndex = 0;
	}

	@Override
	public void remove() {
		// Must follow next(): it deletes the element next() just returned and steps the cursor
		// back, so nothing is skipped.
		list.remove(--currentIndex);
	}
}
