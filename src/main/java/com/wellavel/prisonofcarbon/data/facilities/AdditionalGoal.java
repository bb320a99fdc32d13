package com.wellavel.prisonofcarbon.data.facilities;

import com.wellavel.prisonofcarbon.data.entities.MapGame;

import java.util.ArrayList;
import java.util.List;

/**
 * An optional per-level goal. type selects which list recorded on the map hasBeenMet inspects, and
 * ids and howManyObjects set the target.
 */
public class AdditionalGoal {
	private String type = "";
	private int level = 1;
	private int time = 0;
	private int howManyObjects = 0;
	private List<String> ids = new ArrayList<String>();
	private List<String> powerups = new ArrayList<String>();
	private String text = "";
	
	/**
	 * type is matched exactly and case-sensitively. An unknown type, like a check that falls
	 * short, returns false. time is the elapsed value compared with the SpeedRun limit.
	 */
	public boolean hasBeenMet(MapGame map, float time) {
		// SpeedRun drops the fraction before comparing, and the limit is inclusive. For example,
		// 45.9 becomes 45, which meets a limit of 45.
		if (type.compareTo("SpeedRun") == 0) {
			// time spent
			if (((int) Math.floor(time)) <= this.time) {
				return true;
			}
		} else if (type.compareTo("EnemiesAlive") == 0) {
			// enemies killed, whose Ids are in the goal, are not more than the goal ids minus the required alive ones
			List<String> enemiesKilled = map.getKilledEnemies();
			// Every pairing of a recorded id with an equal goal id counts. A goal id listed twice,
			// or an id recorded twice, therefore adds more than once. Every counting branch below
			// uses this same loop.
			int enemiesKilledFromGoal = 0;
			for (String id : enemiesKilled) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						enemiesKilledFromGoal++;
					}
				}					
			}
			// ids.size() - howManyObjects is the most goal enemies that may be killed. For
			// example, 5 goal ids with 2 to keep alive allow 3 kills. If howManyObjects exceeds
			// ids.size(), the bound is negative and the goal cannot be met.
			if (enemiesKilledFromGoal <= (ids.size() - howManyObjects)) {
				return true;
			}
		} else if (type.compareTo("KillEnemies") == 0) {
			// enemy killed whose Ids are in the goal, is greater or equal than required
			List<String> enemiesKilled = map.getKilledEnemies();
			int enemiesKilledFromGoal = 0;
			for (String id : enemiesKilled) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						enemiesKilledFromGoal++;
					}
				}					
			}
			// A howManyObjects of 0 is met at once, even when nothing has been recorded.
			if (enemiesKilledFromGoal >= howManyObjects) {
				return true;
			}
		} else if (type.compareTo("KillEnemiesExactly") == 0) {
			// enemy killed whose Ids are in the goal, is equal than required
			List<String> enemiesKilled = map.getKilledEnemies();
			int enemiesKilledFromGoal = 0;
			for (String id : enemiesKilled) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						enemiesKilledFromGoal++;
					}
				}					
			}
			// Here one kill above the required number fails the goal, as does one below it.
			if (enemiesKilledFromGoal == howManyObjects) {
				return true;
			}
		} else if (type.compareTo("PickItems") == 0) {
			// number of items picked, whose Ids are in the goal, is greater or equal than required
			List<String> itemsPicked = map.getPickedItems();
			int itemsPickedFromGoal = 0;
			for (String id : itemsPicked) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						itemsPickedFromGoal++;
					}
				}					
			}
			if (itemsPickedFromGoal >= howManyObjects) {
				return true;
			}
		} else if (type.compareTo("NotPickItems") == 0) {
			// number of items picked, whose Ids are in the goal, is less or equal than allowed
			List<String> itemsPicked = map.getPickedItems();
			int itemsPickedFromGoal = 0;
			for (String id : itemsPicked) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						itemsPickedFromGoal++;
					}
				}					
			}
			// Same bound as EnemiesAlive: howManyObjects of the goal items must stay unpicked.
			if (itemsPickedFromGoal <= (ids.size() - howManyObjects)) {
				return true;
			}
		} else if (type.compareTo("UseItems") == 0) {
			// number of items used, whose Ids are in the goal, is greater or equal than required
			List<String> itemsUsed = map.getUsedItems();
			int itemsUsedFromGoal = 0;
			for (String id : itemsUsed) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						itemsUsedFromGoal++;
					}
				}					
			}
			if (itemsUsedFromGoal >= howManyObjects) {
				return true;
			}				
		} else if (type.compareTo("NotUseItems") == 0) {
			// number of items used, whose Ids are in the goal, is less or equal than allowed
			List<String> itemsUsed = map.getUsedItems();
			int itemsUsedFromGoal = 0;
			for (String id : itemsUsed) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						itemsUsedFromGoal++;
					}
				}					
			}
			// Same bound: howManyObjects of the goal items must stay unused.
			if (itemsUsedFromGoal <= (ids.size() - howManyObjects)) {
				return true;
			}				
		} else if (type.compareTo("SwitchMechanisms") == 0) {
			// mechanism activated, whose Ids are in the goal, is greater or equal than required
			List<String> mechanismsSwitched = map.getSwitchedMechanisms();
			int mechanismsSwitchedFromGoal = 0;
			for (String id : mechanismsSwitched) {
				for (String idInGoal : ids) {
					// Mechanism ids are compared ignoring case, unlike every other branch.
					if (id.toLowerCase().compareTo(idInGoal.toLowerCase()) == 0) {
						mechanismsSwitchedFromGoal++;
					}
				}					
			}
			if (mechanismsSwitchedFromGoal >= howManyObjects) {
				return true;
			}				
		} else if (type.compareTo("NoSwitchMechanisms") == 0) {
			// mechanism activated, whose Ids are in the goal, is less or equal than allowed
			List<String> mechanismsSwitched = map.getSwitchedMechanisms();
			int mechanismsSwitchedFromGoal = 0;
			for (String id : mechanismsSwitched) {
				for (String idInGoal : ids) {
					if (id.toLowerCase().compareTo(idInGoal.toLowerCase()) == 0) {
						mechanismsSwitchedFromGoal++;
					}
				}					
			}
			if (mechanismsSwitchedFromGoal <= (ids.size() - howManyObjects)) {
				return true;
			}				
		} else if (type.compareTo("UseItemsDuringPowerup") == 0) {
			// this goal type is never met
		} else if (type.compareTo("SeePlayer") == 0) {
			// number of enemies that have seen the player so far, whose Ids are in the goal, is greater or equal than required
			List<String> enemiesSeePlayer = map.getSeePlayer();
			int enemiesSeePlayerFromGoal = 0;
			for (String id : enemiesSeePlayer) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						enemiesSeePlayerFromGoal++;
					}
				}					
			}
			if (enemiesSeePlayerFromGoal >= howManyObjects) {
				return true;
			}
		} else if (type.compareTo("StopSeePlayer") == 0) {
			// number of enemies that stopped seeing the player, whose Ids are in the goal, is greater or equal than required
			List<String> enemiesStopSeePlayer = map.getStopSeePlayer();
			int enemiesStopSeePlayerFromGoal = 0;
			for (String id : enemiesStopSeePlayer) {
				for (String idInGoal : ids) {
					if (id.compareTo(idInGoal) == 0) {
						enemiesStopSeePlayerFromGoal++;
					}
				}					
			}
			if (enemiesStopSeePlayerFromGoal >= howManyObjects) {
				return true;
			}						
		}			
		return false;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getHowManyObjects() {
		return howManyObjects;
	}
	public void setHowManyObjects(int howManyObjects) {
		this.howManyObjects = howManyObjects;
	}
	public void addId(String id) {
		this.ids.add(id);
	}		
	/**
	 * Returns the field itself, so changes made through it alter this goal.
	 */
	public List<String> getIds() {
		return ids;
	}
	public void setIds(List<String> ids) {
		this.ids = ids;
	}
	public void addPowerup(String id) {
		this.powerups.add(id);
	}		
	public List<String> getPowerups() {
		return powerups;
	}
	public void setPowerups(List<String> powerups) {
		this.powerups = powerups;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
