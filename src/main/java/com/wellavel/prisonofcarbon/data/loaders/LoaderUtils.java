/*
 * Parses an XML file into its libGDX root element and returns null on any failure after logging
 * it, so callers must check for null before using the result.
 */
package com.wellavel.prisonofcarbon.data.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;

// class with some utility methods for loading
public class LoaderUtils {
	
	// returns xml root element
	public static XmlReader.Element loadXML(FileHandle file){
		XmlReader xml = new XmlReader();
		try{
			// Reads and parses the whole file. Unreadable or malformed input raises
			// SerializationException.
			XmlReader.Element rootElement = xml.parse(file);                
            if (rootElement == null)
                    Gdx.app.error("LoaderUtils", "An XML file was loaded in a wrong way: " + file.path());
            else
            	return rootElement;
		}catch (SerializationException e){
			Gdx.app.error("LoaderUtils", "An IO error occured during parsing XML: " + file.path());
		}catch (Exception e){
			Gdx.app.error("LoaderUtils", "An another error occured during parsing XML: " + file.path(), e);
		}
		
		// Reached after a null root or a caught exception.
		return null;
	}

}
