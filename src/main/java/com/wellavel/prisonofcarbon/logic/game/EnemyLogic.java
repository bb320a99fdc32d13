package com.wellavel.prisonofcarbon.logic.game;

import com.wellavel.prisonofcarbon.data.entities.DangerousAreaObject;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;
import com.wellavel.prisonofcarbon.data.entities.SpellObject;
import com.wellavel.prisonofcarbon.data.entities.TrapObject;
import com.wellavel.prisonofcarbon.data.entities.UsableItemObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.Effect;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.RandomContainer;
import com.wellavel.prisonofcarbon.data.settings.PlayerAccount;
import com.wellavel.prisonofcarbon.logic.GameplayModeListener;
import com.wellavel.prisonofcarbon.logic.facilities.PathFinderAlgorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * Klasa logiki wroga. Przechowuje metody obslugi wroga.
 */
public class EnemyLogic extends Logic {

    public EnemyLogic(GameplayModeListener listener) {
        super(listener);
    }

    /**
     * Obsluga kolizji.
     * @param obj obiekt wroga
     * @param wo obiekt kolidujacy z wrogiem
     */
    @Override
    public void handleCollision(WorldObject obj, WorldObject wo) {
        // Dispatch is by type name string. Each cast assumes the name matches the runtime class.
        // Other types are ignored.
        if(wo.getWorldObjectTypeName().compareTo("TrapObject") == 0 || wo.getWorldObjectTypeName().compareTo("SpellObject") == 0)
            exposeToEffect((EnemyObject)obj, (UsableItemObject)wo);
        else if (wo.getWorldObjectTypeName().compareTo("PlayerGameObject") == 0)
            damagePlayer((EnemyObject)obj, (PlayerGameObject)wo);
        else if (wo.getWorldObjectTypeName().compareTo("LavaObject") == 0 || wo.getWorldObjectTypeName().compareTo("PitObject") == 0)
            stepIntoDangerousArea((EnemyObject)obj, (DangerousAreaObject)wo);
    }

