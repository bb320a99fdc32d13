/*
 * Keeps the player's persistent progress in one libGDX Preferences store: coin totals, sound flag,
 * current level position, best honors per level, achievement flags and many gameplay counters.
 * getInstance lazily builds a single shared account whose constructor seeds any missing keys and
 * flushes them, so later getters can rely on those keys existing. Most mutators follow one path:
 * read a key, change it, put it back, flush, and for counters then pass this account to
 * AchievementManager.checkChanges with the caller's GUIDrawer. Level honors are keyed as group
 * name plus "_" plus a 1-based level number, taken from LevelContainer's groups.
 * clearPlayerAccount drops the shared instance so the next getInstance rebuilds it.
 */
package com.wellavel.prisonofcarbon.data.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.wellavel.prisonofcarbon.data.facilities.Achievement;
import com.wellavel.prisonofcarbon.data.managers.AchievementManager;
import com.wellavel.prisonofcarbon.data.managers.LevelContainer;
import com.wellavel.prisonofcarbon.view.game.GUIDrawer;

import java.util.List;

/**
 * Every value lives in the Preferences store rather than in Java fields, so two accounts reading
 * the same store would see the same data; the fields below only hold references to the store and
 * the two managers.
 */
public class PlayerAccount {

	/**
	 * Shared account built on the first getInstance call and reset to null by clearPlayerAccount.
	 */
	private static PlayerAccount instance = null;
	/**
	 * Receives this account in checkChanges after each counter change, and supplies the
	 * achievement list whose ids become "achievement_" keys.
	 */
	private AchievementManager achievementManager = null;
	/**
	 * Source of group names and per-group level lists; the level keys and the honors scans all
	 * iterate its groups in the order getGroups returns them.
	 */
	private LevelContainer levelContainer = null;
	
