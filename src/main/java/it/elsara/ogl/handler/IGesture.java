package it.elsara.ogl.handler;

/**
 * Action run by a surface view when GestureManager reports the matching gesture code.
 */
public interface IGesture {
	
	/**
	 * action for touch event.
	 */
	void run();
}
