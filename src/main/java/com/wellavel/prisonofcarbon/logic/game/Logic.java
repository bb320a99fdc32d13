/*
 * Base for the game's logic modules: each keeps the mode listener it was built with, which
 * subclasses use to reach other modules, and must decide how a collision between two world objects
 * is handled.
 */
package com.wellavel.prisonofcarbon.logic.game;

import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;

public abstract class Logic {
    protected GameplayModeListener listener;
    public Logic(GameplayModeListener listener) {
        this.listener = listener;
    }
    //getter, setter methods
    public GameplayModeListener getListener() {
        return listener;
    }

    /**
     * A replaced listener is used by every later call a subclass makes through it.
     */
    public void setListener(GameplayModeListener listener) {
        this.listener = listener;
    }
    //handles collision between two objects
    public abstract void handleCollision(WorldObject obj, WorldObject wo);
}
