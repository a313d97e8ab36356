package it.elsara.ogl.res.ui.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import it.elsara.manager.touch.GestureManager;
import it.elsara.ogl.engine.MultiModelRenderer;
import it.elsara.ogl.handler.IGesture;

/**
 * GL view that maps GestureManager codes to rotate, zoom and move actions on a MultiModelRenderer.
 * It draws only when asked.
 */
public class MultiObjGLSurfaceView extends GLSurfaceView{
	/** scale factor of the rotation */
	private final float TOUCH_SCALE_FACTOR = 180.0f / 320;
	
	
	/**
	 * Trackball values are multiplied by this, so 0.5 becomes 18.
	 */
	private final float TRACKBALL_SCALE_FACTOR = 36.0f;
	private MultiModelRenderer mRenderer;
	private float mPreviousX;
	private float mPreviousY;
	/**
	 * Matches the scale that init passes to the renderer, so the first touch render keeps the same
	 * size.
	 */
	private float mScale=0.2f;
	private float mCurrentX;
	private float mCurrentY;
	private float mCurrentZ;
	private GestureManager gestureManager;
	/**
	 * Last touch position. It is stored before dispatch so that singleTouchEvent can read it.
	 */
	float x;
	float y;
	
	/**
	 * action when we touch the screen
	 */
	IGesture singleTouchEvent = new IGesture(){
		@Override
		public void run() {
			updateSpatialCoordinate(x,y);
			render();
		}
	};

	public void setSingleTouchEvent(IGesture singleTouchEvent) {
		this.singleTouchEvent = singleTouchEvent;
	}


	/**
	 * action when we zoomIn the screen.
	 */
	IGesture zoomIn = new IGesture(){
		
		public void run() {
			// Each move event changes the scale by 0.001, so 100 events change it by 0.1.
			mScale +=0.001f;
			Log.d(getClass().getName(),"scala: "+mScale);
			render();
		}
	};
	
	/**
	 * action when we zoomOut the screen.
	 */
	IGesture zoomOut = new IGesture(){
		public void run() {
			// The scale stays positive, so the model neither vanishes nor turns inside out.
			mScale = Math.max(mScale - 0.001f, 0.001f);
			Log.d(getClass().getName(),"scala: "+mScale);
			render();
		}
	};
	
	/**
	 * action to move down the model.
	 */
	IGesture down = new IGesture(){
		
		public void run() {
			mRenderer.moveDown(0.01f);
			render();
		}
	};
	
	/**
	 * action to move up the model.
	 */
	IGesture up = new IGesture(){
		
		public void run() {
			mRenderer.moveUp(0.01f);
			render();
		}
	};
	
	/**
	 * action to move left the model.
	 */
	IGesture leftGesture = new IGesture(){
		
		public void run() {
			mRenderer.moveLeft(0.01f);
			render();
		}
	};
	
	/**
	 * action to move right the model.
	 */
	IGesture rightGesture = new IGesture(){
		
		public void run() {
			mRenderer.moveRight(0.01f);
			render();
		}
	};
	
	/*
	 * setter for gestures
	 * */
	public void setZoomInGesture(IGesture zoomIn) {
		this.zoomIn = zoomIn;
	}
	/**
	 * setter for gestures 
	 * */
	public void setZoomOutGesture(IGesture zoomOut) {
		this.zoomOut = zoomOut;
	}
	/**
	 * setter for gestures
	 * */
	public void setDownGesture(IGesture down) {
		this.down = down;
		
	}
	/**
	 * setter for gestures
	 * */
	public void setUpGesture(IGesture up) {
		this.up = up;
		
	}
	/**
	 * setter for gestures
	 * */
	public void setLeftGesture(IGesture leftGesture) {
		this.leftGesture = leftGesture;
	}
	/**
	 * setter for gestures
	 * */
	public void setRightGesture(IGesture rightGesture) {
		this.rightGesture = rightGesture;
	}
	
	/**
	 * constructor with the context of activity
	 * @param context
	 * */
	public MultiObjGLSurfaceView(Context context) {
		// This constructor sets no renderer. setModelRenderer must be called before any touch or
		// trackball event.
		super(context);
		gestureManager = new GestureManager();
	}
	/**
	 * constructor with the context of activity
	 * @param context
	 * */
	public MultiObjGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureManager = new GestureManager();
	}
	/**
	 * constructor with the context of activity and the 3D model renderer.
	 * @param context
	 * @param mRenderer
	 */
	public MultiObjGLSurfaceView(Context context, MultiModelRenderer mRenderer) {
		super(context);
		this.mRenderer = mRenderer;
		init();
	}
	
	/**
	 * init method.
	 */
	private void init(){
		
		// Starts the model at z -3 with scale 0.2.
		mRenderer.updateSpatialCoordinate(0f,0f, -3f,0.2f);
		// GLSurfaceView accepts setRenderer only once, so init, and with it setModelRenderer, can
		// run only once per view.
		setRenderer(mRenderer);
		// Frames are drawn only after requestRender, which is why every action ends in render().
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// Replaces any manager created by a constructor.
		gestureManager = new GestureManager();
	}
	
	public boolean onTrackballEvent(MotionEvent e) {
		// Uses the three-argument call and leaves mCurrentX, mCurrentY and mScale unchanged.
		mRenderer.updateSpatialCoordinate(
					e.getX() * TRACKBALL_SCALE_FACTOR,
					e.getY() * TRACKBALL_SCALE_FACTOR,
					0);
		requestRender();
		
		return true; 
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The event is passed to the manager first, so getGesture classifies this event.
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
		// Always consumes the event, so the view keeps receiving the rest of the gesture.
		return true; 
	}
	
	
	private void updateSpatialCoordinate(float x,float y){
		// The previous position is the last touch, or where the finger landed. A 320-pixel drag adds
		// 180.
		float dx = x - mPreviousX;
		float dy = y - mPreviousY;
		mCurrentX += dx * TOUCH_SCALE_FACTOR;
		mCurrentY += dy * TOUCH_SCALE_FACTOR;
		mPreviousX = x;
		mPreviousY = y;
	}
	
	private void render(){
		// The dy total in mCurrentY is passed first, and the dx total in mCurrentX is passed
		// second.
		mRenderer.updateSpatialCoordinate(mCurrentY,mCurrentX,mCurrentZ,mScale);
		requestRender();
	}

	public void setModelRenderer(MultiModelRenderer modelRenderer) {
		this.mRenderer = modelRenderer;
		this.init();
	}

}
