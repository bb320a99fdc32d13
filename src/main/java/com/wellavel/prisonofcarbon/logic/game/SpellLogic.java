/*
 * Handles what happens when a flying spell touches another object: a raised block stops it, and an
 * enemy receives its effect through the enemy logic before the spell stops; any other type is
 * ignored.
 */
package com.wellavel.prisonofcarbon.logic.game;

import com.wellavel.prisonofcarbon.data.entities.BlockObject;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.SpellObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;

public class SpellLogic extends Logic {
    //Constructors
    public SpellLogic(GameplayModeListener listener) {
        super(listener);
    }

    /**
     * obj is always cast to SpellObject, so only collisions started by a spell belong here.
     */
    @Override
    public void handleCollision(WorldObject obj, WorldObject wo) {
        if (wo.getWorldObjectTypeName().compareTo("BlockObject") == 0) {
            collideWithBlock((SpellObject) obj, (BlockObject) wo);
        } else if (wo.getWorldObjectTypeName().compareTo("EnemyObject") == 0) {
            affectOnEnemy((SpellObject) obj, (EnemyObject) wo);
        }
    }
    /**
     * Only a raised block stops the spell. Setting the destination to the current position
     * ends the flight.
     */
    public void collideWithBlock(SpellObject obj, BlockObject wo) {
        if (wo.getState() == BlockObject.BLOCK_STATE_RAISED) {
            obj.setDestinationPoint(obj.getPosition());
        }
    }
    /**
     * The effect is applied first, then the flight ends where the spell stands, as with a block.
     */
    public void affectOnEnemy(SpellObject obj, EnemyObject wo) {
        this.getListener().getEnemyLogic().exposeToEffect(wo, obj);
        obj.setDestinationPoint(obj.getPosition());
    }
}
