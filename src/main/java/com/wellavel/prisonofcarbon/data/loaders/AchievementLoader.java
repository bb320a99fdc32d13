/*
 * Builds Achievement objects from an XML file and registers each one with the AchievementManager
 * it is given. readObjectsFromFile gets the root element through LoaderUtils.loadXML and hands
 * every root child named "achievement" to parseAchievement. parseAchievement fills a fresh
 * Achievement from that element's children and adds it to the manager. Failures are only logged,
 * never rethrown. Because each achievement is added as soon as it is parsed, an error partway
 * through the file keeps the achievements added before it and drops the rest.
 */
package com.wellavel.prisonofcarbon.data.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.wellavel.prisonofcarbon.data.facilities.Achievement;
import com.wellavel.prisonofcarbon.data.managers.AchievementManager;

// class responsible for loading XML achievements definitions
public class AchievementLoader {
	
	// method for reading XML definitions from a file
	public static void readObjectsFromFile(FileHandle file, AchievementManager achievementManager){
		// log
		Gdx.app.log("AchievementManager", "File " + file.path() + " will be loaded");
		
		// loadXML has already logged the cause when it returns null, so this method just logs the
		// path and stops without touching the manager.
		XmlReader.Element rootElement = LoaderUtils.loadXML(file);
		// check root
		if (rootElement == null){
			Gdx.app.error("AchievementManager", "XML cannot be loaded, rootElement is null: " + file.path());
			return;
		}
				
		// Everything from here on runs inside this try, including the Integer.parseInt calls in
		// parseAchievement, so a bad value ends the whole loop rather than just that one
		// achievement.
		try{
			// get all definitions
			int childCount = rootElement.getChildCount();
			Gdx.app.log("AchievementManager", "ChildCount in file with achievements definitions: " + childCount);
			// Children are handled in document order, so achievements reach the manager in the
			// order they appear in the file.
			for(int i = 0; i < childCount; i++){
				// process specific definition
				XmlReader.Element child = rootElement.getChild(i);
				String name = child.getName();
				
				// log
				Gdx.app.log("AchievementManager", "Received child: " + name);
				
				// compareTo(...) == 0 is an exact, case-sensitive match. Any other child name,
				// such as "Achievement", is logged above and then ignored.
				if(name.compareTo("achievement") == 0)		// parse particular achievement
					parseAchievement(child, achievementManager);
			}
			
		} catch (GdxRuntimeException e){
			// This catches errors the libGDX XML element API throws at runtime while the tree is
			// being walked.
			Gdx.app.error("AchievementManager", "XML objects file is wrongly defined: " + file.name());
		} catch(Exception e){
			// Catches everything else, including NumberFormatException from a non-numeric or empty
			// counter element.
			Gdx.app.error("AchievementManager", "There is an error during loading achievements files: " + file.name());
		}
		
	}

