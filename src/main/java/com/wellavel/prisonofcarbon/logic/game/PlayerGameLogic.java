/*
 * Handles what the player does during play: walking to a chosen cell, placing traps and casting
 * spells from the inventory, and reacting to whatever the player collides with. Each collision is
 * routed by the other object's type name to a handler for pick-ups, chests, mechanisms, hazards,
 * enemies or the exit gate. The handlers share the map held by the listener's map logic. They
 * change the player's inventory, the map's lists of picked, used and switched ids, and the
 * counters in the PlayerAccount singleton. Some steps switch the gameplay mode through the main
 * app, and enemy reactions are passed on to the listener's enemy logic.
 */
package com.wellavel.prisonofcarbon.logic.game;

import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.data.entities.BlockObject;
import com.wellavel.prisonofcarbon.data.entities.ChestObject;
import com.wellavel.prisonofcarbon.data.entities.CoinObject;
import com.wellavel.prisonofcarbon.data.entities.CrossMoveObject;
import com.wellavel.prisonofcarbon.data.entities.DangerousAreaObject;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.MechanismObject;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;
import com.wellavel.prisonofcarbon.data.entities.PowerupObject;
import com.wellavel.prisonofcarbon.data.entities.SpellObject;
import com.wellavel.prisonofcarbon.data.entities.TrapObject;
import com.wellavel.prisonofcarbon.data.entities.UsableItemObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.ChestProfile;
import com.wellavel.prisonofcarbon.data.managers.RandomContainer;
import com.wellavel.prisonofcarbon.data.managers.SpellProfile;
import com.wellavel.prisonofcarbon.data.managers.TrapProfile;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.facilities.PathFinderAlgorithm;
import com.wellavel.prisonofcarbon.logic.game.itemuse.ItemUseListener;
import com.wellavel.prisonofcarbon.logic.game.levelresume.LevelResumeListener;

import java.util.List;
import java.util.Map;

/**
 * Gets the map, the GUI drawer, the enemy logic and the main app through the listener passed to
 * Logic, so every handler acts on whatever map that listener currently holds.
 */
