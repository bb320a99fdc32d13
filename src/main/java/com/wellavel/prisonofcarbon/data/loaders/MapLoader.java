/*
 * Builds a MapGame from an XML level file, and fills a LevelContainer with groups of map file
 * names read from a second XML file. readMapFromFile takes the grid size from the root attributes
 * and fills every cell with a plain WorldObject. It then reads the root's children by element
 * name, creating typed objects whose positions come from getPointFromValue. Finally, mechanism
 * blocks that sit at the same position are merged into one shared instance. Parse errors anywhere
 * are caught and logged, and make the whole result null; a bad coordinate text is rethrown as
 * GdxRuntimeException, so it aborts the load too.
 */
package com.wellavel.prisonofcarbon.data.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.wellavel.prisonofcarbon.data.entities.BlockObject;
import com.wellavel.prisonofcarbon.data.entities.ChestObject;
import com.wellavel.prisonofcarbon.data.entities.CoinObject;
import com.wellavel.prisonofcarbon.data.entities.EnemyObject;
import com.wellavel.prisonofcarbon.data.entities.ExitGateObject;
import com.wellavel.prisonofcarbon.data.entities.LavaObject;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.entities.MechanismObject;
import com.wellavel.prisonofcarbon.data.entities.PitObject;
import com.wellavel.prisonofcarbon.data.entities.PlayerGameObject;
import com.wellavel.prisonofcarbon.data.entities.PowerupObject;
import com.wellavel.prisonofcarbon.data.entities.SpellObject;
import com.wellavel.prisonofcarbon.data.entities.TrapObject;
import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.AdditionalGoal;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.LevelContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Klasa do wczytywania ze wskazanego pliku no tekstowego (w formacie XML) mapy wraz ze wszystkimi
 * obiektami i dodatkowymi zadaniami.
 */

public class MapLoader {
	
