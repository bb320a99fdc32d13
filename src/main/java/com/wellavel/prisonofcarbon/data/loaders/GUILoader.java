package com.wellavel.prisonofcarbon.data.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.wellavel.prisonofcarbon.data.managers.SoundContainer;
import com.wellavel.prisonofcarbon.data.managers.SpriteContainer;
import com.wellavel.prisonofcarbon.data.managers.StaticMusic;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;
import com.wellavel.prisonofcarbon.data.managers.StaticSprite;

// class responsible for loading XML GUI images and sounds definitions
public class GUILoader {
	
	// method for reading GUI definitions from a file
	public static void readObjectsFromFile(FileHandle file, SpriteContainer spriteContainer){
		// log
		Gdx.app.log("GUILoader", "File " + file.path() + " will be loaded");
		
		XmlReader.Element rootElement = LoaderUtils.loadXML(file);
		// check root
		if (rootElement == null){
			Gdx.app.error("GUILoader", "XML cannot be loaded, rootElement is null: " + file.path());
			return;
		}
		
		// Sounds go to the shared SoundContainer instance, while images go to the container passed
		// in.
		SoundContainer soundContainer = SoundContainer.getInstance();	
		try{
			// get all definitions
			int childCount = rootElement.getChildCount();
			Gdx.app.log("GUILoader", "ChildCount in file with GUI definitions: " + childCount);
			for(int i = 0; i < childCount; i++){
				// process specific object
				XmlReader.Element child = rootElement.getChild(i);
				String name = child.getName();
				
				// log
				Gdx.app.log("GUILoader", "Received child: " + name);
				
				// Only the images and sounds sections are read; other root children are skipped.
				// An exception in either section stops every definition after it.
				if(name.compareTo("images") == 0)		// parse particular images
					parseImages(child, spriteContainer);
				else if (name.compareTo("sounds") == 0)
					parseSounds(child, soundContainer);
			}
			
		} catch (GdxRuntimeException e){
			Gdx.app.error("GUILoader", "XML objects file is wrongly defined: " + file.name());
		} catch (Exception e){
			Gdx.app.error("GUILoader", "There is an error during loading GUI files: " + file.name());
		}
		
	}

	/**
	 * Each child's element name becomes the sprite key, and its text is a path relative to the
	 * internal assets.
	 */
	private static void parseImages(XmlReader.Element element, SpriteContainer spriteContainer) {
		
		// log
		Gdx.app.log("GUILoader", "Starting parsing: images");
		
		// get all properties of the given element
		int i, childCount = element.getChildCount();
		for(i = 0; i < childCount; i++){
			// process specific definition
			XmlReader.Element child = element.getChild(i);
			String name = child.getName();
			
			// log
			Gdx.app.log("GUILoader", "Received child in images: " + name);
			
			// get path to the image file
			StaticSprite sprite = new StaticSprite(Gdx.files.internal(child.getText()));
			spriteContainer.putSprite(name, sprite);
		}
		
	}
	
	/**
	 * Each child's element name becomes the sound key, and its text is a path relative to the
	 * internal assets.
	 */
	private static void parseSounds(XmlReader.Element element, SoundContainer soundContainer) {
		
		// log
		Gdx.app.log("GUILoader", "Starting parsing: sounds");
		
		// get all properties of the given element
		int i, childCount = element.getChildCount();
		for(i = 0; i < childCount; i++){
			// process specific definition
			XmlReader.Element child = element.getChild(i);
			String name = child.getName();
			
			// log
			Gdx.app.log("GUILoader", "Received child in sounds: " + name);
			
			// check type of the sound object		
			String type = child.getAttribute("type", "noValue");
			StaticSound sfx;
			if (type.compareTo("music") == 0){
				sfx = new StaticMusic(Gdx.files.internal(child.getText()));
				soundContainer.putSound(name, sfx);
			}else{
				sfx = new StaticSound(Gdx.files.internal(child.getText()));
			}
		
			soundContainer.putSound(name, sfx);
		}
		
	}

}