	/**
	 * Preferences. Tutaj beda przechowywane takie dane jak 
	 * osiagniecia, szacunek dla konkretnych map i ilosc zebranych monet
	 */
	Preferences globalVariables = null;

	
	/**
	 * Only reachable through getInstance, which keeps one account per Preferences store until
	 * clearPlayerAccount runs.
	 */
	private PlayerAccount(){
		
		//wczytuje level contener
		levelContainer = LevelContainer.getInstance();
		// The list must hold at least one group on first run, because the default current group is
		// groups.get(0) and an empty list would make that call throw.
		List<String> groups = levelContainer.getGroups();
		
		//wczytuje achievement managera
		achievementManager = AchievementManager.getInstance();
		
		//wczytanie zmiennych
		globalVariables = Gdx.app.getPreferences("PRISON_OF_CARBON_4558_01");
		
		// The "initVar" flag makes this block run only on the very first start; on later starts
		// every counter and coin total keeps its saved value and nothing here overwrites it.
		if (globalVariables.getBoolean("initVar", false) == false) {
			globalVariables.putBoolean("initVar", true);
			globalVariables.putInteger("possessedCoins", 0);
			globalVariables.putInteger("totalPickedCoins", 0);
			// The first run starts the player at the first group returned by LevelContainer and at
			// level 1 within it.
			globalVariables.putString("currentLevelGroupName", groups.get(0));
			globalVariables.putInteger("currentLevelNumber", 1);
			globalVariables.putInteger("levelsCompleted", 0);
			globalVariables.putInteger("groupsCompleted", 0);
			globalVariables.putInteger("paralysisExecuted", 0);
			globalVariables.putInteger("teleportExecuted", 0);
			globalVariables.putInteger("mineExecuted", 0);
			globalVariables.putInteger("stunExecuted", 0);
			globalVariables.putInteger("repulseExecuted", 0);
			globalVariables.putInteger("fireboltExecuted", 0);
			globalVariables.putInteger("invisibilityPicked", 0);
			globalVariables.putInteger("thornsShieldPicked", 0);
			globalVariables.putInteger("thornsShieldKilled", 0);
			globalVariables.putInteger("goblinsDangerousAreaKilled", 0);
			globalVariables.putInteger("goblinsSlidingBlockKilled", 0);
			globalVariables.putInteger("goblinsTrapKilled", 0);
			globalVariables.putInteger("goblinsSpellKilled", 0);
			globalVariables.putInteger("goblinsPowerupKilled", 0);
			globalVariables.putInteger("blackGhostsDangerousAreaKilled", 0);
			globalVariables.putInteger("blackGhostsSlidingBlockKilled", 0);
			globalVariables.putInteger("blackGhostsTrapKilled", 0);
			globalVariables.putInteger("blackGhostsSpellKilled", 0);
			globalVariables.putInteger("blackGhostsPowerupKilled", 0);
			globalVariables.putInteger("ogresDangerousAreaKilled", 0);
			globalVariables.putInteger("ogresSlidingBlockKilled", 0);
			globalVariables.putInteger("ogresTrapKilled", 0);
			globalVariables.putInteger("ogresSpellKilled", 0);
			globalVariables.putInteger("ogresPowerupKilled", 0);
			globalVariables.putInteger("mechanismsSwitched", 0);
			globalVariables.putInteger("chestNothingFound", 0);
			globalVariables.putInteger("chestLowCoinsTimesFound", 0);
			globalVariables.putInteger("chestMediumCoinsTimesFound", 0);
			globalVariables.putInteger("chestHighCoinsTimesFound", 0);
			globalVariables.putInteger("chestVeryHighCoinsTimesFound", 0);
			globalVariables.putInteger("chestTrapsTimesFound", 0);
			globalVariables.putInteger("chestSpellsTimesFound", 0);
			globalVariables.putInteger("chestSilverPicklockFound", 0);
			globalVariables.putInteger("chestThievishHoodFound", 0);
			globalVariables.putInteger("chestRogueMantleFound", 0);
			globalVariables.putInteger("chestShadowCrossbowFound", 0);
			globalVariables.putInteger("chestGoldenPantaloonsFound", 0);
			// Sound defaults to on (1); getSoundEnabled uses the same default when the key is
			// absent.
			globalVariables.putInteger("soundEnabled", 1);
		}
		
		//dodanie wszystkich levelow
		for (String group : groups) {
			// Level keys join the group name and a 1-based index, so a group "A" with three levels
			// yields "A_1", "A_2" and "A_3".
			String groupFactor = group + "_";
			List<String> levels = levelContainer.getGroup(group);
			// Runs on every construction, not only the first run, so levels added to a group later
			// still get a key while existing ones are left alone.
			for (int i = 1; i <= levels.size(); ++i) {
				String variableName = groupFactor + i;
				// The default -2 can only come back when the key is absent, so only unseen levels
				// are written; -1 then marks a level that exists but has no recorded win, which
				// getLevelHonors returns as-is.
				if (globalVariables.getInteger(variableName, -2) == -2) {
					globalVariables.putInteger(variableName, -1);
				} 
			}
		}
		
		//dodanie wszystkich osiagniec
		List<Achievement> achievements = achievementManager.getAchievements();
		// Same seeding rule for achievements: a missing "achievement_<id>" key is created as 0
		// (locked), an existing 0 or 1 is kept.
		for (Achievement achievement : achievements) {
			String variableName = "achievement_" + achievement.getId();
			if (globalVariables.getInteger(variableName, -2) == -2) {
				globalVariables.putInteger(variableName, 0);
			}
		}
		
		
		// One flush persists all of the puts above together; before it they exist only in the
		// in-memory Preferences object.
		globalVariables.flush();
	}
	
	/**
	 * Zwraca obiekt konta gracza
	 * @return
	 */
	public static PlayerAccount getInstance(){
		// The first call pays for the constructor's key seeding and flush; later calls return the
		// same object until clearPlayerAccount sets the field back to null.
		if (instance == null) instance = new PlayerAccount();
		return instance;
	}
	

	/**
	 * Dodaje jedna monete do posiadanych przez gracza
	 * @return aktualna ilosc posiadanych monet
	 */
	public int addPossessedCoin(){
		// getInteger without a default yields 0 for a missing key, so the count starts from 0 even
		// if the seeding never ran.
		int possessedCoins = globalVariables.getInteger("possessedCoins");
		possessedCoins++;
		globalVariables.putInteger("possessedCoins", possessedCoins);
		globalVariables.flush();
		return possessedCoins;
	}
	
	/**
	 * Dodaje do posiadanych okreslona ilosc monet
	 * @return aktualna ilosc posiadanych monet
	 */
	public int addPossessedCoins(int coins){
		int possessedCoins = globalVariables.getInteger("possessedCoins");
		possessedCoins+=coins;
		globalVariables.putInteger("possessedCoins", possessedCoins);
		globalVariables.flush();
		return possessedCoins;
	}
	
