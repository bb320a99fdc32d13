/*
 * Holds one level: its size, cell size, starting point and a WorldObjectList of every object. It
 * also keeps typed lists for the player, exit gate, blocks, enemies, mechanisms, dangerous areas
 * and usable items, filled by addWorldObject from each object's type name. String-id lists record
 * game events: picked and used items, enemies that see or stop seeing the player, kills and
 * switched mechanisms. Additional goals are kept next to these. deleteWorldObject removes an
 * object only from the WorldObjectList, so the typed lists still hold it afterwards.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.facilities.AdditionalGoal;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.facilities.WorldObjectList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapGame {

	/**
	 * Passed to the WorldObjectList constructor as its bound for objects per cell.
	 */
	private final int UPPER_BOUND_OBJECTS_IN_CELL = 6;

	private int width;
	private int height;
	private int cellSize;
	private Point2D startingPoint;
	private WorldObjectList worldObjects;
	private PlayerGameObject playerGame = null;
	private ExitGateObject exitGate = null;
	private List<BlockObject> blocks = null;
	private List<EnemyObject> enemies = null;
	private List<MechanismObject> mechanisms = null;
	private List<DangerousAreaObject> dangerousAreas = null;
	private List<UsableItemObject> usableItems = null;
	private List<String> pickedItems = null;
	private List<String> usedItems = null;
	private List<String> seePlayer = null;
	private List<String> stopSeePlayer = null;
	private List<String> killedEnemies = null;
	private List<String> switchedMechanisms = null;
	private List<AdditionalGoal> additionalGoals;

	public MapGame(int width, int height, int cellSize) {
		this.width = width;
		this.height = height;
		this.cellSize = cellSize;
		this.startingPoint = new Point2D();
		this.worldObjects = new WorldObjectList(this.UPPER_BOUND_OBJECTS_IN_CELL);
		this.blocks = new ArrayList<BlockObject>();
		this.enemies = new ArrayList<EnemyObject>();
		this.mechanisms = new ArrayList<MechanismObject>();
		this.dangerousAreas = new ArrayList<DangerousAreaObject>();
		this.usableItems = new ArrayList<UsableItemObject>();
		this.pickedItems = new ArrayList<String>();
		this.usedItems = new ArrayList<String>();
		this.seePlayer = new ArrayList<String>();
		this.stopSeePlayer = new ArrayList<String>();
		this.killedEnemies = new ArrayList<String>();
		this.switchedMechanisms = new ArrayList<String>();
		this.additionalGoals = new ArrayList<AdditionalGoal>();
	}
	
	public boolean addWorldObject(WorldObject wo) {
		// Matching compares the type-name string with a class's simple name rather than using
		// instanceof. A new player or exit gate replaces the earlier one, and Trap and Spell both
		// go to usableItems. Types that do not match, such as plain tiles or powerups, go only
		// into worldObjects.
		if (wo.getWorldObjectTypeName().compareTo(PlayerGameObject.class.getSimpleName()) == 0) {
			this.playerGame = (PlayerGameObject) wo;
		} else if (wo.getWorldObjectTypeName().compareTo(ExitGateObject.class.getSimpleName()) == 0) {
			this.exitGate = (ExitGateObject) wo;
		} else if (wo.getWorldObjectTypeName().compareTo(BlockObject.class.getSimpleName()) == 0) {
			this.blocks.add((BlockObject) wo);
		} else if (wo.getWorldObjectTypeName().compareTo(EnemyObject.class.getSimpleName()) == 0) {
			this.enemies.add((EnemyObject) wo);
		} else if (wo.getWorldObjectTypeName().compareTo(MechanismObject.class.getSimpleName()) == 0) {
			this.mechanisms.add((MechanismObject) wo);
		} else if (wo.getWorldObjectTypeName().compareTo(LavaObject.class.getSimpleName()) == 0) {	// world object additional types
			this.dangerousAreas.add((LavaObject) wo);
		} else if (wo.getWorldObjectTypeName().compareTo(PitObject.class.getSimpleName()) == 0) {
			this.dangerousAreas.add((PitObject) wo);
		} else if (wo.getWorldObjectTypeName().compareTo(TrapObject.class.getSimpleName()) == 0 
				|| wo.getWorldObjectTypeName().compareTo(SpellObject.class.getSimpleName()) == 0) {
			this.usableItems.add((UsableItemObject) wo);
		}
		
		// The typed list is filled before this call, so if this add returns false the object still
		// stays in its typed list.
		return this.worldObjects.add(wo);
	}
	
	public boolean deleteWorldObject(WorldObject wo) {
		return this.worldObjects.remove(wo);
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getCellSize() {
		return this.cellSize;
	}

	public void setCellSize(int cellSize) {
		this.cellSize = cellSize;
	}
	
	public Point2D getStartingPoint() {
		return this.startingPoint;
	}

	public void setStartingPoint(Point2D startingPoint) {
		this.startingPoint = startingPoint;
	}

	public WorldObjectList getWorldObjects() {
		return this.worldObjects;
	}

	public void setWorldObjects(WorldObjectList worldObjects) {
		this.worldObjects = worldObjects;
	}
	
	public List<WorldObject> getWorldObjectsWithoutFreeTiles() {
		List<WorldObject> woList = new ArrayList<WorldObject>();
		WorldObject wo;
		
		// Uses the list's own reset/hasNext/next cursor, which restarts its iteration from the
		// first object.
		this.worldObjects.reset();
		
		while (this.worldObjects.hasNext()) {
			wo = this.worldObjects.next();
			
			// An object whose type name is exactly "WorldObject" counts as a free tile and is
			// skipped.
			if (wo.worldObjectTypeName.compareTo("WorldObject") != 0) {
				woList.add(wo);
			}
		}
		
		return woList;
	}

	public PlayerGameObject getPlayerGameObject() {
		return this.playerGame;
	}
	
	public ExitGateObject getExitGateObject() {
		return this.exitGate;
	}
	
	public List<BlockObject> getBlocks() {
		return this.blocks;
	}
	
	/**
	 * Linear scan that returns the first block whose position equals the point, or null if none
	 * does.
	 */
	public BlockObject isBlock(Point2D point) {
		BlockObject bo = null;
		Iterator<BlockObject> iterator = this.blocks.iterator();
		
		while (iterator.hasNext()){
			bo = iterator.next();
			
			if (bo.getPosition().equals(point)) {
				return bo;
			}
		}
		
		return null;
	}
	
	public List<EnemyObject> getEnemies() {
		return this.enemies;
	}

	public List<MechanismObject> getMechanisms() {
		return this.mechanisms;
	}
	
	public List<DangerousAreaObject> getDangerousAreas() {
		return this.dangerousAreas;
	}
	
	public List<UsableItemObject> getUsableItems() {
		return this.usableItems;
	}
	
	public void addPickedItem(String id) {
		this.pickedItems.add(id);
	}
	
	public void addUsedItem(String id) {
		this.usedItems.add(id);
	}
	
	public void addSeePlayer(String id) {
		// seePlayer, stopSeePlayer and switchedMechanisms ignore duplicate ids, while picked, used
		// and killed ids may repeat.
		if (!this.seePlayer.contains(id)) {
			this.seePlayer.add(id);
		}
	}
	
	public void addStopSeePlayer(String id) {
		if (!this.stopSeePlayer.contains(id)) {
			this.stopSeePlayer.add(id);
		}
	}
	
	public void addKilledEnemy(String id) {
		this.killedEnemies.add(id);
	}
	
	public void addSwitchedMechanism(String id) {
		if (!this.switchedMechanisms.contains(id)) {
			this.switchedMechanisms.add(id);
		}
	}
	
	public List<String> getPickedItems() {
		return this.pickedItems;
	}
	
	public List<String> getUsedItems() {
		return this.usedItems;
	}
	
	public List<String> getSeePlayer() {
		return this.seePlayer;
	}
	
	public List<String> getStopSeePlayer() {
		return this.stopSeePlayer;
	}
	
	public List<String> getKilledEnemies() {
		return this.killedEnemies;
	}
	
	public List<String> getSwitchedMechanisms() {
		return this.switchedMechanisms;
	}
	
	public void addAdditionalGoal(AdditionalGoal goal) {
		this.additionalGoals.add(goal);
	}
	
	public List<AdditionalGoal> getAdditionalGoals() {
		return this.additionalGoals;
	}

}
