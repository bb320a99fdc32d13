/*
 * Abstract base for one gameplay mode, which receives both the libGDX application lifecycle
 * callbacks and touch gestures from a GestureDetector. It bundles the mode's map, inventory and
 * GUI drawers, its map, player, enemy, inventory and spell logic, background music and camera, all
 * null until a subclass or caller sets them. Nearly every callback is left abstract, along with an
 * update step separate from render and a keyDown hook. Only panStop and pinchStop get do-nothing
 * defaults.
 */
package com.wellavel.prisonofcarbon.logic;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.logic.game.EnemyLogic;
import com.wellavel.prisonofcarbon.logic.game.InventoryLogic;
import com.wellavel.prisonofcarbon.logic.game.MapGameLogic;
import com.wellavel.prisonofcarbon.logic.game.PlayerGameLogic;
import com.wellavel.prisonofcarbon.logic.game.SpellLogic;
import com.wellavel.prisonofcarbon.view.game.GUIDrawer;
import com.wellavel.prisonofcarbon.view.game.InventoryDrawer;
import com.wellavel.prisonofcarbon.view.game.MapDrawer;

/**
 * This class contains every element of a game logic and game view
 *
 */
public abstract class GameplayModeListener 
		implements ApplicationListener, GestureDetector.GestureListener 
{
	protected MapDrawer 			mapDrawer = null;
	protected InventoryDrawer 		inventoryDrawer = null;
	protected GUIDrawer 			guiDrawer = null;
	protected MapGameLogic			mapGameLogic = null;
	protected PlayerGameLogic		playerGameLogic = null;
	protected EnemyLogic			enemyLogic = null;
	protected InventoryLogic		inventoryLogic = null;
	protected SpellLogic			spellLogic = null;
	protected StaticMusic 			backgroundMusic = null;
	/**
	 * Defaults to the concrete subclass's simple name, taken in the constructor, and can be
	 * replaced through setGameplayModeName.
	 */
	protected String				gameplayModeName = null;
	/**
	 * Null until a subclass creates it, so getCamera returns null before that.
	 */
	protected OrthographicCamera	camera = null;
	// main app reference for using common application functions (like screen changing)
	protected PrisonOfCarbon 		mainApp;

	/**
	 * Only the mode name and the app reference are set here; every drawer, logic object, the music
	 * and the camera are left for later setup.
	 */
	public GameplayModeListener(PrisonOfCarbon mainApp) {
		gameplayModeName = getClass().getSimpleName();
		this.mainApp = mainApp;
	}
	
	public OrthographicCamera getCamera() {
		return camera;
	}

	public PrisonOfCarbon getMainApp() {
		return mainApp;
	}

	public String getGameplayModeName() {
		return gameplayModeName;
	}

	public MapDrawer getMapDrawer() {
		return mapDrawer;
	}

	public void setMapDrawer(MapDrawer mapDrawer) {
		this.mapDrawer = mapDrawer;
	}

	public GUIDrawer getGuiDrawer() {
		return guiDrawer;
	}

	public void setGuiDrawer(GUIDrawer guiDrawer) {
		this.guiDrawer = guiDrawer;
	}

	public void setGameplayModeName(String gameplayModeName) {
		this.gameplayModeName = gameplayModeName;
	}

	public MapGameLogic getMapGameLogic() {
		return mapGameLogic;
	}

	public void setMapGameLogic(MapGameLogic mapGameLogic) {
		this.mapGameLogic = mapGameLogic;
	}

	public PlayerGameLogic getPlayerGameLogic() {
		return playerGameLogic;
	}

	public void setPlayerGameLogic(PlayerGameLogic playerGameLogic) {
		this.playerGameLogic = playerGameLogic;
	}

	public EnemyLogic getEnemyLogic() {
		return enemyLogic;
	}

	public void setEnemyLogic(EnemyLogic enemyLogic) {
		this.enemyLogic = enemyLogic;
	}
	
	public InventoryDrawer getInventoryDrawer() {
		return inventoryDrawer;
	}

	public void setInventoryDrawer(InventoryDrawer inventoryDrawer) {
		this.inventoryDrawer = inventoryDrawer;
	}
	
	public InventoryLogic getInventoryLogic() {
		return inventoryLogic;
	}

	public void setInventoryLogic(InventoryLogic inventoryLogic) {
		this.inventoryLogic = inventoryLogic;
	}

	public SpellLogic getSpellLogic() {
		return spellLogic;
	}

	public void setSpellLogic(SpellLogic spellLogic) {
		this.spellLogic = spellLogic;
	}

	/**
	 * No setter exists for the music, so only a subclass can assign it, through the protected
	 * field.
	 */
	public StaticMusic getBackgroundMusic() {
		return backgroundMusic;
	}

	/**
	 * Update map objects coordinates and animations. Process input
	 */
	abstract public void update(float deltaTime);
	
	@Override
	abstract public void create();

	@Override
	abstract public void dispose();

	@Override
	abstract public void render();

	@Override
	abstract public void resize(int width, int height);

	@Override
	abstract public void pause();

	@Override
	abstract public void resume();

	// gesture input
	@Override
	abstract public boolean touchDown(float x, float y, int pointer, int button);

	@Override
	abstract public boolean tap(float x, float y, int count, int button);

	@Override
	abstract public boolean longPress(float x, float y);

	@Override
	abstract public boolean fling(float velocityX, float velocityY, int button);

	@Override
	abstract public boolean pan(float x, float y, float deltaX, float deltaY);

	@Override
	abstract public boolean zoom(float initialDistance, float distance);

	@Override
	abstract public boolean pinch(Vector2 initialPointer1,
			Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

	/**
	 * Returning false marks the end of a pan as not handled by this mode.
	 */
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	/**
	 * Empty, so subclasses need not react to the end of a pinch.
	 */
	@Override
	public void pinchStop() {
	}

	/**
	 * Keyboard input processing
	 * @param keycode
	 * @return true if event has been processed, and false if not
	 */
	abstract public boolean keyDown(int keycode);
	
}