	/**
	 * Usuwa okreslona ilosc monet z posiadanych, jezeli jest wystarczajaca liczba
	 * @param coins ilosc do usuniecia
	 * @return ilosc po odjeciu, -1 w przypadku niepowodzenia
	 */
	public int removePossessedCoins(int coins){
		// Example: with 5 coins, removing 7 returns -1 and leaves the store untouched; removing 3
		// stores and returns 2, and removing exactly 5 returns 0.
		int possessedCoins = globalVariables.getInteger("possessedCoins");
		// The -1 result cannot clash with a real balance, because the else branch only ever stores
		// a value of 0 or more.
		if (possessedCoins < coins){
			possessedCoins = -1;
		}
		else {
			possessedCoins -= coins;
			globalVariables.putInteger("possessedCoins", possessedCoins);
			globalVariables.flush();
		}
		return possessedCoins;
		
	}
	
	/**
	 * Posiadane monety
	 * @return
	 */
	public int getPossessedCoins(){
		// Reads the same key as the add and remove methods, with 0 when it is absent.
		return globalVariables.getInteger("possessedCoins", 0);
	}
	
	/**
	 * Ustawia monety na 0
	 */
	public void zeroPossessedCoins(){
		globalVariables.putInteger("possessedCoins", 0);
		globalVariables.flush();
	}
	
	/**
	 * Adds one to number of total coins player got on all levels and checks achievements
	 * @return total coins number  
	 */
	public int addTotalPickedCoin(GUIDrawer guiDrawer){
		// totalPickedCoins is a separate lifetime counter from possessedCoins; spending coins
		// through removePossessedCoins never lowers it.
		int totalPickedCoins = globalVariables.getInteger("totalPickedCoins");
		totalPickedCoins++;
		globalVariables.putInteger("totalPickedCoins", totalPickedCoins);
		globalVariables.flush();
		// The new total is already stored and flushed when checkChanges runs, so anything it reads
		// from this account sees the increased count.
		achievementManager.checkChanges(this, guiDrawer);
		return totalPickedCoins;
	}
	
	/**
	 * Ile razem monet zdobyl gracz
	 * @return
	 */
	public int getTotalPickedCoins(){
		// No default is given, so a missing key reads as 0.
		return globalVariables.getInteger("totalPickedCoins");
	}
	
	/**
	 * Zeruje ilosc zdobytych monet
	 */
	public void zeroTotalPickedCoins(){
		globalVariables.putInteger("totalPickedCoins", 0);
		globalVariables.flush();
	}
	
	/**
	 * 1 jezeli dzwiek wlaczony, 0 jezeli wylaczony
	 * @return
	 */
	public int getSoundEnabled(){
		// Returns 1 when the key is absent, matching the first-run seed.
		return globalVariables.getInteger("soundEnabled", 1);
	}
	
	public void setSoundEnabled(int soundEnabled){
		globalVariables.putInteger("soundEnabled", soundEnabled);
		globalVariables.flush();
	}
	
	public void toggleSoundEnabled(){
		int currentValue = getSoundEnabled();
		// Subtracting from 1 flips 1 to 0 and 0 to 1; setSoundEnabled then stores the result and
		// flushes it.
		setSoundEnabled(1 - currentValue);
	}
	
	public String getCurrentLevelGroupName(){
		// Returns an empty string when no group has been stored; the constructor seeds a real
		// group name on first run.
		return globalVariables.getString("currentLevelGroupName", "");
	}
	
	public void setCurrentLevelGroupName(String currentLevelGroupName){
		globalVariables.putString("currentLevelGroupName", currentLevelGroupName);
		globalVariables.flush();
	}
	
	public int getCurrentLevelNumber(){
		// Level numbers are 1-based, matching the "_1", "_2" keys built in the constructor.
		return globalVariables.getInteger("currentLevelNumber", 1);
	}
	
	public void setCurrentLevelNumber(int currentLevelNumber){
		globalVariables.putInteger("currentLevelNumber", currentLevelNumber);
		globalVariables.flush();
	}
	
