package it.elsara.manager.touch;

import android.view.MotionEvent;

/**
 * Manager personalizzato di MotionEvent per identificare la gesture dell'utente
 *
 */
public class GestureManager {
	
	public static final int SINGLE_TOUCH_EVENT = 1;
	public static final int DOUBLE_TOUCH_EVENT = 2;
	public static final int MULTI_TOUCH_EVENT = 3;
	
	public static final int ZOOM_IN_GESTURE = 21;
	public static final int ZOOM_OUT_GESTURE = 22;
	public static final int UP_GESTURE = 23;
	public static final int DOWN_GESTURE = 24;
	public static final int LEFT_GESTURE = 25;
	public static final int RIGHT_GESTURE = 26;
	
	
	double oldDistance;
	float oldP1[];
	float oldP2[];
	
	
	private MotionEvent e;
	
	/**
	 * Set the motion event fired
	 * @param event
	 */
	public void setMotionEvent(MotionEvent event) {
		// When a second finger lands, both pointers are recorded so the first two-finger move has
		// a baseline. Reading index 1 needs two pointers.
		if(event.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN) {
			oldP1 = new float[2];
			oldP1[0]=event.getX(0);
			oldP1[1]=event.getY(0);
			
			oldP2 = new float[2];
			oldP2[0]=event.getX(1);
			oldP2[1]=event.getY(1);
		}
		
		// Clearing the baselines makes pointMove return false, so no two-finger gesture is
		// reported until the next pointer-down.
		if(event.getActionMasked()==MotionEvent.ACTION_POINTER_UP) {
			oldP1 = null;
			oldP2 = null;
			oldDistance = 0;
		}
		
		// getGesture reads this, so setMotionEvent must run first or e is null.
		e=event;
	}
	
	/**
	 * Get the gesture that user done
	 * @return gesture identifer
	 */
	public int getGesture() {
		// Returns -1 for anything but a move. A two-finger move that matches nothing returns 0.
		if(e.getAction()==MotionEvent.ACTION_MOVE) {
			switch(e.getPointerCount()) {
				case 1:
					return SINGLE_TOUCH_EVENT;
				case 2:
					return calculate2PointGesture();
				default:
					return MULTI_TOUCH_EVENT;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Calculate the 2 point gesture event done by user
	 * @return
	 */
	private int calculate2PointGesture() {
		float p1[] = new float[2];
		float p2[] = new float[2];
		
		p1[0] = e.getX(0);
		p1[1] = e.getY(0);	
		p2[0] = e.getX(1);
		p2[1] = e.getY(1);
		
		boolean p1Move = pointMove(p1, oldP1);
		boolean p2Move = pointMove(p2, oldP2);
		int gesture = 0;
		
		// Both fingers moved: pinch. The first such move only records oldDistance, since it starts
		// at 0. For example, a distance of 100 then 120 gives ZOOM_IN.
		if(p1Move && p2Move) {
			double newDistance = calculatingDistance(p1, p2);
			if(oldDistance>0) {
				if(newDistance>oldDistance) {
					gesture = ZOOM_IN_GESTURE;
				}
				else if(newDistance<oldDistance) {
					gesture = ZOOM_OUT_GESTURE;
				}
			}
			oldDistance = newDistance;
		}//if(p1Move && p2Move)...
		
		// Only one finger moved: swipe, threshold over 10 px. The vertical check runs second, so
		// it wins when both axes pass. For example, (50,50) to (65,70) gives UP, because y
		// increased.
		if(p1Move && !p2Move) {
			float m[] = calculateMoveDelta(p1,oldP1);
			if(m[0]>10) {
				gesture = p1[0]>oldP1[0] ? RIGHT_GESTURE : LEFT_GESTURE;
			}
			if(m[1]>10) {
				gesture = p1[1]>oldP1[1] ? UP_GESTURE : DOWN_GESTURE;
			}
		}
		if(!p1Move && p2Move) {
			float m[] = calculateMoveDelta(p2,oldP2);
			if(m[0]>10) {
				gesture = p2[0]>oldP2[0] ? RIGHT_GESTURE : LEFT_GESTURE;
			}
			if(m[1]>10) {
				gesture = p2[1]>oldP2[1] ? UP_GESTURE : DOWN_GESTURE;
			}
		}
		
		
		// Baselines advance on every two-finger move, so deltas are per event, not measured from
		// the gesture start.
		oldP1 = p1;
		oldP2 = p2;
		return gesture;
	}

	/**
	 * Calculate the px move
	 * @param p1 point1
	 * @param oldValue old point value
	 * @return
	 */
	private float[] calculateMoveDelta(float[] p1, float[] oldValue) {
		float m[] = new float[2];
		m[0] = Math.abs(oldValue[0]-p1[0]);
		m[1] = Math.abs(oldValue[1]-p1[1]);
		return m;
	}

	/**
	 * Calculate the point move
	 * @param p
	 * @param oldP
	 * @return
	 */
	private boolean pointMove(float p[], float oldP[]) {
		// No baseline counts as no movement.
		if(oldP==null)
			return false;
		float m[] = calculateMoveDelta(p, oldP);
		// Moving more than 1 px on either axis counts as a move.
		return m[0]>1||m[1]>1;
	}
	
	/**
	 * Calculate the distance between 2 point
	 * @param p1
	 * @param p2
	 * @return
	 */
	private double calculatingDistance(float[] p1, float[] p2) {
		float xDiff = Math.abs(p1[0]-p2[0]);
		float yDiff = Math.abs(p1[1]-p2[1]);
		
		// Going from float to double through a string keeps the printed decimal: 0.1f becomes 0.1,
		// not 0.10000000149.
		double x = Double.parseDouble(String.valueOf(xDiff));
		double y = Double.parseDouble(String.valueOf(yDiff));
		
		return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
	}

}
