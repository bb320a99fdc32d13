/*
 * Lazily built singleton that loads every achievement definition from data/achievements.xml and
 * checks which ones a player account has newly earned. The XML loader fills the list through
 * addAchievement while the constructor runs. checkChanges is the per-update check. It marks each
 * newly met achievement on the account, plays one shared sound and shows a text line.
 */
package com.wellavel.prisonofcarbon.data.managers;

import com.badlogic.gdx.Gdx;
import com.wellavel.prisonofcarbon.data.facilities.Achievement;
import com.wellavel.prisonofcarbon.data.loaders.AchievementLoader;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.view.game.GUIDrawer;

import java.util.ArrayList;
import java.util.List;

public class AchievementManager {
	private static AchievementManager instance = null;
	private List<Achievement> achievements = null;
	/**
	 * Fetched once in the constructor, so the "achievementCompleted" sound must already be in
	 * SoundContainer before the first getInstance call, or this stays null.
	 */
	private StaticSound achievementCompletedSound = null;
	private AchievementManager() {
		achievements = new ArrayList<Achievement>();
		AchievementLoader.readObjectsFromFile(Gdx.files.internal("data/achievements.xml"), this);
		achievementCompletedSound = SoundContainer.getInstance().getSound("achievementCompleted");
	}
	public static AchievementManager getInstance() {
		if(instance == null) {
			instance = new AchievementManager();
		}
		return instance;
	}
	public void addAchievement(Achievement achievement) {
		achievements.add(achievement);
	}
	public List<Achievement> getAchievements() {
		return achievements;
	}
	/**
	 * Dropping the instance makes the next getInstance reread the XML and fetch the sound again.
	 */
	public static void clearManager() {
		instance = null;
	}
	public void checkChanges(PlayerAccount account, GUIDrawer guiDrawer) {
		for(Achievement achievement : getAchievements()) {
			// Only achievements whose account result is 0 are tested, so one already completed is
			// not announced again.
			if(account.getAchievementResult(achievement) == 0 && achievement.isCompleted(account)) {
				account.completeAchievement(achievement);
				achievementCompletedSound.play();
				guiDrawer.setDisplayedText("Achievement unlocked: " + achievement.getName());
			}
		}
	}
}
