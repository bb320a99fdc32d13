/*
 * Provides the shared set-up for tests that play a level. A fresh game is started before each
 * test, and play loads a level and caches its listener, map and player in protected fields. Those
 * fields stay null until play is called.
 */
package com.wellavel.prisonofcarbon.logic.game;

import com.wellavel.prisonofcarbon.GameTestApplication;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;

import org.junit.Before;

/**
 * Shared set-up of the tests that play a level: a new game, then the level and its player.
 */
public abstract class LevelPlayTest {

	protected PrisonOfCarbon game;
	protected GameListener gameListener;
	protected MapGame map;
	protected PlayerGameObject player;

	@Before
	public void setUp() {
		game = GameTestApplication.startGame();
	}

	protected void play(String group, int level) {
		gameListener = GameTestApplication.playLevel(game, group, level);
		map = gameListener.getMapGameLogic().getMap();
		player = map.getPlayerGameObject();
	}
}