public class PlayerGameLogic extends Logic {
    //Constructors
    public PlayerGameLogic(GameplayModeListener listener) {
        super(listener);
    }
    //Methods
    public void setDestinationPoint(PlayerGameObject player, Point2D destinationPoint) {
        // Choosing the cell the player already stands on does nothing: no path is computed and no
        // marker is placed.
        if (!destinationPoint.equals(player.getPosition())) {
            // A moving player is stopped before the new path is set. The player always ends in the
            // move state once a path is assigned.
            if (player.getState() == PlayerGameObject.PLAYER_STATE_MOVE) {
                player.stopMove();
                player.setState(PlayerGameObject.PLAYER_STATE_STOP);
            }
            player.setDestinationPoint(destinationPoint);
            // The A* route runs from the current cell to the stored destination on the current
            // map. The player then follows the list stored as its calculated path while in the
            // move state.
            List<Point2D> path = PathFinderAlgorithm.runAstarPathFinder(player.getPosition(), player.getDestinationPoint(),getListener().getMapGameLogic().getMap(), true);
            player.setCalculatedPath(path);
            player.setState(PlayerGameObject.PLAYER_STATE_MOVE);

            // A new CrossMoveObject is added at the destination every time a path is set,
            // including the re-plan done after a mechanism switch.
            CrossMoveObject cross = new CrossMoveObject();
            cross.setPosition(player.getDestinationPoint());
            MapGame map = getListener().getMapGameLogic().getMap();
            map.addWorldObject(cross);
        }
    }
    /**
     * Only TrapObject and SpellObject type names are handled; any other usable item is left in the
     * inventory untouched.
     */
    public void useItem(PlayerGameObject player, UsableItemObject wo) {
        if (wo.getWorldObjectTypeName().compareTo("TrapObject") == 0) {
            // The item leaves the inventory before the clone is made. The clone goes on the map,
            // but the id recorded as used below is the original item's id.
            player.getInventory().removeItem(wo);
            TrapObject trap = ((TrapObject) wo).clone();
            // pickTrap ignores a trap that is set, and stepOntoMechanism removes only set traps.
            trap.setState(TrapObject.TRAP_STATE_SET);
            trap.setSprite(trap.getSpriteSet());
            // The trap is dropped on the player's own cell, so it takes effect where the player
            // stood when using it.
            trap.setPosition(player.getPosition());
            //Setting position of an effect.
            trap.getEffect().setPosition(player.getPosition());
            //Adding new trap to the map.
            getListener().getMapGameLogic().getMap().addWorldObject(trap);
            //Adding the item to list of used items.
            getListener().getMapGameLogic().getMap().addUsedItem(wo.getId());
            trap.getSoundOnSet().play();
        } else if (wo.getWorldObjectTypeName().compareTo("SpellObject") == 0) {
            // A spell is not cast here. The item-use mode is built from this listener, cast to
            // GameListener, and becomes the current gameplay mode. castSpell later hands control
            // back to this listener.
            ItemUseListener itemUseListener = new ItemUseListener(this.getListener().getMainApp(), (GameListener) this.getListener());
            itemUseListener.getMainApp().setCurrentGameplayMode(itemUseListener);
        }
    }
    /**
     * obj is always cast to PlayerGameObject, so only player collisions belong here. Type names
     * must match exactly, because compareTo returns 0 only for equal strings. Any type not listed,
     * such as a block, is ignored.
     */
    @Override
    public void handleCollision(WorldObject obj, WorldObject wo) {
        if (wo.getWorldObjectTypeName().compareTo("MechanismObject") == 0) {
            stepOntoMechanism((PlayerGameObject) obj, (MechanismObject) wo);
        } else if (wo.getWorldObjectTypeName().compareTo("TrapObject") == 0) {
            pickTrap((PlayerGameObject)obj, (TrapObject)wo);
        } else if (wo.getWorldObjectTypeName().compareTo("SpellObject") == 0) {
            pickSpell((PlayerGameObject)obj, (SpellObject)wo);
        } else if (wo.getWorldObjectTypeName().compareTo("PowerupObject") == 0) {
            pickPowerup((PlayerGameObject)obj, (PowerupObject)wo);
        } else if (wo.getWorldObjectTypeName().compareTo("EnemyObject") == 0) {
            damageEnemy((PlayerGameObject)obj, (EnemyObject)wo);
        } else if (wo.getWorldObjectTypeName().compareTo("CoinObject") == 0) {
            pickCoin((PlayerGameObject)obj, (CoinObject)wo);
        } else if (wo.getWorldObjectTypeName().compareTo("ChestObject") == 0) {
            openChest((PlayerGameObject)obj, (ChestObject)wo);
        } else if (wo.getWorldObjectTypeName().compareTo("LavaObject") == 0 ||
                wo.getWorldObjectTypeName().compareTo("PitObject") == 0) {
            stepIntoDangerousArea((PlayerGameObject)obj, (DangerousAreaObject)wo);
        } else if (wo.getWorldObjectTypeName().compareTo("ExitGateObject") == 0) {
            // Reaching the exit gate replaces the gameplay mode with a level resume mode, which
            // receives this listener, the flag true and the current map.
            this.getListener().getMainApp().setCurrentGameplayMode(new LevelResumeListener(this.getListener().getMainApp(), (GameListener)this.getListener(), true, this.getListener().getMapGameLogic().getMap()));
        }
    }
    /**
     * Flips every block of the mechanism, crushes enemies and set traps under blocks now raised,
     * then re-plans the player and enemies without patrol points.
     */
    public void stepOntoMechanism(PlayerGameObject obj, MechanismObject wo) {
        // The switch counter is increased before any block moves, so every collision with the
        // mechanism counts, even one that crushes nothing.
        PlayerAccount playerAccount = PlayerAccount.getInstance();
        playerAccount.addMechanismsSwitched(listener.getGuiDrawer());

        //sound effect
        wo.getSoundOnSwitch().play();
        List<BlockObject> blocks = wo.getBlocks();
        List<EnemyObject> enemies = this.getListener().getMapGameLogic().getMap().getEnemies();
        //Find the blocks to start animations
        for (BlockObject block : blocks) {
            // All blocks are toggled before the second loop, so that loop sees the new states. A
            // block lowered by this switch is skipped and crushes nothing.
            block.toggleState();
        }
        //Find the enemies which need to be destroyed
        for (BlockObject block : blocks) {
            if (block.getState() == BlockObject.BLOCK_STATE_RAISED) {
                for (EnemyObject enemy : enemies) {
                    Point2D blockPosition = block.getPosition();
                    Point2D enemyPosition = enemy.getPosition();
                    Point2D nextPosition = null;
                    // The first cell of the enemy's calculated path is the cell it is moving into;
                    // with no path, only the standing check below can crush it.
                    if (enemy.getCalculatedPath() != null && enemy.getCalculatedPath().size() > 0) {
                        nextPosition = enemy.getCalculatedPath().get(0);
                    }
                    //Enemies standing on or moving into the block are crushed.
                    if ((enemyPosition.equals(blockPosition) && enemy.getTranslation() <= 0.5f)
                            || (nextPosition != null && nextPosition.equals(blockPosition)
                            && enemy.getTranslation() >= 0.45f && enemy.getState() != EnemyObject.ENEMY_STATE_DIE)) {
                        // Crush test with its numbers: an enemy on the block's cell with
                        // translation 0.3 is crushed (0.3 <= 0.5). An enemy whose next cell is the
                        // block, with translation 0.6 and not dying, is also crushed. An enemy
                        // whose next cell is the block with translation 0.4 fails both tests and
                        // goes to the re-plan branch instead. Health is set to 0 and the death
                        // sound plays here.
                        enemy.setCurrentHealth(0);
                        enemy.getSoundOnDeath().play();
                        // Only goblin, blackghost and ogre deaths are counted for the account.
                        // Enemies of other types are still crushed but add to no counter.
                        if (enemy.getEnemyTypeName().compareTo("goblin") == 0) {
                            playerAccount.addGoblinsSlidingBlockKilled(listener.getGuiDrawer());
                        } else if (enemy.getEnemyTypeName().compareTo("blackghost") == 0) {
                            playerAccount.addBlackGhostsSlidingBlockKilled(listener.getGuiDrawer());
                        } else if (enemy.getEnemyTypeName().compareTo("ogre") == 0) {
                            playerAccount.addOgresSlidingBlockKilled(listener.getGuiDrawer());
                        }
                    } else {
                        //Let the enemy re-plan if the block lies on its path.
                        if (enemy.getCalculatedPath() != null && enemy.getPatrolPoints() != null) {
                            for (Point2D p : enemy.getCalculatedPath()) {
                                if (p.equals(blockPosition)) {
                                    this.getListener().getEnemyLogic().checkPlayerNotification(enemy, obj, true);
                                    break;
                                }
                            }
                        }
                    }
                }
                //remove traps
                List<UsableItemObject> usableItems = this.getListener().getMapGameLogic().getMap().getUsableItems();
                // A trap is removed only if it lies on this raised block's cell and is in the set
                // state. Traps still waiting to be picked up on that cell stay on the map.
                for (UsableItemObject uio : usableItems) {
                    if (uio.getPosition().equals(block.getPosition())
                            && uio.getWorldObjectTypeName().compareTo("TrapObject") == 0
                            && uio.getState() == TrapObject.TRAP_STATE_SET) {
                        this.getListener().getMapGameLogic().getMap().deleteWorldObject(uio);
                    }
                }
            }
        }
        //Reset the path of player
        setDestinationPoint(obj, obj.getDestinationPoint());
        //Examine path for every enemy
        for (EnemyObject enemy : enemies) {
            // Before this loop, the player's path was rebuilt toward its old destination through
            // setDestinationPoint, which also adds a new cross marker. If the player already
            // stands on that destination, nothing is rebuilt. Enemies whose next patrol index is
            // -1 have no patrol points, and they re-examine their path here with -1.
            if (enemy.getNextPatrolPointIndex() == -1) {
                //Examine path for enemies without patrolPoints
                getListener().getEnemyLogic().examinePathToNextPoint(enemy, -1);
            }
        }
        //Remember the switched mechanism
        this.getListener().getMapGameLogic().getMap().addSwitchedMechanism(wo.getId());
    }
    /**
     * Only an item lying on the map can be picked up. The item then moves to the inventory with its
     * inventory sprite.
     */
    public void pickTrap(PlayerGameObject obj, TrapObject wo) {
        // The state check keeps a set trap on the map when the player walks over it, and keeps it
        // from being picked up again. The trap is deleted from the map before it goes into the
        // inventory.
        if (wo.getState() == TrapObject.TRAP_STATE_ON_MAP) {
            this.getListener().getMapGameLogic().getMap().deleteWorldObject(wo);
            wo.setState(TrapObject.TRAP_STATE_IN_INVENTORY);
            wo.setSprite(wo.getSpriteInventory());
            obj.getInventory().addItem(wo);
            this.getListener().getGuiDrawer().setDisplayedText(wo.getPickText());
            // Recording the id lets the map remember that this item was taken.
            this.getListener().getMapGameLogic().getMap().addPickedItem(wo.getId());

            wo.getSoundOnPick().play();
        }
    }
    public void pickSpell(PlayerGameObject obj, SpellObject wo) {
        // Works like pickTrap. A spell in any state other than lying on the map, for example one
        // in flight, is ignored on contact.
        if (wo.getState() == SpellObject.SPELL_STATE_ON_MAP) {
            this.getListener().getMapGameLogic().getMap().deleteWorldObject(wo);
            wo.setState(SpellObject.SPELL_STATE_IN_INVENTORY);
            wo.setSprite(wo.getSpriteInventory());
            obj.getInventory().addItem(wo);
            this.getListener().getGuiDrawer().setDisplayedText(wo.getPickText());
            this.getListener().getMapGameLogic().getMap().addPickedItem(wo.getId());
            wo.getSoundOnPick().play();
        }
    }

