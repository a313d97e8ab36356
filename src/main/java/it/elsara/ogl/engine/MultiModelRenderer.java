package it.elsara.ogl.engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import min3d.core.Object3dContainer;
import min3d.core.Renderer;
import min3d.core.Scene;

/**
 * Renderer multiModel
 *
 */
public class MultiModelRenderer extends Renderer {
	
	/**
	 * Lista oggetti 3d
	 */
	private List<Object3dContainer> object3D = new ArrayList<Object3dContainer>();
		
	/**
	 * Aggiunge un item object 3d
	 * @param item
	 */
	public void addObject3D(Object3dContainer item) {
		// Every move and orientation update applies to all added objects alike.
		object3D.add(item);
	}
	
	public MultiModelRenderer(Scene scene) {
		super(scene);
	}

	/**
	 * Move model to Top
	 * @param value
	 */
	public void moveUp(float value) {
		// Every object moves by the same amount, so their layout relative to one another stays
		// fixed.
		for(Object3dContainer obj : object3D)
			obj.position().y += value;
		
	}


	/**
	 * Move model to Down
	 * @param value
	 */
	public void moveDown(float value) {
		for(Object3dContainer obj : object3D)
			obj.position().y -= value;
		
	}


	/**
	 * Move model to Right
	 * @param value
	 */
	public void moveRight(float value) {		
		for(Object3dContainer obj : object3D)
			obj.position().x += value;
	}  


	/**
	 * Move model to Left
	 * @param value
	 */
	public void moveLeft(float value) {		
		for(Object3dContainer obj : object3D)
			obj.position().x -= value;

	}  


	/**
	 * Update the X,Y,Z coordinate of scene
	 * @param xOrient
	 * @param yOrient
	 * @param zOrient
	 **/
	public void updateSpatialCoordinate(float xOrient, float yOrient, float zOrient) {

		// The default zoom of 0.009 replaces any scale set when loading.
		updateSpatialCoordinate(xOrient, yOrient, zOrient, 0.009f);
	}
	
	/**
	 * Update the X,Y,Z coordinate of scene
	 * @param xOrient
	 * @param yOrient
	 * @param zOrient
	 * @param zoom
	 **/
	public void updateSpatialCoordinate(float xOrient, float yOrient, float zOrient, float zoom) {
		for(Object3dContainer obj : object3D) {
			obj.rotation().x = xOrient;
			// Y is inverted and offset by each object's base rotation: yOrient 30 with base 90
			// gives 60. zOrient is only logged, not applied.
			obj.rotation().y =  -yOrient+obj.getBaseRotationGrade();
			// Scale is overwritten, not multiplied.
			obj.scale().x = obj.scale().y = obj.scale().z = zoom;

			Log.d("min3d.rotation", "x:"+obj.rotation().x+" y"+obj.rotation().y+" z"+zOrient);
		}
		Log.d(this.getClass().getName(), "x:"+xOrient+" y"+yOrient+" z"+zOrient);
	}
	
}