	/**
	 * Ustawia nowy level numer aktu, zwiekszajac nr aktu o 1
	 * Ustawinie po przejsciu ostatniego levelu nie zwieksza nr 
	 * @return  true jezeli proba przeskoczenia ostatniego levelu w grupie
	 */
	public boolean setNextLevelNumber(){
		// The current level number is read from the store each time, not cached, so it reflects
		// any earlier setCurrentLevelNumber call.
		int level = getCurrentLevelNumber();
		++level;
		
		boolean result = false;
		
		String groupName = getCurrentLevelGroupName();
		// The group size comes from LevelContainer at call time; if the stored group name is not
		// one of its groups, getGroup's result decides what happens here.
		int size = LevelContainer.getInstance().getGroup(groupName).size();
		// Example: in a group of 5 levels, level 3 becomes 4 and returns false; level 5 would
		// become 6, so it is clamped back to 5 and returns true to tell the caller the group's end
		// was reached.
		if (level > size) {
			result = true;
			level = size;
		} 
		
		// The number is stored and flushed in both cases, so a clamped call still rewrites the
		// same value.
		setCurrentLevelNumber(level);
		return result;
	}
	
	public static void clearPlayerAccount(){
		// Calling getInstance first means that if no account exists yet, one is built (seeding and
		// flushing defaults) just before being cleared.
		getInstance();
		AchievementManager.clearManager();
		// Only the in-memory references are dropped; the Preferences values stay, so the next
		// getInstance reads the same saved progress and re-runs only the missing-key seeding.
		instance = null;
	}
	
	//----------------------------------------------------------------------------------
	//--------------------------------LEVELS PREFERENCES--------------------------------
	//----------------------------------------------------------------------------------
	/**
	 * Zapisuje honory dla obecnie otwartej mapy, jezeli sa wyzsze od dotychczasowych
	 * @param honors liczba honorow ktore sie otrzymalo na tym poziomie 
	 */
	public void makeCurrentLevelWon(int honors) {		
		// Group and level come from the stored current position, so setCurrentLevelGroupName and
		// setCurrentLevelNumber must already point at the level that was won.
		String groupName = getCurrentLevelGroupName();
		int levelNumber = getCurrentLevelNumber();
		
		String variableName = groupName + "_" + levelNumber;
		// Without a default a missing key reads as 0, while a seeded, never-won level holds -1.
		int currentHonors = globalVariables.getInteger(variableName);
		// Honors only ever go up: with 2 stored, a win with 1 changes nothing and a win with 3
		// stores 3; on a level holding -1 even 0 honors is stored, marking it won.
		if (currentHonors < honors){
			globalVariables.putInteger(variableName, honors);
			globalVariables.flush();
		}
	}
	
	
	
	/**
	 * Zapisuje honory dla podanej mapy, jezeli sa wyzsze od dotychczasowych
	 * @param honors liczba honorow ktore sie otrzymalo na tym poziomie
	 */
	public void makeCurrentLevelWon(String groupName, int levelNumber, int honors){
		// Builds the same key as the constructor and getLevelHonors, so groupName must match a
		// LevelContainer group name exactly and levelNumber must be 1-based.
		String variableName = groupName + "_" + levelNumber;
		int currentHonors = globalVariables.getInteger(variableName);
		// Same only-raise rule as the single-argument version; for a level whose key was never
		// seeded the comparison is against 0, so honors of 0 are not stored there.
		if (currentHonors < honors) {
			globalVariables.putInteger(variableName, honors);
			globalVariables.flush();
		}
	}
	
	
	/**
	 * Zwraca do jakiego stopnia przeszedl level o numerze levelNumber w grupie groupName
	 * Zwraca jeszcze -2 jezeli dany poziom nie istnieje. 
	 * @param groupName
	 * @param levelNumber
	 * @return
	 */
	public int getLevelHonors(String groupName, int levelNumber) {
		String variableName = groupName + "_" + levelNumber;
		// The -2 default separates three states: -2 for an unknown key, -1 for a seeded level not
		// yet won, and 0 or more for the best honors stored so far.
		return globalVariables.getInteger(variableName, -2);
	}
	
	/**
	 * Czy istnieje mapa, ktora zostala przejsc wszystkimi diamentami
	 * @return
	 */
	public boolean isOneLevelWithAllHonors() {
		// Scans the groups in order and returns on the first level holding exactly 3; if no group
		// or level qualifies, the loops finish and the result is false.
		List<String> groups = levelContainer.getGroups();
		for (String groupName : groups) {
			int size = levelContainer.getGroup(groupName).size();
			// Indices run from 1 to the group size, the same range the constructor used when
			// seeding keys.
			for (int j = 1; j <= size; ++j) {
				if (getLevelHonors(groupName, j) == 3) return true;
			}
		}
		return false;
	}
	