	/**
	 * Maps each child element of one achievement to a setter on a new Achievement, then adds that
	 * achievement to the manager once all its children are read.
	 */
	private static void parseAchievement(XmlReader.Element element,
											AchievementManager achievementManager) {
		
		// log
		Gdx.app.log("AchievementManager", "Starting parsing: achievement");
		
		// create a new achievement object
		Achievement achievement = new Achievement();
		
		// get all properties of a new achievement
		int childCount = element.getChildCount();
		// Child order does not matter. If a tag is repeated, its later value overwrites the
		// earlier one, and an unknown tag is skipped. Any field whose element is absent is never
		// set here.
		for(int i = 0; i < childCount; i++){
			// process specific definition
			XmlReader.Element child = element.getChild(i);
			String name = child.getName();
			
			// log
			Gdx.app.log("AchievementManager", "Received child in achievement: " + name);
			
			// Text fields (id, name, description) are stored as they appear. Every other field
			// goes through Integer.parseInt, so <honors>5</honors> calls setHonors(5), while
			// <honors>five</honors> or an empty <honors/> throws and skips the add call below.
			if(name.compareTo("id") == 0)		
				achievement.setId(child.getText());
			else if(name.compareTo("name") == 0)		
				achievement.setName(child.getText());
			else if(name.compareTo("description") == 0)		
				achievement.setDescription(child.getText());
			else if(name.compareTo("levelsCompleted") == 0)		
				achievement.setLevelsCompleted(Integer.parseInt(child.getText()));
			else if(name.compareTo("groupsCompleted") == 0)		
				achievement.setGroupsCompleted(Integer.parseInt(child.getText()));
			else if(name.compareTo("honors") == 0)		
				achievement.setHonors(Integer.parseInt(child.getText()));
			else if(name.compareTo("paralysisExecuted") == 0)		
				achievement.setParalysisExecuted(Integer.parseInt(child.getText()));
			else if(name.compareTo("teleportExecuted") == 0)		
				achievement.setTeleportExecuted(Integer.parseInt(child.getText()));
			else if(name.compareTo("mineExecuted") == 0)		
				achievement.setMineExecuted(Integer.parseInt(child.getText()));
			else if(name.compareTo("stunExecuted") == 0)		
				achievement.setStunExecuted(Integer.parseInt(child.getText()));
			else if(name.compareTo("repulseExecuted") == 0)		
				achievement.setRepulseExecuted(Integer.parseInt(child.getText()));
			else if(name.compareTo("fireboltExecuted") == 0)		
				achievement.setFireboltExecuted(Integer.parseInt(child.getText()));
			else if(name.compareTo("invisibilityPicked") == 0)		
				achievement.setInvisibilityPicked(Integer.parseInt(child.getText()));
			else if(name.compareTo("thornsShieldPicked") == 0)		
				achievement.setThornsShieldPicked(Integer.parseInt(child.getText()));
			else if(name.compareTo("thornsShieldKilled") == 0)		
				achievement.setThornsShieldKilled(Integer.parseInt(child.getText()));
			else if(name.compareTo("goblinsKilled") == 0)		
				achievement.setGoblinsKilled(Integer.parseInt(child.getText()));
			else if(name.compareTo("blackGhostsKilled") == 0)		
				achievement.setBlackGhostsKilled(Integer.parseInt(child.getText()));
			else if(name.compareTo("ogresKilled") == 0)		
				achievement.setOgresKilled(Integer.parseInt(child.getText()));
			else if(name.compareTo("enemiesKilled") == 0)		
				achievement.setEnemiesKilled(Integer.parseInt(child.getText()));
			else if(name.compareTo("enemiesDangerousAreaKilled") == 0)		
				achievement.setEnemiesDangerousAreaKilled(Integer.parseInt(child.getText()));
			else if(name.compareTo("enemiesSlidingBlockKilled") == 0)		
				achievement.setEnemiesSlidingBlockKilled(Integer.parseInt(child.getText()));
			else if(name.compareTo("mechanismsSwitched") == 0)		
				achievement.setMechanismsSwitched(Integer.parseInt(child.getText()));
			else if(name.compareTo("totalPickedCoins") == 0)		
				achievement.setTotalPickedCoins(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestNothingFound") == 0)		
				achievement.setChestNothingFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestCoinsTimesFound") == 0)		
				achievement.setChestCoinsTimesFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestTrapsFound") == 0)		
				achievement.setChestTrapsFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestSpellsFound") == 0)		
				achievement.setChestSpellsFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestSilverPicklockFound") == 0)		
				achievement.setChestSilverPicklockFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestThievishHoodFound") == 0)		
				achievement.setChestThievishHoodFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestRogueMantleFound") == 0)		
				achievement.setChestRogueMantleFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestShadowCrossbowFound") == 0)		
				achievement.setChestShadowCrossbowFound(Integer.parseInt(child.getText()));
			else if(name.compareTo("chestGoldenPantaloonsFound") == 0)		
				achievement.setChestGoldenPantaloonsFound(Integer.parseInt(child.getText()));
		}
		
		
		// add a new achievement to the achievement manager
		achievementManager.addAchievement(achievement);
		
	}

}
