package it.elsara.ogl.engine;

import android.util.Log;

import min3d.core.Object3dContainer;
import min3d.core.Renderer;
import min3d.core.Scene;

/**
 * Holds one model. The move methods need setObject3D first, while the orientation methods just
 * return when no model is set.
 */
public class SingleModelRenderer extends Renderer {

	/** L'oggetto 3d */
	private Object3dContainer object3D;

	/**
	 * setta Il Modello tridimensionale
	 * @param object3D do3dContainer
	 */
	public void setObject3D(Object3dContainer object3D) {
		this.object3D = object3D;
	}

	public SingleModelRenderer(Scene scene) {
		super(scene);
	}

	/**
	 * Move model to Top
	 * @param value
	 */
	public void moveUp(float value) {
		// Throws NullPointerException if no model has been set.
		object3D.position().y += value;

	}


	/**
	 * Move model to Down
	 * @param value
	 */
	public void moveDown(float value) {
		object3D.position().y -= value;

	}


	/**
	 * Move model to Right
	 * @param value
	 */
	public void moveRight(float value) {		
		object3D.position().x += value; 
	}  


	/**
	 * Move model to Left
	 * @param value
	 */
	public void moveLeft(float value) {		
		object3D.position().x -= value;

	}  

	/**
	 * Update the X,Y,Z coordinate of scene
	 * @param xOrient
	 * @param yOrient
	 * @param zOrient
	 **/
	public void updateSpatialCoordinate(float xOrient, float yOrient, float zOrient) {

		// Same default zoom of 0.009, which overwrites the scale set when loading.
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
		if (object3D==null) return;

		object3D.rotation().x  = xOrient;
		// Unlike the multi-model renderer, y is neither inverted nor offset, and z is applied.
		object3D.rotation().y  = yOrient;
		object3D.rotation().z  = zOrient;
		object3D.scale().x      = object3D.scale().y = object3D.scale().z  = zoom;
		Log.d(this.getClass().getName(), "x:"+xOrient+" y"+yOrient+" z"+zOrient);
	}

	
	/**
	 * Increment the X,Y,Z coordinate of scene
	 * @param xOrient
	 * @param yOrient
	 * @param zOrient
	 * @param zoom
	 **/
	public void incrementSpatialCoordinate(float xOrient, float yOrient, float zOrient, float zoom) {
		if (object3D==null) return;

		// Rotation accumulates: two calls with xOrient 5 add 10 in total. Scale is still set
		// absolutely.
		object3D.rotation().x  += xOrient;
		object3D.rotation().y  += yOrient;
		object3D.rotation().z  += zOrient;
		object3D.scale().x      = object3D.scale().y = object3D.scale().z  = zoom;
		Log.d(this.getClass().getName(), "x:"+xOrient+" y"+yOrient+" z"+zOrient);
	}

}