    /**
     * Metoda odpowiadająca za narażenie na efekt. Efekt ten moze byc obrazeniami, replusja, uniemozliwienie ruchu
     * lub teleportowanie wyzej wymienionych.
     * @param obj - wróg
     * @param wo - obiekt trapa/spella
     */
    public void exposeToEffect(EnemyObject obj, UsableItemObject wo) {

        Effect effect = wo.getEffect();

        // Only a flying spell or a set trap applies its effect; otherwise it is neither applied nor
        // removed from the map.
        if((wo.getWorldObjectTypeName().compareTo("SpellObject") == 0 && wo.getState() != SpellObject.SPELL_STATE_FLYING)
           || (wo.getWorldObjectTypeName().compareTo("TrapObject") == 0 && wo.getState() != TrapObject.TRAP_STATE_SET)) //sprawdzenie, czy spell/trap juz wybuchl
            return;

        // The trap or spell is removed before it acts, so it affects only the enemy it collided
        // with here: a spell that also passes the enemy's cell finds itself gone on its second
        // collision in the same frame.
        if(!getListener().getMapGameLogic().getMap().deleteWorldObject(wo)) //usuniecie trapa/spella
            return;

        if(effect.getType() == Effect.EFFECT_TYPE_TELEPORT) { //teleportacja

            //Fallback - w razie braku możliwości zrealizowania warunków teleportacji.
            MapGame map = getListener().getMapGameLogic().getMap();
            PlayerGameObject player = map.getPlayerGameObject();
            List<Point2D> farthestCells = PathFinderAlgorithm.getFarthestCells(player.getPosition(), 0.0f, map);
            // get(0) requires getFarthestCells to return at least one cell; its first entry is
            // used as the largest reachable distance.
            float maxDistance =  farthestCells.get(0).distance(player.getPosition());

            if(maxDistance < effect.getMinDistanceFromPlayer()) {
                List<Point2D> freeCells = new ArrayList<Point2D>();
                for(Point2D p : farthestCells) { //zbieranie dostepnych blizszych komorek
                    if(PathFinderAlgorithm.isPointAvailable(p, map))
                        freeCells.add(p);
                }
                float currentDistance = maxDistance;
                // The threshold drops by 0.5 per step until some available cell is found or it
                // reaches 0. If none is found, the enemy keeps its position.
                while(freeCells.size() == 0 && currentDistance > 0.0f) { //jesli nie ma zadnych odleglych komorek porownamy z coraz blizszymi aby znalezc mozliwa teleportacje
                    currentDistance -= 0.5f;
                    for(Point2D p : PathFinderAlgorithm.getFarthestCells(player.getPosition(), currentDistance, map)) {
                        if(PathFinderAlgorithm.isPointAvailable(p, map))
                            freeCells.add(p);
                    }
                }
                if(freeCells.size() > 0) { //wylosowanie komorki z zebranych przez nas
                    int index = RandomContainer.getInstance().nextInt(freeCells.size());
                    obj.setPosition(freeCells.get(index));
                }

            } else {
                //losowe wybranie dostepnego punktu na mapie, odpowiednio odleglego od gracza
                Point2D randomPoint = null;
                RandomContainer randomizer = RandomContainer.getInstance();
                // Random cells are drawn until one is available and at least the minimum distance
                // from the player. There is no attempt limit.
                while(randomPoint == null) {
                    int x = randomizer.nextInt(map.getWidth());
                    int y = randomizer.nextInt(map.getHeight());
                    Point2D p = new Point2D(x, y);
                    if(p.distance(player.getPosition()) >= effect.getMinDistanceFromPlayer() && PathFinderAlgorithm.isPointAvailable(p, map))
                        randomPoint = p;
                }
                obj.setPosition(randomPoint);
            }
            //reset do poprzedniej trasy
            obj.setIgnoreClearPath(true);
            // examinePathToNextPoint advances by one before trying, so stepping back one index
            // makes it retry the same patrol point first. With 4 points and next index 0, this
            // passes 3 and the first candidate is 0.
            int nextPoint = obj.getNextPatrolPointIndex();
            if(--nextPoint < 0) {
                nextPoint = obj.getPatrolPoints().size() - 1;
            }
            examinePathToNextPoint(obj, nextPoint);

        } else if(effect.getType() == Effect.EFFECT_TYPE_PUSH_AWAY) { //repulsja
            //Fallback - w razie braku możliwości zrealizowania warunków repulsji.

            MapGame map = getListener().getMapGameLogic().getMap();
            Point2D effectPosition = effect.getPosition();
            Point2D enemyPosition = obj.getPosition();
            int diffX = enemyPosition.getX() - effectPosition.getX();
            int diffY = enemyPosition.getY() - effectPosition.getY();
            // The push direction points from the effect centre towards the enemy. Zero cells in
            // the clear path leave the previous path and destination unchanged.
            Point2D dir = new Point2D(diffX, diffY);
            dir.normalize();
            List<Point2D> path = PathFinderAlgorithm.getClearPath(enemyPosition, dir, effect.getCellsPushedAway(), map);
            if(path.size() > 0) {
                obj.setCalculatedPath(path);
                obj.setDestinationPoint(path.get(path.size() - 1));
            }
            obj.setState(EnemyObject.ENEMY_STATE_PUSHED_AWAY);
            obj.setExposedToEffect(effect);

        } else if(effect.getType() == Effect.EFFECT_TYPE_IMMOBILIZE) { //paraliz
            obj.setExposedToEffect(effect);
            obj.setState(EnemyObject.ENEMY_STATE_FREEZE);
            obj.setFreezeRemainingTime(effect.getDuration());

        } else if(effect.getType() == Effect.EFFECT_TYPE_KILL) { //obrazenia
            int health = obj.getCurrentHealth();
            health -= effect.getDamage();
            obj.setCurrentHealth(health);
            if(obj.getCurrentHealth() <= 0)
                obj.getSoundOnDeath().play(); //odtworzenie dźwiękou smierci
        }
        PlayerAccount playerAccount = PlayerAccount.getInstance(); //odnotowanie efektu
        if(wo.getWorldObjectTypeName().compareTo("TrapObject") == 0) {
            TrapObject trap = (TrapObject)wo;
            if(trap.getTrapTypeName().compareTo("paralysis") == 0)
                playerAccount.addParalysisExecuted(listener.getGuiDrawer());
            else if(trap.getTrapTypeName().compareTo("teleport") == 0)
                playerAccount.addTeleportExecuted(listener.getGuiDrawer());
            else if(trap.getTrapTypeName().compareTo("mine") == 0) {
                playerAccount.addMineExecuted(listener.getGuiDrawer());
                if(obj.getCurrentHealth() <= 0) { //tylko gdy wrog zginal
                    if(obj.getEnemyTypeName().compareTo("goblin") == 0)
                        playerAccount.addGoblinsTrapKilled(listener.getGuiDrawer());
                    else if(obj.getEnemyTypeName().compareTo("blackghost") == 0)
                        playerAccount.addBlackGhostsTrapKilled(listener.getGuiDrawer());
                    else if(obj.getEnemyTypeName().compareTo("ogre") == 0)
                        playerAccount.addOgresTrapKilled(listener.getGuiDrawer());
                }
            }
        } else if(wo.getWorldObjectTypeName().compareTo("SpellObject") == 0) {
            SpellObject spell = (SpellObject)wo;
            if(spell.getSpellTypeName().compareTo("stun") == 0)
                playerAccount.addStunExecuted(listener.getGuiDrawer());
            else if(spell.getSpellTypeName().compareTo("repulse") == 0)
                playerAccount.addRepulseExecuted(listener.getGuiDrawer());
            else if(spell.getSpellTypeName().compareTo("firebolt") == 0) {
                playerAccount.addFireboltExecuted(listener.getGuiDrawer());
                if(obj.getCurrentHealth() <= 0) { //tylko gdy wrog zginal
                    if(obj.getEnemyTypeName().compareTo("goblin") == 0)
                        playerAccount.addGoblinsSpellKilled(listener.getGuiDrawer());
                    else if(obj.getEnemyTypeName().compareTo("blackghost") == 0)
                        playerAccount.addBlackGhostsSpellKilled(listener.getGuiDrawer());
                    else if(obj.getEnemyTypeName().compareTo("ogre") == 0)
                        playerAccount.addOgresSpellKilled(listener.getGuiDrawer());
                }
            }
        }
        wo.getSoundOnEffect().play(); //uruchomienie dzwieku efektu
    }