	/**
	 * Czy istnieje grupa map, ktore wszystkie przechodzilo wszystkimi diamentami
	 * @return
	 */
	public boolean isOneGroupWithAllHonors() {
		List<String> groups = levelContainer.getGroups();
		for (String groupName : groups) {
			int size = levelContainer.getGroup(groupName).size();
			// allHonors starts true and is cleared by the first level not holding exactly 3, so a
			// group with no levels counts as fully honored and makes the method return true.
			boolean allHonors = true;
			for (int j = 1; j <= size; ++j) {
				if (getLevelHonors(groupName, j) != 3) {
					allHonors = false;
					break;
				}
			}
			// One qualifying group is enough; the remaining groups are not checked.
			if (allHonors) return true;
		}
		return false;
	}
	
	//----------------------------------------------------------------------------------
	//------------------------------ACHIEVEMENT PREFERENCES-----------------------------
	//----------------------------------------------------------------------------------
	/**
	 * Oznacza osiagniecie jako odblokowane
	 * @param achievement
	 */
	public void completeAchievement(Achievement achievement){
		// Writes 1 whatever the current value, so completing an already completed achievement only
		// repeats the put and flush.
		String variableName = "achievement_" + achievement.getId();
		globalVariables.putInteger(variableName, 1);
		globalVariables.flush();
	}
	