    /**
     * The powerup stays on the map, active, with its icon sprite, timed by its effect duration.
     * It replaces any previous powerup, which is deleted from the map. The same object is handed
     * to every enemy. Its id is recorded as both picked and used.
     */
    public void pickPowerup(PlayerGameObject obj, PowerupObject wo) {
        if (wo.getState() == PowerupObject.POWERUP_STATE_ON_MAP) {
            //How long will player have a powerup
            wo.setState(PowerupObject.POWERUP_STATE_ACTIVE);
            // The countdown starts at the effect's full duration. Nothing in this class decreases
            // it.
            wo.setRemainingTime(wo.getEffect().getDuration());
            wo.setSprite(wo.getSpriteIcon());
            // The previous powerup is taken from the inventory and deleted from the map before the
            // new one replaces it in the inventory and on the player.
            if (obj.getInventory().getPowerup() != null) {
                PowerupObject oldWo = obj.getInventory().getPowerup();
                this.getListener().getMapGameLogic().getMap().deleteWorldObject(oldWo);
            }

            obj.getInventory().setPowerup(wo);
            this.getListener().getGuiDrawer().setDisplayedText(wo.getPickText());
            obj.setPowerup(wo);
            //Add the same powerup into the list of enemies
            List<EnemyObject> enemies = this.getListener().getMapGameLogic().getMap().getEnemies();
            for (EnemyObject e : enemies) {
                // Every enemy gets a reference to the same object, so later changes to its state
                // or remaining time are shared with the player.
                e.setPowerup(wo);
            }

            //Adding the item to list of picked items.
            this.getListener().getMapGameLogic().getMap().addPickedItem(wo.getId());
            //Adding the item to list of used items.
            this.getListener().getMapGameLogic().getMap().addUsedItem(wo.getId());
            wo.getSoundOnPick().play();

            PlayerAccount playerAccount = PlayerAccount.getInstance();
            // Only invisibility and thornsshield raise an account counter; other powerup types are
            // applied but not counted.
            if (wo.getPowerupTypeName().compareTo("invisibility") == 0) {
                playerAccount.addInvisibilityPicked(listener.getGuiDrawer());
            } else if (wo.getPowerupTypeName().compareTo("thornsshield") == 0) {
                playerAccount.addThornsShieldPicked(listener.getGuiDrawer());
            }
        }
    }