    /**
     * Metoda obslugujaca zadawanie obrazen przez kolidujacych ze soba gracza i wroga.
     * @param obj wrog
     * @param wo gracz
     */
    public void damagePlayer(EnemyObject obj, PlayerGameObject wo) {


        // Both sides can take damage in the same collision. The player only deals damage back
        // while its current damage is above 0.
        if(obj.getCurrentDamage() > 0) {
            int health = wo.getCurrentHealth();
            health -= obj.getCurrentDamage();
            wo.setCurrentHealth(health);
            if(wo.getCurrentHealth() <= 0)
                wo.getSoundOnDeath().play(); //odtworzenie dzwieku smierci
        }
        if(wo.getCurrentDamage() > 0) { //oddanie obrazen przez gracza (powerup thorns)
            int health = obj.getCurrentHealth();
            health -= wo.getCurrentDamage();
            obj.setCurrentHealth(health);
            if(obj.getCurrentHealth() <= 0)
                obj.getSoundOnDeath().play(); //odtworzenie dzwieku smierci
        }
        // The enemy's health is checked after both exchanges. A kill is credited to the thorns
        // shield only while that powerup is in the inventory.
        if(obj.getCurrentHealth() <= 0) { //odnotowanie wykonania powerupu
            if(wo.getInventory().getPowerup() != null && wo.getInventory().getPowerup().getPowerupTypeName().compareTo("thornsshield") == 0) {
                PlayerAccount playerAccount = PlayerAccount.getInstance();
                playerAccount.addThornsShieldKilled(listener.getGuiDrawer());
                if(obj.getEnemyTypeName().compareTo("goblin") == 0)
                    playerAccount.addGoblinsPowerupKilled(listener.getGuiDrawer());
                else if(obj.getEnemyTypeName().compareTo("blackghost") == 0)
                    playerAccount.addBlackGhostsPowerupKilled(listener.getGuiDrawer());
                else if(obj.getEnemyTypeName().compareTo("ogre") == 0)
                    playerAccount.addOgresPowerupKilled(listener.getGuiDrawer());
            }
        }
    }

