/*
 * Shows the game map with the used-item inventory on top and turns taps into item casts on map
 * cells. Drawing, updating, resizing and music all pass through to the wrapped game listener,
 * which owns the map logic, drawers and camera. A tap is converted to centre-origin coordinates
 * and then tested against the map, the cancel button and the pause-menu button in that order. The
 * first region that matches decides the action. Cancel hands control back to the same game
 * listener, and the pause button or any key opens a pause menu that wraps it.
 */
package com.wellavel.prisonofcarbon.logic.game.itemuse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.PrisonOfCarbon;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.game.GameListener;
import com.wellavel.prisonofcarbon.logic.game.pausemenu.PauseMenuListener;

public class ItemUseListener extends GameplayModeListener
{
    /**
     * The running game that supplies map, player and inventory logic, the drawers and the camera,
     * and that becomes the active mode again when the item is cancelled.
     */
    private GameListener gameListener;

    public ItemUseListener(PrisonOfCarbon mainApp, GameListener gameListener)
    {
        super(mainApp);
        this.gameListener = gameListener;
    }

    @Override
    public void update(float deltaTime)
    {
        gameListener.update(deltaTime);
    }

    @Override
    public void create()
    {
        gameListener.create();
    }

    @Override
    public void resize(int width, int height)
    {
        gameListener.resize(width, height);
    }

    @Override
    public void render()
    {
        // Advances the underlying game before drawing, so the map keeps updating while an item
        // target is being chosen.
        update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(0 ,0 , 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Points the drawer at whatever map logic the game listener holds now, because that logic
        // object can be replaced on the game listener between frames.
        gameListener.getMapDrawer().setMapGameLogic(gameListener.getMapGameLogic());
        gameListener.getMapDrawer().drawMap(gameListener.getCamera());
        // The inventory is drawn in its used-item form, which shows the cancel button that tap
        // tests for.
        gameListener.getInventoryDrawer().drawUsedItemInventory(gameListener.getCamera());
        gameListener.getGuiDrawer().drawGUI(gameListener.getCamera(), gameListener);
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void dispose()
    {

    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean tap(final float x, final float y, int count, int button)
    {
        // Refreshes the inherited logic fields from the game listener on every tap, so casts act
        // on its current map, player and inventory.
        mapGameLogic = gameListener.getMapGameLogic();
        playerGameLogic = gameListener.getPlayerGameLogic();
        inventoryLogic = gameListener.getInventoryLogic();
        int gx = Gdx.app.getGraphics().getWidth();
        int gy = Gdx.app.getGraphics().getHeight();
        // Screen ratios run from 0 at the top-left to 1 at the bottom-right; for example, a tap at
        // x 600 on an 800-pixel-wide screen gives 0.75.
        float ratioX = x / gx;
        float ratioY = y / gy;
        // Maps the ratios onto a range centred on the screen, with y running from +gy/2 at the top
        // to -gy/2 at the bottom so that y grows upward; the halves use integer division.
        float touchedX = MathFacilities.lerp(-gx / 2, gx / 2, ratioX);
        float touchedY = MathFacilities.lerp(gy / 2, -gy / 2, ratioY);
        // The map box hangs down from its top-left corner: x covers corner to corner plus width,
        // and y covers corner minus height up to corner, with both edges inclusive.
        if(touchedX >= mapGameLogic.getMapLeftTopCorner().getX() &&
                touchedX <= mapGameLogic.getMapLeftTopCorner().getX() + mapGameLogic.getWidth() &&
                touchedY <= mapGameLogic.getMapLeftTopCorner().getY() &&
                touchedY >= mapGameLogic.getMapLeftTopCorner().getY() - mapGameLogic.getHeight())
        {
            Point2D cell = mapGameLogic.convertPixelToCellPosition(touchedX, touchedY);
            // The cast happens only if the inventory logic accepts this cell as a target for the
            // chosen item from the player's position; an unavailable cell is silently ignored.
            boolean available = inventoryLogic.isTargetAvailable(cell,
                    mapGameLogic.getMap().getPlayerGameObject(),  mapGameLogic.getMap());
            if (available)
            {
                playerGameLogic.castSpell(mapGameLogic.getMap().getPlayerGameObject(), cell,
                        inventoryLogic.getChosenItem(), mapGameLogic.getMap());
            }
        }
        else if(touchedX >= inventoryLogic.getCancelButtonX() &&
                touchedX < inventoryLogic.getCancelButtonX() + inventoryLogic.getHeight() &&
                touchedY <= inventoryLogic.getInventoryLeftTopCorner().getY() &&
                touchedY > inventoryLogic.getInventoryLeftTopCorner().getY()
                        - inventoryLogic.getHeight())
        {
            // Cancel button hit box: it starts at the cancel x, uses the inventory height as its
            // width, and hangs below the inventory's top edge; it returns to the game without
            // casting.
            mainApp.setCurrentGameplayMode(this.gameListener);
        }
        else if(touchedX >= gameListener.getGuiDrawer().getPauseMenuLeftTopCorner().getX() &&
                touchedX < gameListener.getGuiDrawer().getPauseMenuLeftTopCorner().getX() +
                gameListener.getGuiDrawer().getPauseMenuWidth() &&
                touchedY <= gameListener.getGuiDrawer().getPauseMenuLeftTopCorner().getY() &&
                touchedY > gameListener.getGuiDrawer().getPauseMenuLeftTopCorner().getY() -
                gameListener.getGuiDrawer().getPauseMenuHeight())
        {
            // A new pause menu is built around the same game listener, so resuming from it can
            // return to that game.
            mainApp.setCurrentGameplayMode(new PauseMenuListener(mainApp, gameListener));
        }
        // The tap is reported as handled even when it falls outside all three regions.
        return true;
    }

    @Override
    public boolean longPress(float x, float y)
    {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button)
    {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY)
    {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance)
    {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }

    @Override
    public StaticMusic getBackgroundMusic()
    {
        return gameListener.getBackgroundMusic();
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // Any key at all, not just a back key, opens the pause menu.
        mainApp.setCurrentGameplayMode(new PauseMenuListener(this.mainApp, this.gameListener));
        return false;
    }
}
