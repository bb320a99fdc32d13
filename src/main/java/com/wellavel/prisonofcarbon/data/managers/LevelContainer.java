/*
 * Lazily created registry that maps level-group names to the ordered map file paths of each group.
 * The constructor has MapLoader read data/maps/maps.xml, which registers the groups through
 * putGroup. getMap turns a group and a level number into a loaded MapGame. getFirstLevel and
 * getLastLevel also record the chosen group and number on the shared PlayerAccount before loading.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.Gdx;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.loaders.MapLoader;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LevelContainer {
	private static LevelContainer instance = null;
	/**
	 * A LinkedHashMap keeps groups in insertion order, and getGroups, getFirstLevel and
	 * getLastLevel all rely on that order.
	 */
	Map<String,List<String>> mapFileNames = new LinkedHashMap<String,List<String>>();
	private LevelContainer() {
		MapLoader.readMaps(Gdx.files.internal("data/maps/maps.xml"), this);
	};
	public static LevelContainer getInstance() {
		if(instance == null) {
			instance = new LevelContainer();
		}
		return instance;
	}
	public void putGroup(String groupName, List<String> namesOfFiles) {
		// Putting an existing group name replaces its file list but keeps the group's original
		// position in the order.
		mapFileNames.put(groupName, namesOfFiles);
		Gdx.app.log("LevelContainer", "Level has been put: " + groupName + "; " + namesOfFiles.size());
	}
	//numberOfLevel zaczyna sie od jedynki
	public MapGame getMap(String groupName, int numberOfLevel) {
		MapGame mapGame = null;
		List<String> group = mapFileNames.get(groupName);
		// For a group of 3 files, level 3 reads index 2, while level 4 or an unknown group returns
		// null.
		if(group != null && group.size() >= numberOfLevel) {
			String nameOfFile = group.get(numberOfLevel - 1);
			mapGame = MapLoader.readMapFromFile(Gdx.files.internal(nameOfFile));
		}
		return mapGame;
	}
	public List<String> getGroups() {
		// Each call returns a new list of the keys, so changing it does not touch the registry.
		List<String> list = new ArrayList<String>();
		for(Map.Entry<String, List<String>> entry : mapFileNames.entrySet()) {
			list.add(entry.getKey());
		}
		return list;
	}
	public List<String> getGroup(String name) {
		return mapFileNames.get(name);
	}
	public static void clearContainer() {
		// Clearing empties the groups but keeps the instance, so getInstance will not reload
		// maps.xml afterwards.
		getInstance().getMapFileNames().clear();
	}
	public Map<String, List<String>> getMapFileNames() {
		return mapFileNames;
	}
	public MapGame getFirstLevel() {
		// Needs at least one registered group, because get(0) on an empty list throws.
		String groupName = getGroups().get(0);
		PlayerAccount.getInstance().setCurrentLevelGroupName(groupName);
		PlayerAccount.getInstance().setCurrentLevelNumber(1);
		return getMap(groupName, 1);
	}
	public MapGame getLastLevel() {
		String groupName = getGroups().get(getGroups().size() - 1);
		PlayerAccount.getInstance().setCurrentLevelGroupName(groupName);
		// The last level number is the group's size, so a group of 5 files gives level 5, which
		// getMap reads from index 4.
		int levelNumber = getGroup(groupName).size();
		PlayerAccount.getInstance().setCurrentLevelNumber(levelNumber);
		return getMap(groupName, levelNumber);
	}
}