    /**
     * Dolwolny wrog wchodzac na lawę lub w dziure smierelnie konczy swoj zywot.
     * @param obj wrog.
     * @param wo obiekt lawy/dziury
     */
    public void stepIntoDangerousArea(EnemyObject obj, DangerousAreaObject wo) {
        // Lava and pits kill at once whatever the remaining health.
        obj.setCurrentHealth(0); //obiekt wroga niszczony wraz z dzwiekiem
        obj.getSoundOnDeath().play();
        PlayerAccount playerAccount = PlayerAccount.getInstance(); //odnotowanie
        if(obj.getEnemyTypeName().compareTo("goblin") == 0)
            playerAccount.addGoblinsDangerousAreaKilled(listener.getGuiDrawer());
        else if(obj.getEnemyTypeName().compareTo("blackghost") == 0)
            playerAccount.addBlackGhostsDangerousAreaKilled(listener.getGuiDrawer());
        else if(obj.getEnemyTypeName().compareTo("ogre") == 0)
            playerAccount.addOgresDangerousAreaKilled(listener.getGuiDrawer());
    }

    /**
     * Metoda sprawdzajaca dla wszystkich wrogow w mapie, czy z ktoryms nie zobaczyl sie gracz.
     * @param enemies zbior wrogow do zobaczenia.
     * @param player gracz.
     */
    public void checkPlayerNotification(List<EnemyObject> enemies, PlayerGameObject player) {
        // An empty list returns at once. Each enemy is checked without forcing path finding.
        if(enemies.size() == 0)
            return;
        for(EnemyObject enemy : enemies) { //wywolanie ogolnego algorytmu
            checkPlayerNotification(enemy, player, false);
        }

    }

    /**
     * Metoda sprawdzajaca dla konkretnego wroga, czy z nim nie zobaczyl sie gracz.
     * @param enemy wrog do zobaczenia
     * @param player gracz
     * @param forcePathFinding flaga mowiaca o tym, czy wymusic wyznaczenie sciezki, gdy wrog nie widzi gracza.
     */
    public void checkPlayerNotification(EnemyObject enemy, PlayerGameObject player, boolean forcePathFinding){
        int state = enemy.getState();
        if(state == EnemyObject.ENEMY_STATE_PATROL || state == EnemyObject.ENEMY_STATE_BACK_FROM_PURSUIT) { //wróg patroluje lub wraca do punktu sprzed poscigu
            if(isPlayerVisibleForEnemy(enemy, player)) { //wieksze szanse na wystapienie, dlatego najpierw
                // The start of the pursuit is remembered so that the way back can lead the enemy
                // to it.
                enemy.setPointBeforePursuit(enemy.getPosition()); //zapamietanie aktualnej pozycji
                List<Point2D> path = PathFinderAlgorithm.runAstarPathFinder(enemy.getPosition(), player.getPosition(), getListener().getMapGameLogic().getMap(), false);
                enemy.setCalculatedPath(path); //wyznaczenie sciezki do podazania
                enemy.setDestinationPoint(player.getPosition()); //wyznaczenie pozycji docelowej
                enemy.setState(EnemyObject.ENEMY_STATE_PURSUIT); //ustawienie nowego stan jako gonienie gracza
                // The map is told which enemy spotted the player. addStopSeePlayer below is the
                // matching call when sight is lost.
                getListener().getMapGameLogic().getMap().addSeePlayer(enemy.getId());
                enemy.getSoundOnSeePlayer().play(); //zagrane dzwieku wykrycia

            } else if(forcePathFinding) { //gdy nie zobaczono gracza;
                //gdy przyjdzie potrzeba doslania wroga do z góry wyznaczonego punktu albo kolejnego wg patrolPoints
                checkEnemyMovement(enemy, listener.getMapGameLogic().getMap(), true);
            }
        } else if(state == EnemyObject.ENEMY_STATE_PURSUIT) { //wrog sledzi pozycje gracza
            if(isPlayerVisibleForEnemy(enemy, player)) //jesli ciagle widzi gracza
            {
                // A* is rerun only when the player has left the last destination, not on every
                // check while chasing.
                if(!player.getPosition().equals(enemy.getDestinationPoint())) { //gracz zmienil pozycje
                    List<Point2D> path = PathFinderAlgorithm.runAstarPathFinder(enemy.getPosition(), player.getPosition(), getListener().getMapGameLogic().getMap(), false);
                    enemy.setCalculatedPath(path); //wyznaczenie sciezki do podazania
                    enemy.setDestinationPoint(player.getPosition()); //wyznaczenie pozycji docelowej ->nowej
                }
            } else { //jesli gracz odszedl z pola widzenia to

                List<Point2D> path = PathFinderAlgorithm.runAstarPathFinder(enemy.getPosition(), enemy.getPointBeforePursuit(), getListener().getMapGameLogic().getMap(), false);
                enemy.setState(EnemyObject.ENEMY_STATE_BACK_FROM_PURSUIT); //ustawienie wrogowi stanu powrotu do punktu sprzed poscigu

                // A missing, empty or short path means the start point cannot be reached. The
                // enemy, already on its way back, falls back to checkEnemyMovement.
                if(path == null || path.size() == 0  || !path.get(path.size() - 1).equals(enemy.getPointBeforePursuit())) { //nie ma sciezki do punktu sprzed poscigu
                    checkEnemyMovement(enemy, getListener().getMapGameLogic().getMap(), false); //zmien na normalny tryb dochodzenia do punktu
                } else {
                    enemy.setCalculatedPath(path); //wyznaczenie sciezki do podazania
                    enemy.setDestinationPoint(enemy.getPointBeforePursuit()); //wyznaczenie pozycji docelowej, na ktora wrog wraca
                }
                getListener().getMapGameLogic().getMap().addStopSeePlayer(enemy.getId());
            }
        }
    }

