/*
 * Loads a min3d model from the app's resources with a parser picked from the path text, then puts
 * it at the origin with one scale on all three axes.
 */
package it.elsara.ogl.engine;

import android.content.Context;

import min3d.core.Object3dContainer;
import min3d.parser.IParser;
import min3d.parser.Parser;

public class ModelLoader {

	private Context context;

	public ModelLoader(Context c) {
		this.context = c;
	}

	public Object3dContainer load(String path, float scala) {
		
		Parser.Type type = Parser.Type.MAX_3DS;
		// Any path containing "_obj" is parsed as OBJ; every other path falls back to 3DS.
		if (path.contains("_obj")) {
			type = Parser.Type.OBJ;
		}
		
		IParser parser =  Parser.createParser(type, context.getResources(), path, true); 
		parser.parse();   

		Object3dContainer o3d = parser.getParsedObject();   
		o3d.position().x = o3d.position().y = o3d.position().z = 0; 
		o3d.scale().x = o3d.scale().y = o3d.scale().z = scala; 
		return o3d; 
	} 
	
	public Object3dContainer clone(Object3dContainer original) {        
		return new Object3dContainer(original.vertices(),  original.faces(),  original.textures());
	}
}