	/**
	 * Metoda - statyczna - do wczytywania ze wskazanego pliku no tekstowego (w formacie XML) mapy
	 * wraz ze wszystkimi obiektami i dodatkowymi zadaniami.
	 * @param file plik do wczytania mapy; nie może być <i>null</i>
	 * @return obiekt świata wraz z wczytanymi obiektami lub <i>null</i> w przypadku błędów wczytywania
	 */
	public static MapGame readMapFromFile(FileHandle file) {
		// Starts as null so that the early return and both catch blocks all hand back null instead
		// of a partly built map.
		MapGame map = null;
		XmlReader.Element rootElement = LoaderUtils.loadXML(file);
		// Nothing could be parsed from the file, so no map is built and null is returned.
		if(rootElement == null) return map;
		try {
			// In libGDX, getAttribute throws GdxRuntimeException when the attribute is absent,
			// which lands in the "wrongly defined" catch. Text that is not a number throws
			// NumberFormatException instead, which is handled by the general catch.
			int width = Integer.parseInt(rootElement.getAttribute("width"));
			int height = Integer.parseInt(rootElement.getAttribute("height"));
			int cellSize = Integer.parseInt(rootElement.getAttribute("cellSize"));
			map = new MapGame(width, height, cellSize);
			Gdx.app.log("MapLoader", "After creating object of MapGame class");
			WorldObject wo;
			// Adds exactly width*height free tiles before any typed object, for example 80 tiles
			// for a 10 by 8 map. Each tile is built as Point2D(column, row), with x as the column
			// index and y as the row index.
			for(int y = 0; y < height; y++) {
				for(int x = 0; x < width; x++) {
					wo = new WorldObject();
					wo.setShouldBeOnTop(0);
					wo.setPosition(new Point2D(x,y));
					map.addWorldObject(wo);
				}
			}
			Gdx.app.log("MapLoader", "After creating empty objects (free tiles)");
			// Children are matched by element name in document order. Names that match no branch
			// are skipped silently, and a section may be missing or may appear more than once.
			int childsCount = rootElement.getChildCount();
			for(int i = 0; i < childsCount; i++) {
				XmlReader.Element child = rootElement.getChild(i);
				String childName = child.getName();
				if(childName.compareTo("startingPoint") == 0) {
					Gdx.app.log("MapLoader", "Before startingPoint");
					// The same Point2D instance is stored as the map's starting point and as the
					// position of the player object.
					Point2D pos = getPointFromValue(child.getText());
					map.setStartingPoint(pos);
					PlayerGameObject obj = new PlayerGameObject();
					obj.setPosition(pos); map.addWorldObject(obj);
					Gdx.app.log("MapLoader", "After startingPoint");
				}
				else if(childName.compareTo("endPoint") == 0) {
					Gdx.app.log("MapLoader", "Before exitGate");
					ExitGateObject obj = new ExitGateObject();
					Point2D pos = getPointFromValue(child.getText());
					obj.setPosition(pos); map.addWorldObject(obj);
					Gdx.app.log("MapLoader", "After exitGate");
				}
				else if(childName.compareTo("staticBlocks") == 0) {
					Gdx.app.log("MapLoader", "Before staticBlocks");
					// Only each child's text is read as a position; the child element names are
					// not checked, and the same holds for lavas and pits.
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						BlockObject obj = new BlockObject();
						Point2D pos = getPointFromValue(child.getChild(j).getText());
						obj.setPosition(pos); map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After staticBlocks");
				}
				else if(childName.compareTo("mechanisms") == 0) {
					Gdx.app.log("MapLoader", "Before mechanisms");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						MechanismObject obj = new MechanismObject();
						XmlReader.Element mechanism = child.getChild(j);
						// In libGDX, Element.get returns the attribute with this name or, failing
						// that, the text of a child element with it. It throws GdxRuntimeException
						// when neither exists.
						obj.setId(mechanism.get("id"));
						int mechanismElemsCount = mechanism.getChildCount();
						for(int k = 0; k < mechanismElemsCount; k++) {
							if(mechanism.getChild(k).getName().compareTo("position") == 0) {
								Point2D pos = getPointFromValue(mechanism.getChild(k).getText());
								obj.setPosition(pos);
							}
							else if(mechanism.getChild(k).getName().compareTo("movingBlocks") == 0) {
								XmlReader.Element movingBlocks = mechanism.getChild(k);
								int movingBlocksCount = movingBlocks.getChildCount();
								for(int l = 0; l < movingBlocksCount; l++) {
									XmlReader.Element movingBlock = movingBlocks.getChild(l);
									int movingBlockCount = movingBlock.getChildCount();
									// A moving block with no "hidden" child keeps the state that
									// BlockObject is constructed with. A block with no "position"
									// child keeps its constructor position.
									BlockObject block = new BlockObject();
									for(int m = 0; m < movingBlockCount; m++) {
										if(movingBlock.getChild(m).getName().compareTo("position") == 0) {
											Point2D pos = getPointFromValue(movingBlock.getChild(m).getText());
											block.setPosition(pos);
										}
										else if(movingBlock.getChild(m).getName().compareTo("hidden") == 0) {
											String valueHidden = movingBlock.getChild(m).getText();
											// Only the exact text "true" hides the block; any
											// other text leaves it raised.
											if(valueHidden.compareTo("true") == 0) {
												block.setState(BlockObject.BLOCK_STATE_LOWERED);
											}
											else {
												block.setState(BlockObject.BLOCK_STATE_RAISED);
											}
										}
									}
									obj.getBlocks().add(block);
									// Each moving block is added both to its mechanism and to the
									// map's world objects. This is why the merge pass after the
									// loop has to remove duplicates from the map as well.
									map.addWorldObject(block);
								}
							}
						}
						// The mechanism itself is added only after all of its blocks have been
						// added.
						map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After mechanisms");
				}
				else if(childName.compareTo("enemies") == 0) {
					Gdx.app.log("MapLoader", "Before enemies");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						// The object exists only once a "type" child has been read. A "position",
						// "ignoreClearPath" or "patrolPoints" child placed before "type" therefore
						// calls a method on null. The resulting NullPointerException is turned
						// into a null map by the general catch.
						EnemyObject obj = null;
						XmlReader.Element enemy = child.getChild(j);
						String id = enemy.get("id");
						int enemyElemsCount = enemy.getChildCount();
						for (int k = 0; k < enemyElemsCount; k++) {
							if(enemy.getChild(k).getName().compareTo("type") == 0) {
								String typeName = enemy.getChild(k).getText();
								// The type name is lowercased, so "Guard" and "guard" in the file
								// give the same enemy type.
								obj = new EnemyObject(typeName.toLowerCase());
								obj.setId(id);
							}
							else if(enemy.getChild(k).getName().compareTo("position") == 0) {
								Point2D pos = getPointFromValue(enemy.getChild(k).getText());
								obj.setPosition(pos);
							}
							else if(enemy.getChild(k).getName().compareTo("ignoreClearPath") == 0) {
								// The mere presence of this element sets the flag; its text is
								// never read.
								obj.setIgnoreClearPath(true);
							}
							else if(enemy.getChild(k).getName().compareTo("patrolPoints") == 0) {
							    XmlReader.Element patrolPoints = enemy.getChild(k);
							    int patrolPointCount = patrolPoints.getChildCount();
							    for (int l = 0; l < patrolPointCount; l++) {
									// Children of patrolPoints with any other name are skipped.
									if(patrolPoints.getChild(l).getName().compareTo("patrolPoint") == 0) {
										Point2D pos = getPointFromValue(patrolPoints.getChild(l).getText());
										obj.getPatrolPoints().add(pos);
										// These two calls run again after every added point. After
										// the loop, the index is 0 and the destination is the
										// first patrol point, whatever the number of points.
										obj.setNextPatrolPointIndex(0);
										obj.setDestinationPoint(obj.getPatrolPoints().get(0));
									}
								}
							}
						}
						map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After enemies");
				}
				else if(childName.compareTo("traps") == 0) {
					Gdx.app.log("MapLoader", "Before traps");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						// Traps follow the same rule as enemies: "type" must come before
						// "position".
						TrapObject obj = null;
						XmlReader.Element trap = child.getChild(j);
						String id = trap.get("id");
						int trapElemsCount = trap.getChildCount();
						for(int k = 0; k < trapElemsCount; k++) {
							if(trap.getChild(k).getName().compareTo("type") == 0) {
								String typeName = trap.getChild(k).getText();
								obj = new TrapObject(typeName.toLowerCase());
								obj.setId(id);
							}
							else if(trap.getChild(k).getName().compareTo("position") == 0) {
								Point2D pos = getPointFromValue(trap.getChild(k).getText());
								obj.setPosition(pos);
							}
						}
						map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After traps");
				}
				else if(childName.compareTo("spells") == 0) {
					Gdx.app.log("MapLoader", "Before spells");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						// Spells are built like traps, with the lowercased type name passed to the
						// constructor and "type" required before "position".
						SpellObject obj = null;
						XmlReader.Element spell = child.getChild(j);
						String id = spell.get("id");
						int spellElemsCount = spell.getChildCount();
						for (int k = 0; k < spellElemsCount; k++) {
							if(spell.getChild(k).getName().compareTo("type") == 0) {
								String typeName = spell.getChild(k).getText();
								obj = new SpellObject(typeName.toLowerCase());
								obj.setId(id);
							}
							else if(spell.getChild(k).getName().compareTo("position") == 0) {
								Point2D pos = getPointFromValue(spell.getChild(k).getText());
								obj.setPosition(pos);
							}
						}
						map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After spells");
				}
				else if(childName.compareTo("powerups") == 0) {
					Gdx.app.log("MapLoader", "Before powerups");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						// Powerups are built like traps and spells, with the same ordering rule
						// for "type" and "position".
						PowerupObject obj = null;
						XmlReader.Element powerup = child.getChild(j);
						String id = powerup.get("id");
						int powerupsCount = powerup.getChildCount();
						for (int k = 0; k < powerupsCount; k++) {
							if(powerup.getChild(k).getName().compareTo("type") == 0) {
								String typeName = powerup.getChild(k).getText();
								obj = new PowerupObject(typeName.toLowerCase());
								obj.setId(id);
							}
							else if(powerup.getChild(k).getName().compareTo("position") == 0) {
								Point2D pos = getPointFromValue(powerup.getChild(k).getText());
								obj.setPosition(pos);
							}
						}
						map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After powerups");
				}
				else if(childName.compareTo("lavas") == 0) {
					Gdx.app.log("MapLoader", "Before lavas");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						LavaObject obj = new LavaObject();
						Point2D pos = getPointFromValue(child.getChild(j).getText());
						obj.setPosition(pos); map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After lavas");
				}
				else if(childName.compareTo("pits") == 0) {
					Gdx.app.log("MapLoader", "Before pits");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						PitObject obj = new PitObject();
						Point2D pos = getPointFromValue(child.getChild(j).getText());
						obj.setPosition(pos); map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After pits");
				}
				else if(childName.compareTo("chests") == 0) {
					Gdx.app.log("MapLoader", "Before chests");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						ChestObject obj = new ChestObject();
						// A chest takes its id from the element's "id" attribute, or from a child
						// of that name, and its position from the element's own text.
						obj.setId(child.getChild(j).get("id"));
						Point2D pos = getPointFromValue(child.getChild(j).getText());
						obj.setPosition(pos); map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After chests");
				}
				else if(childName.compareTo("coins") == 0) {
					Gdx.app.log("MapLoader", "Before coins");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						CoinObject obj = new CoinObject();
						// Coins are read exactly like chests: the id comes from the element and
						// the position from its text.
						obj.setId(child.getChild(j).get("id"));
						Point2D pos = getPointFromValue(child.getChild(j).getText());
						obj.setPosition(pos); map.addWorldObject(obj);
					}
					Gdx.app.log("MapLoader", "After coins");
				}
				else if(childName.compareTo("additionalGoals") == 0) {
					Gdx.app.log("MapLoader", "Before additionalGoals");
					int subChildsCount = child.getChildCount();
					for(int j = 0; j < subChildsCount; j++) {
						AdditionalGoal obj = new AdditionalGoal();
						XmlReader.Element addGoal = child.getChild(j);
						// A missing "level" makes get throw GdxRuntimeException, while a value
						// that is not a number throws NumberFormatException. Either one discards
						// the whole map.
						obj.setLevel(Integer.parseInt(addGoal.get("level")));
						int addGoalElemsCount = addGoal.getChildCount();
						for(int k = 0; k < addGoalElemsCount; k++) {
							if(addGoal.getChild(k).getName().compareTo("type") == 0) {
								String type = addGoal.getChild(k).getText();
								obj.setType(type);
							}
							else if(addGoal.getChild(k).getName().compareTo("time") == 0) {
								obj.setTime(Integer.parseInt(addGoal.getChild(k).getText()));
							}
							else if(addGoal.getChild(k).getName().compareTo("howMany") == 0) {
								obj.setHowManyObjects(Integer.parseInt(addGoal.getChild(k).getText()));
							}
							else if(addGoal.getChild(k).getName().compareTo("objects") == 0) {
								XmlReader.Element objects = addGoal.getChild(k);
								int objectsCount = objects.getChildCount();
								for(int l = 0; l < objectsCount; l++) {
									// Each child's text is added as an id in document order; the
									// children's element names are not checked.
									obj.addId(addGoal.getChild(k).getChild(l).getText());
								}
							}
							else if(addGoal.getChild(k).getName().compareTo("powerups") == 0) {
								XmlReader.Element powerups = addGoal.getChild(k);
								int powerupsCount = powerups.getChildCount();
								for(int l = 0; l < powerupsCount; l++) {
									obj.addPowerup(addGoal.getChild(k).getChild(l).getText());
								}
							}
							else if(addGoal.getChild(k).getName().compareTo("text") == 0) {
								obj.setText(addGoal.getChild(k).getText());
							}
						}
						// Goals are kept in the map's separate goal list and are not added as
						// world objects.
						map.addAdditionalGoal(obj);
					}
					Gdx.app.log("MapLoader", "After additionalGoals");
				}
			}
			// bloki mechanizmów o tej samej pozycji są zastępowane jednym, wspólnym obiektem
			List<MechanismObject> mechanisms = map.getMechanisms();
			// Holds the first block instance seen at each position, across all mechanisms in list
			// order.
			List<BlockObject> blocksOfMechs = new ArrayList<BlockObject>();
			for(MechanismObject m : mechanisms) {
				// Removals and replacements are collected and applied after the inner loop,
				// because changing m.getBlocks() while iterating over it would throw
				// ConcurrentModificationException.
				List<BlockObject> toAdd = new ArrayList<BlockObject>();
				List<BlockObject> toRemove = new ArrayList<BlockObject>();
				for(BlockObject b : m.getBlocks()) {
					boolean isNew = true;
					for(BlockObject bm : blocksOfMechs) {
						// For example, if mechanism A has a block at 2,4 and mechanism B later has
						// one at 2,4 too, B's own block is dropped from the map, and A's instance
						// is put into B's list instead.
						if(bm.getPosition().equals(b.getPosition())) {
							isNew = false;
							map.getBlocks().remove(b);
							map.deleteWorldObject(b);
							toRemove.add(b);
							toAdd.add(bm);
							break;
						}
					}
					if(isNew == true) {
						// A block is recorded as soon as its mechanism is scanned, so a later
						// block at the same position in the same mechanism also matches it.
						blocksOfMechs.add(b);
					}
				}
				m.getBlocks().removeAll(toRemove);
				// Shared blocks are appended, so they move to the end of the mechanism's block
				// list.
				m.getBlocks().addAll(toAdd);
			}	
		}
		catch(GdxRuntimeException e) {
			Gdx.app.error("MapLoader", "XML map file is wrongly defined: " +
					file.path());
			// Drops the partly filled map, so callers only ever get a complete map or null.
			map = null;
		}
		catch(Exception e) {
			Gdx.app.error("MapLoader", "There is an error in MapGame object" +
			" during loading: " + file.path() + "; " + e.getClass().getSimpleName() +
			", " + e.getMessage());
			map = null;
		}
		return map;
	}
	
	/**
	 * Trims the text, splits it on commas and parses the first two parts; for example, " 3, 5 "
	 * gives new Point2D(5, 3). The first number therefore lands where the grid loop puts the row
	 * index. Extra parts are ignored, so "1,2,9" uses 1 and 2. A single part, non-numeric text or
	 * null text is logged here and then rethrown as GdxRuntimeException.
	 */
	private static Point2D getPointFromValue(String value) {
		Point2D d = null;
		try {
			// Each part is trimmed separately, so spaces around the comma are allowed.
			String[] vals = value.trim().split(",");
			int x = Integer.parseInt(vals[0].trim());
			int y = Integer.parseInt(vals[1].trim());
			d = new Point2D(y, x);
		}
		catch(Exception e) {
			Gdx.app.error("MapLoader", "There is an error in at " +
					"least one position value: " + e.getClass().getSimpleName() +
					", " + e.getMessage());
			throw new GdxRuntimeException(e);
		}
		return d;
	}
	
	/**
	 * Metoda do wczytywania nazw map ze wskazanego pliku będącego plikiem do zapisu danych o mapach.
	 * @param file plik do wczytania nazw plików map; nie może być <i>null</i>
	 * @param levelContainer kontener danych o mapach
	 */
	public static void readMaps(FileHandle file, LevelContainer levelContainer) {
		// Expects each child of the root to be a group holding one "name" child and any number of
		// "level" children.
		XmlReader.Element rootElement = LoaderUtils.loadXML(file);
		// If nothing could be parsed, the container is left untouched.
		if(rootElement == null) return;
		Gdx.app.log("MapLoader", "Groups and maps will be loaded");
		try {
			int groupsCount = rootElement.getChildCount();
			Gdx.app.log("MapLoader", "Groups: " + groupsCount);
			for(int i = 0; i < groupsCount; i++) {
				XmlReader.Element groupNode = rootElement.getChild(i);
				// A group with no "name" child is stored under the empty name. If a group has
				// several "name" children, the last one wins.
				String nameOfGroup = "";
				List<String> namesOfFiles = new ArrayList<String>();
				Gdx.app.log("MapLoader", "Loading of group no.: " + i);
				int groupChildsCount = groupNode.getChildCount();
				for(int j = 0; j < groupChildsCount; j++) {
					String childName = groupNode.getChild(j).getName();
					if(childName.compareTo("name") == 0) {
						nameOfGroup = groupNode.getChild(j).getText();
						Gdx.app.log("MapLoader", "Name: " + nameOfGroup);
					}
					else if(childName.compareTo("level") == 0) {
						namesOfFiles.add(groupNode.getChild(j).getText());
						Gdx.app.log("MapLoader", "Level: " + groupNode.getChild(j).getText());
					}
				}
				// Groups are put one at a time, so an error partway through leaves the groups read
				// before it in the container.
				levelContainer.putGroup(nameOfGroup, namesOfFiles);
			}
		}
		catch(GdxRuntimeException e) {
			Gdx.app.error("MapLoader", "XML with groups and maps is wrongly defined: " +
					file.path());
		}
		catch(Exception e) {
			Gdx.app.error("MapLoader", "There is an error during loading groups and maps" +
			": " + file.path() + "; " + e.getClass().getSimpleName() +
			", " + e.getMessage());
		}
		// This line is also reached after either catch block has run, because both of them fall
		// through to it.
		Gdx.app.log("MapLoader", "Groups and maps have been successully loaded");
	}
}
