/*
 * Shows one 3D model from a SingleModelRenderer and turns touch gestures into rotation, zoom and
 * movement. onTouchEvent feeds each event to GestureManager and runs the IGesture handler for the
 * returned code, and each handler can be replaced through its setter. The built-in handlers change
 * the rotation and scale kept here or call the renderer's move methods, then render pushes the
 * values and asks for a redraw. A renderer must be set before any touch arrives.
 */
package it.elsara.ogl.res.ui.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import it.elsara.manager.touch.GestureManager;
import it.elsara.ogl.engine.SingleModelRenderer;
import it.elsara.ogl.handler.IGesture;

public class SingleObjGLSurfaceView extends GLSurfaceView{
	private final float TOUCH_SCALE_FACTOR = 180.0f / 320;
	
	private final float TRACKBALL_SCALE_FACTOR = 36.0f;
	private SingleModelRenderer modelRenderer;
	private float mPreviousX;
	private float mPreviousY;
	private float mScale=1f;
	private float mCurrentX;
	private float mCurrentY;
	private float mCurrentZ;
	/**
	 * Classifies each event that onTouchEvent feeds it into one of the gesture codes switched on
	 * there.
	 */
	private GestureManager gestureManager = new GestureManager();
	/**
	 * Last touch position, written by onTouchEvent before dispatch and read by the default
	 * single-touch handler.
	 */
	float x;
	float y;
	
	public void setModelRenderer(SingleModelRenderer modelRenderer) {
		this.modelRenderer = modelRenderer;
		init();
	}
	
	IGesture singleTouchEvent = new IGesture(){
		
		public void run() {
			updateSpatialCoordinate(x,y);
			render();
		}
	};
	
	
	
	
	public void setSingleTouchEvent(IGesture singleTouchEvent) {
		this.singleTouchEvent = singleTouchEvent;
	}



	/**
	 * Each zoom step adds 0.001 to the scale. zoomOut subtracts the same amount but never goes
	 * below 0.001.
	 */
	IGesture zoomIn = new IGesture(){
		
		public void run() {
			mScale +=0.001f;
			Log.d(getClass().getName(),"scala: "+mScale);
			render();
		}
	};
	
	IGesture zoomOut = new IGesture(){
		public void run() {
			// The scale stays positive, so the model neither vanishes nor turns inside out.
			mScale = Math.max(mScale - 0.001f, 0.001f);
			Log.d(getClass().getName(),"scala: "+mScale);
			render();
		}
	};
	
	/**
	 * The move handlers shift the model by 0.01 per event through the renderer, not through the
	 * fields here.
	 */
	IGesture down = new IGesture(){
		
		public void run() {
			modelRenderer.moveDown(0.01f);
			render();
		}
	};
	IGesture up = new IGesture(){
		
		public void run() {
			modelRenderer.moveUp(0.01f);
			render();
		}
	};
	IGesture leftGesture = new IGesture(){
		
		public void run() {
			modelRenderer.moveLeft(0.01f);
			render();
		}
	};
	IGesture rightGesture = new IGesture(){
		
		public void run() {
			modelRenderer.moveRight(0.01f);
			render();
		}
	};



	public void setZoomInGesture(IGesture zoomIn) {
		this.zoomIn = zoomIn;
	}

	public void setZoomOutGesture(IGesture zoomOut) {
		this.zoomOut = zoomOut;
	}

	public void setDownGesture(IGesture down) {
		this.down = down;
		
	}

	public void setUpGesture(IGesture up) {
		this.up = up;
		
	}

	public void setLeftGesture(IGesture leftGesture) {
		this.leftGesture = leftGesture;
	}

	public void setRightGesture(IGesture rightGesture) {
		this.rightGesture = rightGesture;
	}

	/**
	 * Leaves the renderer unset, so setModelRenderer must be called before any touch or trackball
	 * event.
	 */
	public SingleObjGLSurfaceView(Context context) {
		super(context);
	}

	public SingleObjGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SingleObjGLSurfaceView(Context context, SingleModelRenderer modelRenderer) {
		this(context);
		this.modelRenderer = modelRenderer;
		init();
	}

	/**
	 * Resets the renderer to no rotation and scale 1, matching mScale's start. setRenderMode must
	 * follow setRenderer, and GLSurfaceView accepts setRenderer only once, so init should run once
	 * per view.
	 */
	private void init(){
		modelRenderer.updateSpatialCoordinate(0f, 0f, 0f,1f);
		setRenderer(modelRenderer);
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
	/**
	 * Trackball motion is scaled by 36 (0.5 becomes 18) and goes straight to the renderer, leaving
	 * mCurrentX and mCurrentY unchanged.
	 */
	public boolean onTrackballEvent(MotionEvent e) {
		modelRenderer.updateSpatialCoordinate(
					e.getX() * TRACKBALL_SCALE_FACTOR,
					e.getY() * TRACKBALL_SCALE_FACTOR,
					0);
		requestRender();
		
		return true; 
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		gestureManager.setMotionEvent(e);
		x = e.getX();
		y = e.getY();
		// A new drag is measured from where the finger lands.
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mPreviousX = x;
			mPreviousY = y;
		}
		int gestureCode = gestureManager.getGesture();
		switch (gestureCode) {
		case GestureManager.SINGLE_TOUCH_EVENT:
			singleTouchEvent.run();
			return true; 
		case GestureManager.ZOOM_IN_GESTURE:
			zoomIn.run();
			break;
		case GestureManager.ZOOM_OUT_GESTURE:
			zoomOut.run();
			break;
		case GestureManager.UP_GESTURE:
			up.run();
			break;
		case GestureManager.DOWN_GESTURE:
			down.run();
			break;
		case GestureManager.LEFT_GESTURE:
			leftGesture.run();
			break;
		case GestureManager.RIGHT_GESTURE:
			rightGesture.run();
			break;
		default:
			break;
		}
		// Every event is consumed, including unrecognised ones, so parent views never receive
		// them.
		return true;
	}
	
	/**
	 * Deltas are measured from the last single touch, or from where the finger landed. A factor of
	 * 180/320 turns a 320-pixel drag into 180.
	 */
	private void updateSpatialCoordinate(float x,float y){
		float dx = x - mPreviousX;
		float dy = y - mPreviousY;
		// Example: a drag from x=100 to x=164 adds 64 * 0.5625 = 36 to mCurrentX.
		mCurrentX += dx * TOUCH_SCALE_FACTOR;
		mCurrentY += dy * TOUCH_SCALE_FACTOR;
		mPreviousX = x;
		mPreviousY = y;
	}
	
	private void render(){
		// The vertical drag total goes first and the horizontal one second. Nothing here writes
		// mCurrentZ, so it stays 0.
		modelRenderer.updateSpatialCoordinate(mCurrentY,mCurrentX,mCurrentZ,mScale);
		requestRender();
	}
}