    /**
     * Metoda zwracajaca true, gdy wrog widzi gracza.
     * @param enemy wrog.
     * @param player gracz.
     * @return czy wrog widzi gracza.
     */
    private boolean isPlayerVisibleForEnemy(EnemyObject enemy, PlayerGameObject player){
        Point2D enemyPosition = enemy.getPosition();
        Point2D playerPosition = player.getPosition();
        float distance = enemyPosition.distance(playerPosition);
        // The cheap distance test comes first. The line-of-sight check runs only within visibility
        // range.
        if(distance > enemy.getPlayerVisibility())
            return false;
        else
            return (PathFinderAlgorithm.isPathClear(enemyPosition, playerPosition, distance, getListener().getMapGameLogic().getMap()));
    }

    /**
     * Metoda ogólnego rozpoczenia ruchu wszystkich wrogów.
     * @param map mapa gry
     */
    public void pushAllEnemiesToMove(MapGame map) {

        // -1 makes every enemy start from patrol point 0.
        List<EnemyObject> enemies = map.getEnemies();
        for(EnemyObject enemy : enemies)
            examinePathToNextPoint(enemy, -1);
    }

    /**
     * Metoda sprawdzajaca stan wroga i reagujaca odpowiednio do jego zachowania. Wybierajaca kolejny punkt ruchu itp.
     * @param enemy wrog.
     * @param map mapa.
     * @param forcePathfinding flaga mowiaca, czy wymusic wyznaczenie sciezki.
     */
    public void checkEnemyMovement(EnemyObject enemy, MapGame map, boolean forcePathfinding) {
        if(enemy.getState() == EnemyObject.ENEMY_STATE_PATROL) { //wrog patroluje
            int nextIndex = enemy.getNextPatrolPointIndex();
            // Enemies without patrol points, or whose search failed (index -1), are left where
            // they are.
            if(nextIndex != -1 && enemy.getDestinationPoint() != null) { //filtr sytuacji bez patrolPoints

                if(enemy.getPosition().equals(enemy.getDestinationPoint())) { //wybrane nowego punktu
                    examinePathToNextPoint(enemy, nextIndex);
                } else if (forcePathfinding) {
                    // Same step-back as after a teleport: the current target is tried again first.
                    // With nextIndex 0 this wraps to the last point, so every point is tried,
                    // starting from 0.
                    int simulatedNextIndex = nextIndex - 1;
                    if(simulatedNextIndex < 0 && enemy.getPatrolPoints().size() > 0) {
                        simulatedNextIndex = enemy.getPatrolPoints().size() - 1;
                    }
                    examinePathToNextPoint(enemy, simulatedNextIndex);
                }
            }

        } else if(enemy.getState() == EnemyObject.ENEMY_STATE_BACK_FROM_PURSUIT) { //gdy wrogowi wytracono z pamieci gracza, wraca do punktu sprzed poscigu
            // The way back switches to patrol only on reaching exactly the point held before the
            // pursuit.
            if(enemy.getPosition().equals(enemy.getPointBeforePursuit())) {
                if(enemy.getPatrolPoints() != null && enemy.getPatrolPoints().size() != 0) {
                    // Step back one so the patrol resumes at the point it was heading to before
                    // the pursuit. An index of 0, or -1 when no point was reachable, wraps to the
                    // last point.
                    int simulatedIndex = enemy.getNextPatrolPointIndex() - 1;
                    if(simulatedIndex < 0)
                        simulatedIndex  = enemy.getPatrolPoints().size() - 1;
                    examinePathToNextPoint(enemy, simulatedIndex);  //jesli istnieja point to wybierz z nich
                } else {
                    List<Point2D> path = PathFinderAlgorithm.runAstarPathFinder(enemy.getPosition(), enemy.getPointBeforePursuit(), getListener().getMapGameLogic().getMap(), false);
                    // A null result is replaced by an empty list, so the enemy holds a path with
                    // no steps at its start point.
                    if(path == null)
                        path = new ArrayList<Point2D>();
                    enemy.setDestinationPoint(enemy.getPointBeforePursuit());
                    enemy.setCalculatedPath(path);     //stojaca sciezka gdy wrog doszedl do poczatku
                }

                enemy.setState(EnemyObject.ENEMY_STATE_PATROL); //nowy wybrany stan
            }
        }
    }