	/**
	 * 0 jezeli nie odblokowane, 1 jezeli ok
	 * @param achievement
	 * @return
	 */
	public int getAchievementResult(Achievement achievement){
		String variableName = "achievement_" + achievement.getId();
		// No default is given, so an id that was never seeded reads as 0, the same as a locked
		// achievement.
		return globalVariables.getInteger(variableName);
	}
	
	
	//ponizej liczniki uzywane przy sprawdzaniu osiagniec

	
	public void addLevelsCompleted(GUIDrawer guiDrawer) {
		// Every counter method below follows this order: read with a 0 fallback, add one, put,
		// flush, and only then call checkChanges, so the achievement check always receives the
		// account with the new count already stored.
		int val = globalVariables.getInteger("levelsCompleted");
		val++;
		globalVariables.putInteger("levelsCompleted", val);
		globalVariables.flush();
		// The caller's GUIDrawer is passed straight through; this class does nothing else with it.
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addGroupsCompleted(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("groupsCompleted");
		val++;
		globalVariables.putInteger("groupsCompleted", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	/**
	 * The add methods for spells, pickups, kills, mechanisms and chest finds differ only in the
	 * key they increment; each triggers its own flush and its own checkChanges call.
	 */
	public void addParalysisExecuted(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("paralysisExecuted");
		val++;
		globalVariables.putInteger("paralysisExecuted", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addTeleportExecuted(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("teleportExecuted");
		val++;
		globalVariables.putInteger("teleportExecuted", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addMineExecuted(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("mineExecuted");
		val++;
		globalVariables.putInteger("mineExecuted", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addStunExecuted(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("stunExecuted");
		val++;
		globalVariables.putInteger("stunExecuted", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addRepulseExecuted(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("repulseExecuted");
		val++;
		globalVariables.putInteger("repulseExecuted", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addFireboltExecuted(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("fireboltExecuted");
		val++;
		globalVariables.putInteger("fireboltExecuted", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addInvisibilityPicked(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("invisibilityPicked");
		val++;
		globalVariables.putInteger("invisibilityPicked", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addThornsShieldPicked(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("thornsShieldPicked");
		val++;
		globalVariables.putInteger("thornsShieldPicked", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addThornsShieldKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("thornsShieldKilled");
		val++;
		globalVariables.putInteger("thornsShieldKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	/**
	 * Kill counters are split per enemy kind and per cause, so each pairing of kind and cause has
	 * a separate key seeded on first run.
	 */
	public void addGoblinsDangerousAreaKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("goblinsDangerousAreaKilled");
		val++;
		globalVariables.putInteger("goblinsDangerousAreaKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addGoblinsSlidingBlockKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("goblinsSlidingBlockKilled");
		val++;
		globalVariables.putInteger("goblinsSlidingBlockKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addGoblinsTrapKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("goblinsTrapKilled");
		val++;
		globalVariables.putInteger("goblinsTrapKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addGoblinsSpellKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("goblinsSpellKilled");
		val++;
		globalVariables.putInteger("goblinsSpellKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addGoblinsPowerupKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("goblinsPowerupKilled");
		val++;
		globalVariables.putInteger("goblinsPowerupKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addBlackGhostsDangerousAreaKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("blackGhostsDangerousAreaKilled");
		val++;
		globalVariables.putInteger("blackGhostsDangerousAreaKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addBlackGhostsSlidingBlockKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("blackGhostsSlidingBlockKilled");
		val++;
		globalVariables.putInteger("blackGhostsSlidingBlockKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addBlackGhostsTrapKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("blackGhostsTrapKilled");
		val++;
		globalVariables.putInteger("blackGhostsTrapKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addBlackGhostsSpellKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("blackGhostsSpellKilled");
		val++;
		globalVariables.putInteger("blackGhostsSpellKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addBlackGhostsPowerupKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("blackGhostsPowerupKilled");
		val++;
		globalVariables.putInteger("blackGhostsPowerupKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addOgresDangerousAreaKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("ogresDangerousAreaKilled");
		val++;
		globalVariables.putInteger("ogresDangerousAreaKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addOgresSlidingBlockKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("ogresSlidingBlockKilled");
		val++;
		globalVariables.putInteger("ogresSlidingBlockKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addOgresTrapKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("ogresTrapKilled");
		val++;
		globalVariables.putInteger("ogresTrapKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addOgresSpellKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("ogresSpellKilled");
		val++;
		globalVariables.putInteger("ogresSpellKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addOgresPowerupKilled(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("ogresPowerupKilled");
		val++;
		globalVariables.putInteger("ogresPowerupKilled", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addMechanismsSwitched(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("mechanismsSwitched");
		val++;
		globalVariables.putInteger("mechanismsSwitched", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	/**
	 * The chest counters each count one kind of chest outcome, and each key is seeded to 0 in the
	 * constructor's first-run block.
	 */
	public void addChestNothingFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestNothingFound");
		val++;
		globalVariables.putInteger("chestNothingFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestLowCoinsTimesFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestLowCoinsTimesFound");
		val++;
		globalVariables.putInteger("chestLowCoinsTimesFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestMediumCoinsTimesFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestMediumCoinsTimesFound");
		val++;
		globalVariables.putInteger("chestMediumCoinsTimesFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestHighCoinsTimesFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestHighCoinsTimesFound");
		val++;
		globalVariables.putInteger("chestHighCoinsTimesFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestVeryHighCoinsTimesFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestVeryHighCoinsTimesFound");
		val++;
		globalVariables.putInteger("chestVeryHighCoinsTimesFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestTrapsTimesFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestTrapsTimesFound");
		val++;
		globalVariables.putInteger("chestTrapsTimesFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestSpellsTimesFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestSpellsTimesFound");
		val++;
		globalVariables.putInteger("chestSpellsTimesFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	/**
	 * Each named chest item has its own counter, checked by achievements like the other counters
	 * through checkChanges.
	 */
	public void addChestSilverPicklockFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestSilverPicklockFound");
		val++;
		globalVariables.putInteger("chestSilverPicklockFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestThievishHoodFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestThievishHoodFound");
		val++;
		globalVariables.putInteger("chestThievishHoodFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestRogueMantleFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestRogueMantleFound");
		val++;
		globalVariables.putInteger("chestRogueMantleFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestShadowCrossbowFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestShadowCrossbowFound");
		val++;
		globalVariables.putInteger("chestShadowCrossbowFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}
	
	public void addChestGoldenPantaloonsFound(GUIDrawer guiDrawer) {
		int val = globalVariables.getInteger("chestGoldenPantaloonsFound");
		val++;
		globalVariables.putInteger("chestGoldenPantaloonsFound", val);
		globalVariables.flush();
		achievementManager.checkChanges(this, guiDrawer);
	}

	/**
	 * The getters below read the same keys the add methods write, with no default, so an absent
	 * key returns 0.
	 */
	public int getLevelsCompleted() {
		return globalVariables.getInteger("levelsCompleted");
	}

	public int getGroupsCompleted() {
		return globalVariables.getInteger("groupsCompleted");
	}

	/**
	 * Each getter reads the store directly, so it returns the value as of the latest put, flushed
	 * or not.
	 */
	public int getParalysisExecuted() {
		return globalVariables.getInteger("paralysisExecuted");
	}

	public int getTeleportExecuted() {
		return globalVariables.getInteger("teleportExecuted");
	}

	public int getMineExecuted() {
		return globalVariables.getInteger("mineExecuted");
	}

	public int getStunExecuted() {
		return globalVariables.getInteger("stunExecuted");
	}

	public int getRepulseExecuted() {
		return globalVariables.getInteger("repulseExecuted");
	}

	public int getFireboltExecuted() {
		return globalVariables.getInteger("fireboltExecuted");
	}

	public int getInvisibilityPicked() {
		return globalVariables.getInteger("invisibilityPicked");
	}

	public int getThornsShieldPicked() {
		return globalVariables.getInteger("thornsShieldPicked");
	}

	public int getThornsShieldKilled() {
		return globalVariables.getInteger("thornsShieldKilled");
	}

	public int getGoblinsDangerousAreaKilled() {
		return globalVariables.getInteger("goblinsDangerousAreaKilled");
	}

	public int getGoblinsSlidingBlockKilled() {
		return globalVariables.getInteger("goblinsSlidingBlockKilled");
	}

	public int getGoblinsTrapKilled() {
		return globalVariables.getInteger("goblinsTrapKilled");
	}

	public int getGoblinsSpellKilled() {
		return globalVariables.getInteger("goblinsSpellKilled");
	}

	public int getGoblinsPowerupKilled() {
		return globalVariables.getInteger("goblinsPowerupKilled");
	}

	public int getBlackGhostsDangerousAreaKilled() {
		return globalVariables.getInteger("blackGhostsDangerousAreaKilled");
	}

	public int getBlackGhostsSlidingBlockKilled() {
		return globalVariables.getInteger("blackGhostsSlidingBlockKilled");
	}

	public int getBlackGhostsTrapKilled() {
		return globalVariables.getInteger("blackGhostsTrapKilled");
	}

	public int getBlackGhostsSpellKilled() {
		return globalVariables.getInteger("blackGhostsSpellKilled");
	}

	public int getBlackGhostsPowerupKilled() {
		return globalVariables.getInteger("blackGhostsPowerupKilled");
	}

	public int getOgresDangerousAreaKilled() {
		return globalVariables.getInteger("ogresDangerousAreaKilled");
	}

	public int getOgresSlidingBlockKilled() {
		return globalVariables.getInteger("ogresSlidingBlockKilled");
	}

	public int getOgresTrapKilled() {
		return globalVariables.getInteger("ogresTrapKilled");
	}

	public int getOgresSpellKilled() {
		return globalVariables.getInteger("ogresSpellKilled");
	}

	public int getOgresPowerupKilled() {
		return globalVariables.getInteger("ogresPowerupKilled");
	}

	public int getMechanismsSwitched() {
		return globalVariables.getInteger("mechanismsSwitched");
	}

	public int getChestNothingFound() {
		return globalVariables.getInteger("chestNothingFound");
	}

	public int getChestLowCoinsTimesFound() {
		return globalVariables.getInteger("chestLowCoinsTimesFound");
	}

	public int getChestMediumCoinsTimesFound() {
		return globalVariables.getInteger("chestMediumCoinsTimesFound");
	}

	public int getChestHighCoinsTimesFound() {
		return globalVariables.getInteger("chestHighCoinsTimesFound");
	}

	public int getChestVeryHighCoinsTimesFound() {
		return globalVariables.getInteger("chestVeryHighCoinsTimesFound");
	}

	public int getChestTrapsTimesFound() {
		return globalVariables.getInteger("chestTrapsTimesFound");
	}

	public int getChestSpellsTimesFound() {
		return globalVariables.getInteger("chestSpellsTimesFound");
	}

	public int getChestSilverPicklockFound() {
		return globalVariables.getInteger("chestSilverPicklockFound");
	}

	public int getChestThievishHoodFound() {
		return globalVariables.getInteger("chestThievishHoodFound");
	}

	public int getChestRogueMantleFound() {
		return globalVariables.getInteger("chestRogueMantleFound");
	}

	public int getChestShadowCrossbowFound() {
		return globalVariables.getInteger("chestShadowCrossbowFound");
	}

	/**
	 * Counterpart of addChestGoldenPantaloonsFound; like the other counter getters it has no
	 * setter or reset in this class.
	 */
	public int getChestGoldenPantaloonsFound() {
		return globalVariables.getInteger("chestGoldenPantaloonsFound");
	}
	
}
