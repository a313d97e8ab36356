/*
 * Feeds synthetic MotionEvents to a GestureManager and checks the code getGesture returns after
 * each one. Each test is a sequence, because the expected codes depend on state left by the
 * earlier events. ev is public and static so the view and app tests can build their touch and
 * trackball events with it.
 */
package it.elsara.manager.touch;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureManagerTest {
    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh
     * manager.
     */
    private final GestureManager gm = new GestureManager();

    /** A touch event with a pointer per (x, y) pair. */
    public static MotionEvent ev(int action, float... xy) {
        // An odd trailing coordinate is dropped. Pointer ids follow argument order, starting at 0.
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are all zero, and
        // precision is 1. Only the action, pointer count and coordinates vary.
        return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private int g(int action, float... xy) {
        gm.setMotionEvent(ev(action, xy));
        return gm.getGesture();
    }

    @Test
    public void pointerCountAndActionCodes() {
        // A move is expected to return its pointer count, 1 or 3 here, and ACTION_DOWN to return
        // -1.
        assertEquals(1, g(ACTION_MOVE, 5, 5));
        assertEquals(3, g(ACTION_MOVE, 0, 0, 50, 0, 100, 0));
        assertEquals(-1, g(ACTION_DOWN, 5, 5));
    }

    @Test
    public void pinchThenOneFingerSwipes() {
        // Pointers start 100 apart. The first move (120 apart) is expected to give 0. Widening to
        // 140 gives 21 and narrowing back to 120 gives 22. Then, for one-pointer moves of 15:
        // first x +15 gives 26, second x -15 gives 25, first y +15 gives 23, second y -15 gives
        // 24, first x and y +15 gives 23. A 5-unit move gives 0.
        g(ACTION_POINTER_2_DOWN, 0, 0, 100, 0);
        assertEquals(0, g(ACTION_MOVE, -10, 0, 110, 0));
        assertEquals(21, g(ACTION_MOVE, -20, 0, 120, 0));
        assertEquals(22, g(ACTION_MOVE, -10, 0, 110, 0));
        assertEquals(26, g(ACTION_MOVE, 5, 0, 110, 0));
        assertEquals(25, g(ACTION_MOVE, 5, 0, 95, 0));
        assertEquals(23, g(ACTION_MOVE, 5, 15, 95, 0));
        assertEquals(24, g(ACTION_MOVE, 5, 15, 95, -15));
        assertEquals(23, g(ACTION_MOVE, 20, 30, 95, -15));
        assertEquals(0, g(ACTION_MOVE, 25, 30, 95, -15));
    }

    @Test
    public void pointerUpClearsBaselines() {
        g(ACTION_POINTER_2_DOWN, 0, 0, 100, 0);
        g(ACTION_MOVE, -10, 0, 110, 0);
        // After POINTER_2_UP, moves 160 and then 140 apart both give 0. Only the next widening to
        // 160 gives 21, so the earlier pinch state no longer counts.
        g(ACTION_POINTER_2_UP, -10, 0, 110, 0);
        assertEquals(0, g(ACTION_MOVE, -30, 0, 130, 0));
        assertEquals(0, g(ACTION_MOVE, -20, 0, 120, 0));
        assertEquals(21, g(ACTION_MOVE, -30, 0, 130, 0));
    }
}