    /**
     * Removes the spell from the inventory and launches a flying clone from the player's cell
     * toward the target. It then returns to the game mode.
     */
    public void castSpell(PlayerGameObject player, Point2D target, UsableItemObject wo, MapGame map) {
        // As with traps, the inventory item is removed and a clone flies, while the original
        // item's id is recorded as used at the end.
        player.getInventory().removeItem(wo);
        SpellObject spell = ((SpellObject) wo).clone();
        spell.setState(SpellObject.SPELL_STATE_FLYING);

        // The offset from the player to the target goes into dir. The rotation chain below
        // compares each component with -1, 0 and 1. For example, from (2,5) to (6,5) the offset is
        // (4,0), and if normalize gives (1,0) the sprite is rotated 0 degrees. Any direction not
        // listed, such as (1,-1), falls to the last branch and is rotated 315 degrees.
        int diffX = target.getX() - player.getPosition().getX();
        int diffY = target.getY() - player.getPosition().getY();
        Point2D dir = new Point2D(diffX, diffY);
        dir.normalize();
        // The air sprite faces right by default, and each branch turns it toward the direction of
        // flight.
        spell.setSprite(spell.getSpriteAirRight());
        if (dir.getX() == 0 && dir.getY() == -1) {
            spell.getSprite().getSprite().rotate(270);
        } else if (dir.getX() == 1 && dir.getY() == 1) {
            spell.getSprite().getSprite().rotate(45);
        } else if (dir.getX() == 1 && dir.getY() == 0) {
            spell.getSprite().getSprite().rotate(0);
        } else if (dir.getX() == 0 && dir.getY() == 1) {
            spell.getSprite().getSprite().rotate(90);
        } else if (dir.getX() == -1 && dir.getY() == -1) {
            spell.getSprite().getSprite().rotate(225);
        } else if (dir.getX() == -1 && dir.getY() == 0) {
            spell.getSprite().getSprite().rotate(180);
        } else if (dir.getX() == -1 && dir.getY() == 1) {
            spell.getSprite().getSprite().rotate(135);
        } else {
            spell.getSprite().getSprite().rotate(315);
        }
        dir.inverse();
        // The flight path is a list of Vector2 points from getSpellPath, not the grid path that
        // players and enemies use.
        List<Vector2> path = PathFinderAlgorithm.getSpellPath(player.getPosition(), target, map);
        spell.setPosition(player.getPosition());
        spell.setDestinationPoint(target);
        spell.setCalculatedPath(path);
        //Setting position of an effect.
        spell.getEffect().setPosition(player.getPosition());
        //Adding newly casted spell to the map.
        map.addWorldObject(spell);
        dir.inverse();
        //Turn off the item using listener. Turn on the game listener.
        this.getListener().getMainApp().setCurrentGameplayMode(this.getListener());
        //Adding the item to list of used items.
        getListener().getMapGameLogic().getMap().addUsedItem(wo.getId());
        // The cast sound plays once, after the spell is on the map and the game mode is active
        // again.
        spell.getSoundOnCast().play();
    }
    /**
     * Touching an enemy makes the enemy logic run damagePlayer with the enemy first and the player
     * second.
     */
    public void damageEnemy(PlayerGameObject obj, EnemyObject wo) {
        this.getListener().getEnemyLogic().damagePlayer(wo, obj);
    }

