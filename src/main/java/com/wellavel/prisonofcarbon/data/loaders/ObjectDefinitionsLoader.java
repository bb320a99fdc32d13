/*
 * Reads an XML file of game object definitions and fills shared registries from it. Image and
 * sound paths in the XML become StaticSprite and StaticSound objects, stored under string keys in
 * the given SpriteContainer and in the SoundContainer singleton. Numeric and text settings go into
 * profile singletons such as PlayerProfile, EnemyProfile, TrapProfile, SpellProfile,
 * PowerupProfile, CrossMoveProfile and ChestProfile. readObjectsFromFile is the only public entry:
 * it walks the root's children in document order and hands each recognised section to one private
 * parse method. Fixed objects use fixed keys such as "WorldObject" or "CoinObject", while enemies,
 * traps, spells and powerups use their lowercased tag name, usually with a suffix.
 */
package com.wellavel.prisonofcarbon.data.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.wellavel.prisonofcarbon.data.managers.ChestProfile;
import com.wellavel.prisonofcarbon.data.managers.CrossMoveProfile;
import com.wellavel.prisonofcarbon.data.managers.DynamicSprite;
import com.wellavel.prisonofcarbon.data.managers.EnemyProfile;
import com.wellavel.prisonofcarbon.data.managers.PlayerProfile;
import com.wellavel.prisonofcarbon.data.managers.PowerupProfile;
import com.wellavel.prisonofcarbon.data.managers.RandomSprite;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpellProfile;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;
import com.wellavel.prisonofcarbon.data.managers.TrapProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so every result of a load lives in the containers and
 * profile singletons it writes to, not in this class.
 */
public class ObjectDefinitionsLoader {