    /**
     * Metoda wyznaczajaca sciezke do nastepnego punktu patrolu.
     * @param enemy wrog.
     * @param nextIndex indeks nastepnego punktu.
     */
    public void examinePathToNextPoint(EnemyObject enemy, int nextIndex) {

        List<Point2D> patrolPoints = enemy.getPatrolPoints();
        if(patrolPoints == null || patrolPoints.size() == 0)
            return;
        int loopStartIndex = nextIndex;
        boolean wasStarted = false;

        boolean cannotFind = true;

        // Each patrol point is tried at most once, starting just after the given index and
        // wrapping round. With 3 points and nextIndex 1, candidates are 2, 0, then 1; the given
        // index itself is tried last. The first point with a usable path wins.
        while(loopStartIndex != nextIndex || (loopStartIndex == nextIndex && wasStarted == false)) { //jednokrotne przejscie po wszystkich punktach patrolu
            if(loopStartIndex == -1)
                loopStartIndex = patrolPoints.size() - 1;
            wasStarted = true;
            // Java's % keeps the sign of the left operand, so a negative sum would stay negative;
            // it is clamped to 0 below.
            nextIndex = (nextIndex + 1) % patrolPoints.size();
            if (nextIndex < 0)
                nextIndex = 0;
            enemy.setNextPatrolPointIndex(nextIndex);
            enemy.setDestinationPoint(patrolPoints.get(nextIndex));
            // After a teleport, isIgnoreClearPath is set, so the straight-line check is skipped
            // and only A* decides reachability from the new position.
            if(enemy.isIgnoreClearPath() || PathFinderAlgorithm.isPathClear(enemy.getDestinationPoint(), enemy.getPosition(), enemy.getDestinationPoint().distance(enemy.getPosition()), listener.getMapGameLogic().getMap())) {
                List<Point2D> path = PathFinderAlgorithm.runAstarPathFinder(enemy.getPosition(), enemy.getDestinationPoint(), listener.getMapGameLogic().getMap(), false);
                if(path != null && path.size() > 0 && path.get(path.size() - 1).equals(enemy.getDestinationPoint()))  {
                    enemy.setCalculatedPath(path);
                    cannotFind = false;
                    break;
                } else if(path != null && path.size() > 0 && !path.get(path.size() - 1).equals(enemy.getDestinationPoint())) {
                    // When A* ends short of the patrol point, the path end becomes the destination
                    // so the arrival check in checkEnemyMovement (position equals destination)
                    // still fires.
                    enemy.setDestinationPoint(path.get(path.size() - 1));
                    enemy.setCalculatedPath(path);
                    cannotFind = false;
                    break;
                }
            }

        }

        // Index -1 marks "no reachable patrol point"; checkEnemyMovement skips patrol handling
        // while it holds.
        if(cannotFind) {
            enemy.setNextPatrolPointIndex(-1);
        }
    }
}