    /**
     * Each coin adds one to the coins the account holds and to the total count of picked coins,
     * then leaves the map with its id recorded.
     */
    public void pickCoin(PlayerGameObject obj, CoinObject wo) {
        PlayerAccount playerAccount = PlayerAccount.getInstance();
        playerAccount.addPossessedCoin();
        playerAccount.addTotalPickedCoin(this.listener.getGuiDrawer());
        this.getListener().getMapGameLogic().getMap().deleteWorldObject(wo);
        //Adding the item to list of picked items.
        this.getListener().getMapGameLogic().getMap().addPickedItem(wo.getId());
        wo.getSoundOnPick().play();
    }

    /**
     * The chest is deleted and recorded as picked before the roll, so it yields at most one
     * reward.
     */
    public void openChest(PlayerGameObject obj, ChestObject wo) {

        PlayerAccount playerAccount = PlayerAccount.getInstance();
        ChestProfile chestProfile = ChestProfile.getInstance();
        this.getListener().getMapGameLogic().getMap().deleteWorldObject(wo);
        //Adding the item to list of picked items.
        this.getListener().getMapGameLogic().getMap().addPickedItem(wo.getId());
        wo.getSoundOnPick().play();

        // The roll, nextInt(100) + 1, is compared with running sums of the profile's chances. For
        // example, with nothing at 20 and coins at 40, a roll of 15 gives nothing. A roll of 35 is
        // above 20, so sum becomes 20, and 35 <= 60 gives coins. A roll above the last running sum
        // matches no branch, and the chest is then gone with no message shown.
        int randomValue = RandomContainer.getInstance().nextInt(100) + 1;
        int sum = 0;
        if (randomValue <= sum + chestProfile.getChanceForNothing()) {
            this.getListener().getGuiDrawer().setDisplayedText("There is nothing in the chest");
            playerAccount.addChestNothingFound(listener.getGuiDrawer());
        } else {
            sum += chestProfile.getChanceForNothing();
            if (randomValue <= sum + chestProfile.getChanceForCoins()) {
                //Execute block to evaluate an amount of gold
                randomValue = RandomContainer.getInstance().nextInt(100) + 1;
                sum = 0;
                // If the second roll is above all four tier chances added together, no coins are
                // added and no text is shown.
                if (randomValue <= sum + chestProfile.getChanceForCoinsLow()) {
                    playerAccount.addPossessedCoins(chestProfile.getThresholdForCoinsLow());
                    this.getListener().getGuiDrawer().setDisplayedText("You've obtained " + chestProfile.getThresholdForCoinsLow() + " coins");
                    playerAccount.addChestLowCoinsTimesFound(listener.getGuiDrawer());
                } else {
                    sum += chestProfile.getChanceForCoinsLow();
                    if (randomValue <= sum + chestProfile.getChanceForCoinsMedium()) {
                        playerAccount.addPossessedCoins(chestProfile.getThresholdForCoinsMedium());
                        this.getListener().getGuiDrawer().setDisplayedText("You've obtained " + chestProfile.getThresholdForCoinsMedium() + " coins");
                        playerAccount.addChestMediumCoinsTimesFound(listener.getGuiDrawer());
                    } else {
                        sum += chestProfile.getChanceForCoinsMedium();
                        if (randomValue <= sum + chestProfile.getChanceForCoinsHigh()) {
                            playerAccount.addPossessedCoins(chestProfile.getThresholdForCoinsHigh());
                            this.getListener().getGuiDrawer().setDisplayedText("You've obtained " + chestProfile.getThresholdForCoinsHigh() + " coins");
                            playerAccount.addChestHighCoinsTimesFound(listener.getGuiDrawer());
                        } else {
                            sum += chestProfile.getChanceForCoinsHigh();
                            if (randomValue <= sum + chestProfile.getChanceForCoinsVeryHigh()) {
                                playerAccount.addPossessedCoins(chestProfile.getThresholdForCoinsVeryHigh());
                                this.getListener().getGuiDrawer().setDisplayedText("You've obtained " + chestProfile.getThresholdForCoinsVeryHigh() + " coins");
                                playerAccount.addChestVeryHighCoinsTimesFound(listener.getGuiDrawer());
                            }
                        }
                    }
                }
            } else {
                sum += chestProfile.getChanceForCoins();
                if (randomValue <= sum + chestProfile.getChanceForTrap()) {
                    //Execute block to evaluate what sort of trap's gonna be found.
                    randomValue = RandomContainer.getInstance().nextInt(100) + 1;
                    TrapProfile trapProfile = TrapProfile.getInstance();
                    Map<String, Integer> chances = trapProfile.getChanceOfGetFromChest();
                    sum = 0;
                    for (Map.Entry<String, Integer> trap : chances.entrySet()) {
                        int chance = trap.getValue();
                        if (randomValue <= sum + chance) {
                            String typeName = trap.getKey();
                            TrapObject trapObject = new TrapObject(typeName.toLowerCase());
                            // A trap from a chest goes straight to the inventory in the inventory
                            // state. It is never placed on the map and its id is not recorded as
                            // picked.
                            trapObject.setState(TrapObject.TRAP_STATE_IN_INVENTORY);
                            trapObject.setSprite(trapObject.getSpriteInventory());
                            obj.getInventory().addItem(trapObject);
                            this.getListener().getGuiDrawer().setDisplayedText(trapObject.getPickText());
                            playerAccount.addChestTrapsTimesFound(listener.getGuiDrawer());
                            break;
                        }
                        sum += chance;
                    }
                } else {
                    sum += chestProfile.getChanceForTrap();
                    if (randomValue <= sum + chestProfile.getChanceForSpell()) {
                        //Execute block to evaluate what sort of spell's gonna be found.
                        randomValue = RandomContainer.getInstance().nextInt(100) + 1;
                        // Uses the same running-sum walk as the traps, over the spell profile's
                        // chances. The spell is created already in the inventory.
                        Map<String, Integer> chances = SpellProfile.getInstance().getChanceOfGetFromChest();
                        sum = 0;
                        for (Map.Entry<String, Integer> spell : chances.entrySet()) {
                            int chance = spell.getValue();
                            if (randomValue <= sum + chance) {
                                String typeName = spell.getKey();
                                SpellObject spellObject = new SpellObject(typeName.toLowerCase());
                                spellObject.setState(SpellObject.SPELL_STATE_IN_INVENTORY);
                                spellObject.setSprite(spellObject.getSpriteInventory());
                                obj.getInventory().addItem(spellObject);
                                this.getListener().getGuiDrawer().setDisplayedText(spellObject.getPickText());
                                playerAccount.addChestSpellsTimesFound(listener.getGuiDrawer());
                                break;
                            }
                            sum += chance;
                        }
                    } else {
                        sum += chestProfile.getChanceForSpell();
                        if (randomValue <= sum + chestProfile.getChanceForArtifact()) {
                            //Execute block to evaluate what sort of artifact is gonna be found.

                            final int artifactsCount = 5;

                            // One entry per artifact, in a fixed order that the counter checks
                            // below depend on: picklock 0, hood 1, mantle 2, crossbow 3,
                            // pantaloons 4.
                            int[] artifactPresence = new int[artifactsCount];
                            artifactPresence[0] = playerAccount.getChestSilverPicklockFound();
                            artifactPresence[1] = playerAccount.getChestThievishHoodFound();
                            artifactPresence[2] = playerAccount.getChestRogueMantleFound();
                            artifactPresence[3] = playerAccount.getChestShadowCrossbowFound();
                            artifactPresence[4] = playerAccount.getChestGoldenPantaloonsFound();
                            int sumArt = 0;
                            for (int i = 0; i < artifactsCount; i++) {
                                // The found-counts are added up. When the total equals 5, the
                                // chest is reported empty and counted as a chest with nothing
                                // found.
                                sumArt += artifactPresence[i];
                            }
                            //All artifacts have been found.
                            if (sumArt == artifactsCount) {
                                this.getListener().getGuiDrawer().setDisplayedText("There is nothing in the chest");
                                playerAccount.addChestNothingFound(listener.getGuiDrawer());
                                return;
                            }
                            //Starting at a random artifact, take the first one not found yet.
                            randomValue = RandomContainer.getInstance().nextInt(artifactsCount);
                            // The firstIteration flag lets the loop test the starting index before
                            // the wrap-around check can end it. For example, with counts
                            // {1,1,0,1,0} and a start of 3, index 3 is found already, index 4 is
                            // 0, and the golden pantaloons are given.
                            boolean firstIteration = true;
                            int counter = randomValue;
                            while (firstIteration || counter != randomValue) {
                                firstIteration = false;
                                if (artifactPresence[counter] == 0) {
                                    break;
                                }
                                counter = (counter + 1) % artifactsCount;
                            }
                            // The index where the search stopped picks the artifact's message and
                            // the counter to increase.
                            if (counter == 0) {
                                this.getListener().getGuiDrawer().setDisplayedText("It is the artifact - the silver picklock");
                                playerAccount.addChestSilverPicklockFound(listener.getGuiDrawer());
                                return;
                            } else if (counter == 1) {
                                this.getListener().getGuiDrawer().setDisplayedText("It is the artifact - the thievish hood");
                                playerAccount.addChestThievishHoodFound(listener.getGuiDrawer());
                                return;
                            } else if (counter == 2) {
                                this.getListener().getGuiDrawer().setDisplayedText("It is the artifact - the rogue mantle");
                                playerAccount.addChestRogueMantleFound(listener.getGuiDrawer());
                                return;
                            } else if (counter == 3) {
                                this.getListener().getGuiDrawer().setDisplayedText("It is the artifact - the shadow crossbow");
                                playerAccount.addChestShadowCrossbowFound(listener.getGuiDrawer());
                                return;
                            } else if (counter == 4) {
                                this.getListener().getGuiDrawer().setDisplayedText("It is the artifact - the golden pantaloons");
                                playerAccount.addChestGoldenPantaloonsFound(listener.getGuiDrawer());
                                return;
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Lava and pit areas kill the player at once by setting health to 0 and playing the death
     * sound; the death itself is handled outside this method.
     */
    public void stepIntoDangerousArea(PlayerGameObject obj, DangerousAreaObject wo) {
        obj.setCurrentHealth(0);
        obj.getSoundOnDeath().play();
    }
}