	/**
	 * Returns nothing and never throws for bad content; a missing root or a parse failure is
	 * reported through Gdx.app.error, so callers cannot tell from the call itself whether anything
	 * was stored.
	 */
	public static void readObjectsFromFile(FileHandle file, SpriteContainer spriteContainer){
		Gdx.app.log("ObjectDefinitionsLoader", "File " + file.path() + " will be loaded");	

		// loadXML can hand back null, which the branch below turns into a logged error with
		// nothing stored.
		XmlReader.Element rootElement = LoaderUtils.loadXML(file);

		if (rootElement == null){
			Gdx.app.error("ObjectDefinitionsLoader", "XML cannot be loaded, rootElement is null: " + file.path());
		}
		else {
			// The try encloses the whole loop, so one failing section stops all later sections
			// while earlier ones stay stored. For example, with <player> before <enemies> and
			// baseHealth text "ten", Integer.parseInt throws, the generic catch logs it, and no
			// enemy is ever parsed.
			try {
				int childCount = rootElement.getChildCount();
				Gdx.app.log("ObjectDefinitionsLoader", "ChildCount in file with object definitions: " + childCount);

				// Fetched once and passed to every parse method, so all sections register their
				// sounds in the same container.
				SoundContainer soundContainer = SoundContainer.getInstance();

				// Sections run in document order; order only matters when two sections write the
				// same key, in which case the later one is the last to call putSprite or putSound.
				for (int i = 0; i < childCount; i++) {
					XmlReader.Element child = rootElement.getChild(i);
					String childName = child.getName();
					Gdx.app.log("ObjectDefinitionsLoader", "Received child: " + childName);
					
					// Search the correct tag and invoke parsing method
					if (childName.compareTo("freeTile")==0){
						// Tag matching is exact and case-sensitive, so a tag like <FreeTile> or
						// <freeTiles> falls through every branch and is skipped with only the log
						// line above.
						ObjectDefinitionsLoader.parseFreeTiles(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("walls")==0){
						ObjectDefinitionsLoader.parseWalls(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("exitGate")==0){
						ObjectDefinitionsLoader.parseExitGate(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("player")==0){
						ObjectDefinitionsLoader.parsePlayer(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("block")==0){
						ObjectDefinitionsLoader.parseBlock(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("mechanism")==0){
						ObjectDefinitionsLoader.parseMechanism(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("enemies")==0){
						ObjectDefinitionsLoader.parseEnemies(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("crossMove")==0){
						ObjectDefinitionsLoader.parseCrossMove(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("traps")==0){
						ObjectDefinitionsLoader.parseTraps(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("spells")==0){
						ObjectDefinitionsLoader.parseSpells(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("powerups")==0){
						ObjectDefinitionsLoader.parsePowerups(child, spriteContainer, soundContainer);
					}
					else if (childName.compareTo("lava")==0){
						ObjectDefinitionsLoader.parseLava(child, spriteContainer, soundContainer);
					}	
					else if (childName.compareTo("pit")==0){
						ObjectDefinitionsLoader.parsePit(child, spriteContainer, soundContainer);
					}	
					else if (childName.compareTo("chest")==0){
						ObjectDefinitionsLoader.parseChest(child, spriteContainer, soundContainer);
					}	
					else if (childName.compareTo("coin")==0){
						ObjectDefinitionsLoader.parseCoin(child, spriteContainer, soundContainer);
					}
				}
			}
			catch(GdxRuntimeException e) {
				// libGDX runtime errors raised while handling a section are reported here; other
				// exceptions, such as NumberFormatException from bad number text, reach the next
				// catch instead.
				Gdx.app.error("ObjectDefinitionsLoader", "XML objects file is wrongly defined: " + file.name(), e);	

			}
			catch(Exception e) {
				Gdx.app.error("ObjectDefinitionsLoader", "There is an error during loading objects: " + file.name(), e);	
			}
		}
	}
	
	
	/**
	 * Gathers every <sprite> child, in document order, into one list and wraps it in a
	 * RandomSprite stored under "WorldObject". With no <sprite> children the RandomSprite still
	 * gets built, from an empty list.
	 */
	private static void parseFreeTiles(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		List<StaticSprite> sprites = new ArrayList<StaticSprite>();
		
		Gdx.app.log("ObjectDefinitionsLoader", "Starting parsing: freeTiles");
			
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			Gdx.app.log("ObjectDefinitionsLoader", "Received child in "
					+ "freeTiles: " + childName);
			
			// Any child other than <sprite> is logged above and otherwise ignored.
			if (childName.compareTo("sprite")==0){
				// The element text is used as a path into the application's internal files, so it
				// must name an asset relative to that root.
				sprites.add( new StaticSprite(
						Gdx.files.internal(child.getText())));
			}
		}
		
		// Built only after the loop, so all <sprite> children are included no matter where they
		// sit among other tags.
		RandomSprite randomSprite = new RandomSprite(sprites);
		
		// Adding object to container
		spriteContainer.putSprite("WorldObject", randomSprite);
	}
	
	
	/**
	 * Maps each of four direction tags to its own fixed key, building a StaticSprite as soon as
	 * the tag is met. A direction missing from the XML gets no putSprite call from this section.
	 */
	private static void parseWalls(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("spriteTop")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("WallTopObject", sprite);
			}
			else if (childName.compareTo("spriteBottom")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("WallBottomObject", sprite);
			}
			else if (childName.compareTo("spriteLeft")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("WallLeftObject", sprite);
			}
			else if (childName.compareTo("spriteRight")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("WallRightObject", sprite);
			}
		}
		
	}
	
	
	/**
	 * Each <sprite> child is stored under "ExitGateObject"; other children are ignored.
	 */
	private static void parseExitGate(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("sprite")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("ExitGateObject", sprite);
			}
		}
		
	}
	
	
	/**
	 * Builds the player's animation from the <sprite> children and writes stats into the
	 * PlayerProfile singleton in place. A setting whose tag is absent is not touched, so the
	 * profile keeps whatever value it already had.
	 */
	private static void parsePlayer(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		List<StaticSprite> sprites = new ArrayList<StaticSprite>();
		
		Gdx.app.log("ObjectDefinitionsLoader", "Starting parsing: player");
		// The same profile instance is shared program-wide, so these setters change the values
		// every reader of PlayerProfile sees.
		PlayerProfile playerProfile = PlayerProfile.getInstance();
			
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			Gdx.app.log("ObjectDefinitionsLoader", "Received child in "
					+ "player: " + childName);
			
			// The order of <sprite> tags becomes the order of the list handed to DynamicSprite.
			if (childName.compareTo("sprite")==0){
				sprites.add( new StaticSprite(
						Gdx.files.internal(child.getText())));
			}
			else if (childName.compareTo("baseHealth")==0){
				// Integer.parseInt rejects text such as "10.5" or " 10" with
				// NumberFormatException, which aborts the rest of the file load; speed below uses
				// Float.parseFloat, so "1.5" is accepted there.
				playerProfile.setBaseHealth(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("baseDamage")==0){
				playerProfile.setBaseDamage(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("speed")==0){
				playerProfile.setSpeed(Float.parseFloat(child.getText()));
			}
			else if (childName.compareTo("startingFrameLeft")==0){
				// The four frame numbers are stored as written; nothing here checks them against
				// how many sprites were collected.
				playerProfile.setStartingFrameLeft(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("endingFrameLeft")==0){
				playerProfile.setEndingFrameLeft(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("startingFrameRight")==0){
				playerProfile.setStartingFrameRight(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("endingFrameRight")==0){
				playerProfile.setEndingFrameRight(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("soundOnDeath")==0){
				StaticSound sound = new StaticSound(
						Gdx.files.internal(child.getText()));
				// The player's death sound uses the fixed key "PlayerGameObject_death", unlike
				// enemies, whose sound keys come from their tag names.
				soundContainer.putSound("PlayerGameObject_death", sound);
			}
		}
		
		// Created after the loop so every <sprite> tag is counted, even one placed after the stat
		// tags.
		DynamicSprite dynSprite = new DynamicSprite(sprites);
		
		// Adding object to container
		spriteContainer.putSprite("PlayerGameObject", dynSprite);
	}
	
	
	/**
	 * Same pattern as the player sprites without any stats: all <sprite> children, in order,
	 * become one DynamicSprite under "BlockObject".
	 */
	private static void parseBlock(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		List<StaticSprite> sprites = new ArrayList<StaticSprite>();
		
		Gdx.app.log("ObjectDefinitionsLoader", "Starting parsing: block");
			
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			Gdx.app.log("ObjectDefinitionsLoader", "Received child in "
					+ "block: " + childName);
			
			if (childName.compareTo("sprite")==0){
				sprites.add( new StaticSprite(
						Gdx.files.internal(child.getText())));
			}
		}
		
		DynamicSprite dynSprite = new DynamicSprite(sprites);
		
		// Adding object to container
		spriteContainer.putSprite("BlockObject", dynSprite);
	}
	
	
	/**
	 * Stores the <sprite> child under "MechanismObject" and the <soundOnSwitch> child under
	 * "MechanismObject_switch".
	 */
	private static void parseMechanism(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("sprite")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("MechanismObject", sprite);
			}
			else if (childName.compareTo("soundOnSwitch")==0){
				StaticSound sound = new StaticSound(
						Gdx.files.internal(child.getText()));
				soundContainer.putSound("MechanismObject_switch", sound);
			}
		}
		
	}
	
	
	/**
	 * Each child of <enemies> describes one enemy type, and its tag name, lowercased, is the key
	 * used for that enemy in EnemyProfile's maps, the sprite container and the sound keys.
	 */
	private static void parseEnemies(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		Gdx.app.log("ObjectDefinitionsLoader", "Starting parsing: enemies");
		EnemyProfile enemyProfile = EnemyProfile.getInstance();
			
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			// Only the enemy's own tag is lowercased; the setting tags inside it are still
			// compared case-sensitively. For example, <Bat> and <bat> both become key "bat", and
			// the second one met writes its values last.
			String childName = child.getName().toLowerCase();
			Gdx.app.log("ObjectDefinitionsLoader", "Received child in "
					+ "enemies: " + childName);
			
			// A fresh list per enemy keeps one enemy's frames from being added to the next enemy's
			// animation.
			List<StaticSprite> sprites = new ArrayList<StaticSprite>();
			
			int enemiesCount = child.getChildCount();
			for (int j=0; j<enemiesCount; j++){
				XmlReader.Element enemy = child.getChild(j);
				String enemyChildName = enemy.getName();
				
				if (enemyChildName.compareTo("sprite")==0){
					sprites.add( new StaticSprite(
							Gdx.files.internal(enemy.getText())));
				}
				else if (enemyChildName.compareTo("baseHealth")==0){
					// For <Bat><baseHealth>30</baseHealth><speed>1.5</speed></Bat>, this stores
					// "bat"→30 in the baseHealth map, and the speed branch stores "bat"→1.5f.
					enemyProfile.getBaseHealth().put(childName, Integer.parseInt(enemy.getText()));
				}
				else if (enemyChildName.compareTo("baseDamage")==0){
					enemyProfile.getBaseDamage().put(childName, Integer.parseInt(enemy.getText()));
				}
				else if (enemyChildName.compareTo("speed")==0){
					enemyProfile.getSpeed().put(childName, Float.parseFloat(enemy.getText()));
				}
				else if (enemyChildName.compareTo("playerVisibility")==0){
					enemyProfile.getPlayerVisibility().put(childName, Integer.parseInt(enemy.getText()));
				}
				else if (enemyChildName.compareTo("startingFrameLeft")==0){
					enemyProfile.getStartingFrameLeft().put(childName, Integer.parseInt(enemy.getText()));
				}
				else if (enemyChildName.compareTo("endingFrameLeft")==0){
					enemyProfile.getEndingFrameLeft().put(childName, Integer.parseInt(enemy.getText()));
				}
				else if (enemyChildName.compareTo("startingFrameRight")==0){
					enemyProfile.getStartingFrameRight().put(childName, Integer.parseInt(enemy.getText()));
				}
				else if (enemyChildName.compareTo("endingFrameRight")==0){
					enemyProfile.getEndingFrameRight().put(childName, Integer.parseInt(enemy.getText()));
				}
				else if (enemyChildName.compareTo("deathTime")==0){
					enemyProfile.getDeathTime().put(childName, Float.parseFloat(enemy.getText()));
				}
				else if (enemyChildName.compareTo("soundOnDeath")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(enemy.getText()));
					// Sound keys are the enemy name plus a suffix, for example "bat_death" here
					// and "bat_seePlayer" below.
					soundContainer.putSound(childName + "_death", sound);
				}
				else if (enemyChildName.compareTo("soundOnSeePlayer")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(enemy.getText()));
					soundContainer.putSound(childName + "_seePlayer", sound);
				}
			}
			
			// Every enemy child gets a sprite entry, even with no <sprite> tags, in which case the
			// list is empty. Because the key is lowercased, it can never equal the fixed keys such
			// as "PlayerGameObject", which contain capitals.
			DynamicSprite dynSprite = new DynamicSprite(sprites);
			
			// Adding object to container
			spriteContainer.putSprite(childName, dynSprite);
		}
		
	}
	
	
	/**
	 * Stores the <sprite> child under "CrossMoveObject" and writes <visibilityTime> into the
	 * CrossMoveProfile singleton.
	 */
	private static void parseCrossMove(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("sprite")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				
				spriteContainer.putSprite("CrossMoveObject", sprite);
			}
			else if (childName.compareTo("visibilityTime")==0){
				// The profile is fetched only when the tag appears, so without it CrossMoveProfile
				// is left as it was.
				CrossMoveProfile crossMoveProfile = CrossMoveProfile.getInstance();
				
				crossMoveProfile.setVisibilityTime(Float.parseFloat(child.getText()));
			}
		}
		
	}
	
	
	/**
	 * Handles one child of <traps> per trap type, keyed by its lowercased tag name, with the same
	 * two-level walk as parseEnemies but no animation list: each sprite tag becomes its own
	 * StaticSprite.
	 */
	private static void parseTraps(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		Gdx.app.log("ObjectDefinitionsLoader", "Starting parsing: traps");
		TrapProfile trapProfile = TrapProfile.getInstance();
			
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			// Inner setting tags stay case-sensitive; only the trap's own tag name is lowercased.
			String childName = child.getName().toLowerCase();
			Gdx.app.log("ObjectDefinitionsLoader", "Received child in "
					+ "traps: " + childName);
			
			int trapsCount = child.getChildCount();
			for (int j=0; j<trapsCount; j++){
				XmlReader.Element trap = child.getChild(j);
				String trapChildName = trap.getName();
				
				// Three separate images per trap are stored under the name plus "_map",
				// "_inventory" and "_set".
				if (trapChildName.compareTo("spriteMap")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(trap.getText()));
					spriteContainer.putSprite(childName + "_map", sprite);
				}
				else if (trapChildName.compareTo("spriteInventory")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(trap.getText()));
					spriteContainer.putSprite(childName + "_inventory", sprite);
				}
				else if (trapChildName.compareTo("spriteSet")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(trap.getText()));
					// "_set" is also used as a sound suffix below, but sprites and sounds live in
					// different containers, so the two keys do not meet.
					spriteContainer.putSprite(childName + "_set", sprite);
				}
				else if (trapChildName.compareTo("maxRangeOfUse")==0){
					// maxRangeOfUse and speedModifier are parsed as floats; the other numeric trap
					// settings must be whole numbers or parseInt throws.
					trapProfile.getMaxRangeOfUse().put(childName, Float.parseFloat(trap.getText()));
				}
				else if (trapChildName.compareTo("chanceOfGetFromChest")==0){
					trapProfile.getChanceOfGetFromChest().put(childName, Integer.parseInt(trap.getText()));
				}
				else if (trapChildName.compareTo("type")==0){
					// type and pickText are stored as the raw element text, without trimming or
					// checking.
					trapProfile.getType().put(childName, trap.getText());
				}
				else if (trapChildName.compareTo("damage")==0){
					trapProfile.getDamage().put(childName, Integer.parseInt(trap.getText()));
				}
				else if (trapChildName.compareTo("duration")==0){
					trapProfile.getDuration().put(childName, Integer.parseInt(trap.getText()));
				}
				else if (trapChildName.compareTo("speedModifier")==0){
					trapProfile.getSpeedModifier().put(childName, Float.parseFloat(trap.getText()));
				}
				else if (trapChildName.compareTo("cellsPushedAway")==0){
					trapProfile.getCellsPushedAway().put(childName, Integer.parseInt(trap.getText()));
				}
				else if (trapChildName.compareTo("minDistanceFromPlayer")==0){
					trapProfile.getMinDistanceFromPlayer().put(childName, Integer.parseInt(trap.getText()));
				}
				else if (trapChildName.compareTo("pickText")==0){
					trapProfile.getPickText().put(childName, trap.getText());
				}
				else if (trapChildName.compareTo("soundOnPick")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(trap.getText()));
					// Traps, spells and powerups all build keys as lowercased name plus suffix in
					// the same containers, so a trap and a spell both named <Fire> would both
					// write "fire_map" and "fire_pick"; names must differ across these sections to
					// keep separate entries.
					soundContainer.putSound(childName + "_pick", sound);
				}
				else if (trapChildName.compareTo("soundOnEffect")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(trap.getText()));
					soundContainer.putSound(childName + "_effect", sound);
				}
				else if (trapChildName.compareTo("soundOnSet")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(trap.getText()));
					soundContainer.putSound(childName + "_set", sound);
				}
			}
		}
		
	}
	
	
	/**
	 * Same two-level walk as parseTraps, for the children of <spells>, keyed by lowercased tag
	 * name. It adds a flight image and flight speed, and uses a cast sound in place of the trap's
	 * set sound.
	 */
	private static void parseSpells(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		Gdx.app.log("ObjectDefinitionsLoader", "Starting parsing: spells");
		SpellProfile spellProfile = SpellProfile.getInstance();
			
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName().toLowerCase();
			Gdx.app.log("ObjectDefinitionsLoader", "Received child in "
					+ "spells: " + childName);
			
			int spellsCount = child.getChildCount();
			for (int j=0; j<spellsCount; j++){
				XmlReader.Element spell = child.getChild(j);
				String spellChildName = spell.getName();
				
				if (spellChildName.compareTo("spriteMap")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(spell.getText()));
					spriteContainer.putSprite(childName + "_map", sprite);
				}
				else if (spellChildName.compareTo("spriteInventory")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(spell.getText()));
					spriteContainer.putSprite(childName + "_inventory", sprite);
				}
				else if (spellChildName.compareTo("spriteAirRight")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(spell.getText()));
					// The image for the spell in flight is stored only for the rightward
					// direction, under the name plus "_air_right".
					spriteContainer.putSprite(childName + "_air_right", sprite);
				}
				else if (spellChildName.compareTo("maxRangeOfUse")==0){
					spellProfile.getMaxRangeOfUse().put(childName, Float.parseFloat(spell.getText()));
				}
				else if (spellChildName.compareTo("chanceOfGetFromChest")==0){
					spellProfile.getChanceOfGetFromChest().put(childName, Integer.parseInt(spell.getText()));
				}
				else if (spellChildName.compareTo("type")==0){
					spellProfile.getType().put(childName, spell.getText());
				}
				else if (spellChildName.compareTo("damage")==0){
					spellProfile.getDamage().put(childName, Integer.parseInt(spell.getText()));
				}
				else if (spellChildName.compareTo("duration")==0){
					spellProfile.getDuration().put(childName, Integer.parseInt(spell.getText()));
				}
				else if (spellChildName.compareTo("speedModifier")==0){
					spellProfile.getSpeedModifier().put(childName, Float.parseFloat(spell.getText()));
				}
				else if (spellChildName.compareTo("cellsPushedAway")==0){
					spellProfile.getCellsPushedAway().put(childName, Integer.parseInt(spell.getText()));
				}
				else if (spellChildName.compareTo("minDistanceFromPlayer")==0){
					spellProfile.getMinDistanceFromPlayer().put(childName, Integer.parseInt(spell.getText()));
				}
				else if (spellChildName.compareTo("flightSpeed")==0){
					// flightSpeed is a float, so text like "4.5" is valid here, unlike duration or
					// damage.
					spellProfile.getFlightSpeed().put(childName, Float.parseFloat(spell.getText()));
				}
				else if (spellChildName.compareTo("pickText")==0){
					spellProfile.getPickText().put(childName, spell.getText());
				}	
				else if (spellChildName.compareTo("soundOnPick")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(spell.getText()));
					soundContainer.putSound(childName + "_pick", sound);
				}
				else if (spellChildName.compareTo("soundOnEffect")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(spell.getText()));
					soundContainer.putSound(childName + "_effect", sound);
				}
				else if (spellChildName.compareTo("soundOnCast")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(spell.getText()));
					// Sound keys for a spell named <Bolt> become "bolt_pick", "bolt_effect" and
					// "bolt_cast".
					soundContainer.putSound(childName + "_cast", sound);
				}
			}
		}
		
	}
	
	
	/**
	 * Same two-level walk for the children of <powerups>, storing a map image under "_map", an
	 * icon under "_icon", a pick sound under "_pick" and numeric modifiers in the PowerupProfile
	 * maps.
	 */
	private static void parsePowerups(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		Gdx.app.log("ObjectDefinitionsLoader", "Starting parsing: powerups");
		PowerupProfile powerupProfile = PowerupProfile.getInstance();
			
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName().toLowerCase();
			Gdx.app.log("ObjectDefinitionsLoader", "Received child in "
					+ "powerups: " + childName);
			
			int powerupsCount = child.getChildCount();
			for (int j=0; j<powerupsCount; j++){
				XmlReader.Element powerup = child.getChild(j);
				String powerupChildName = powerup.getName();
				
				if (powerupChildName.compareTo("spriteMap")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(powerup.getText()));
					spriteContainer.putSprite(childName + "_map", sprite);
				}
				else if (powerupChildName.compareTo("spriteIcon")==0){
					StaticSprite sprite = new StaticSprite(
							Gdx.files.internal(powerup.getText()));
					spriteContainer.putSprite(childName + "_icon", sprite);
				}
				else if (powerupChildName.compareTo("duration")==0){
					// duration and the three modifiers must be integers, while effectMultiplier is
					// parsed as a float, so "1.5" works only for the multiplier.
					powerupProfile.getDuration().put(childName, Integer.parseInt(powerup.getText()));
				}
				else if (powerupChildName.compareTo("effectMultiplier")==0){
					powerupProfile.getEffectMultiplier().put(childName, Float.parseFloat(powerup.getText()));
				}
				else if (powerupChildName.compareTo("playerVisibilityModifier")==0){
					powerupProfile.getPlayerVisibilityModifier().put(childName, Integer.parseInt(powerup.getText()));
				}
				else if (powerupChildName.compareTo("playerDamageModifier")==0){
					powerupProfile.getPlayerDamageModifier().put(childName, Integer.parseInt(powerup.getText()));
				}
				else if (powerupChildName.compareTo("enemyDamageModifier")==0){
					powerupProfile.getEnemyDamageModifier().put(childName, Integer.parseInt(powerup.getText()));
				}	
				else if (powerupChildName.compareTo("pickText")==0){
					// pickText is kept as the raw element text.
					powerupProfile.getPickText().put(childName, powerup.getText());
				}
				else if (powerupChildName.compareTo("soundOnPick")==0){
					StaticSound sound = new StaticSound(
							Gdx.files.internal(powerup.getText()));
					soundContainer.putSound(childName + "_pick", sound);
				}
			}
		}
		
	}
	
	
	/**
	 * Stores the <sprite> child under "LavaObject"; other children are ignored.
	 */
	private static void parseLava(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("sprite")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("LavaObject", sprite);
			}
			
		}
	}
	
	
	/**
	 * Stores the <sprite> child under "PitObject"; other children are ignored.
	 */
	private static void parsePit(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("sprite")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("PitObject", sprite);
			}
			
		}
	}
	
	
	/**
	 * Writes the chest's sprite, pick sound and chance and threshold settings into shared state.
	 * Every chance and threshold must be an integer and is stored as parsed, with no check on its
	 * range or on how the chances add up.
	 */
	private static void parseChest(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		// Fetched up front since most branches below write to it.
		ChestProfile chestProfile = ChestProfile.getInstance();
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("sprite")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("ChestObject", sprite);
			}
			else if (childName.compareTo("chanceForNothing")==0){
				// Each chance tag maps to its own setter; an absent tag leaves that ChestProfile
				// value unchanged.
				chestProfile.setChanceForNothing(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForCoins")==0){
				chestProfile.setChanceForCoins(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForTrap")==0){
				chestProfile.setChanceForTrap(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForSpell")==0){
				chestProfile.setChanceForSpell(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForArtifact")==0){
				chestProfile.setChanceForArtifact(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForCoinsLow")==0){
				chestProfile.setChanceForCoinsLow(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForCoinsMedium")==0){
				chestProfile.setChanceForCoinsMedium(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForCoinsHigh")==0){
				chestProfile.setChanceForCoinsHigh(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("chanceForCoinsVeryHigh")==0){
				chestProfile.setChanceForCoinsVeryHigh(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("thresholdForCoinsLow")==0){
				// The four coin thresholds are stored independently, with no check here that low ≤
				// medium ≤ high ≤ very high.
				chestProfile.setThresholdForCoinsLow(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("thresholdForCoinsMedium")==0){
				chestProfile.setThresholdForCoinsMedium(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("thresholdForCoinsHigh")==0){
				chestProfile.setThresholdForCoinsHigh(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("thresholdForCoinsVeryHigh")==0){
				chestProfile.setThresholdForCoinsVeryHigh(Integer.parseInt(child.getText()));
			}
			else if (childName.compareTo("soundOnPick")==0){
				StaticSound sound = new StaticSound(
						Gdx.files.internal(child.getText()));
				// The chest sound uses the fixed key "ChestObject_pick", not a name-based key.
				soundContainer.putSound("ChestObject_pick", sound);
			}
		}
	}
	
	
	/**
	 * Stores the <sprite> child under "CoinObject" and the <soundOnPick> child under
	 * "CoinObject_pick"; other children are ignored.
	 */
	private static void parseCoin(XmlReader.Element element, SpriteContainer spriteContainer, 
			SoundContainer soundContainer){
		
		int spritesCount = element.getChildCount();
		for (int i=0; i<spritesCount; i++){
			XmlReader.Element child = element.getChild(i);
			String childName = child.getName();
			
			if (childName.compareTo("sprite")==0){
				StaticSprite sprite = new StaticSprite(
						Gdx.files.internal(child.getText()));
				spriteContainer.putSprite("CoinObject", sprite);
			}
			else if (childName.compareTo("soundOnPick")==0){
				StaticSound sound = new StaticSound(
						Gdx.files.internal(child.getText()));
				soundContainer.putSound("CoinObject_pick", sound);
			}
		}
	}
	
}
