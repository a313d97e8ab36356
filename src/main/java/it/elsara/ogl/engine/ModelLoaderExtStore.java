/*
 * Loads a min3d model from a directory on external storage rather than app resources, parsing it
 * through ExtStoreResource and placing it at the origin with one scale on all axes.
 */
package it.elsara.ogl.engine;

import android.content.Context;

import it.elsara.ogl.res.ExtStoreResource;

import min3d.core.Object3dContainer;
import min3d.parser.IParser;
import min3d.parser.Parser;

public class ModelLoaderExtStore {

	private Context context;
	private String modelPath;

	public ModelLoaderExtStore(Context c, String modelPath) {
		this.context = c;
		this.modelPath = modelPath;
	}

	public Object3dContainer load(String filename, float scala) {
		
		ExtStoreResource esr = ExtStoreResource.getInstance(context);
		// The directory is set again on every load, so the resource object points at this loader's
		// model path before the parser reads the file.
		esr.setExtStoreDir(modelPath);
		IParser parser =  Parser.createParser(typeSelector(filename), esr, filename, true); 
		parser.parse();   

		Object3dContainer o3d = parser.getParsedObject();   
		o3d.position().x = o3d.position().y = o3d.position().z = 0; 
		o3d.scale().x = o3d.scale().y = o3d.scale().z = scala; 
		return o3d; 
	} 
	
	private Parser.Type typeSelector(String path) {
		// Only names ending in lowercase ".3ds" are parsed as 3DS; anything else, ".3DS" included,
		// is tried as OBJ.
		if (path.endsWith(".3ds")) {
			return Parser.Type.MAX_3DS;
		} else {
			return Parser.Type.OBJ;
		}
	}

}
