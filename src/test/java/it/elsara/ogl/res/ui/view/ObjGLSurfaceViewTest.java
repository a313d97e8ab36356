/*
 * Drives the touch and trackball handlers of the multi-model and single-model GL views with events
 * from GestureManagerTest.ev. It reads the effects off the objects held by their renderers: drag
 * rotation, pinch scale, one-finger position shifts and trackball rotation. No GL surface is made
 * and no frame is drawn, so only the path from input to object transforms is checked.
 */
package it.elsara.ogl.res.ui.view;

import static android.view.MotionEvent.*;
import static it.elsara.manager.touch.GestureManagerTest.ev;
import static org.junit.Assert.assertEquals;

import android.view.View;
import it.elsara.ogl.engine.MultiModelRenderer;
import it.elsara.ogl.engine.SingleModelRenderer;
import min3d.core.Object3dContainer;
import min3d.core.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjGLSurfaceViewTest {

    // pinch: wider (+0.001), narrower (-0.001); then one finger right/left, then up/down
    private static float[] gestures(View v, int dir, Object3dContainer o) {
        // The first move after the second pointer goes down gives gesture 0 in GestureManagerTest.
        // So the pinch acts on the next two moves: 140 apart, then back to 120.
        v.onTouchEvent(ev(ACTION_POINTER_2_DOWN, 0, 0, 100, 0));
        v.onTouchEvent(ev(ACTION_MOVE, -10, 0, 110, 0));
        v.onTouchEvent(ev(ACTION_MOVE, -20, 0, 120, 0));
        float wider = o.scale().x;
        v.onTouchEvent(ev(ACTION_MOVE, -10, 0, 110, 0));
        float narrower = o.scale().x;
        // With dir 1 the second pointer moves 15 right and then the first pointer 15 down in y;
        // dir -1 reverses both.
        v.onTouchEvent(ev(ACTION_MOVE, -10, 0, 110 + 15 * dir, 0));
        v.onTouchEvent(ev(ACTION_MOVE, -10, 15 * dir, 110 + 15 * dir, 0));
        return new float[] {wider, narrower};
    }

    @Test
    public void multiViewDragPinchSwipeTrackball() {
        MultiModelRenderer r = new MultiModelRenderer(new Scene(null));
        Object3dContainer a = new Object3dContainer(), b = new Object3dContainer();
        // a gets base rotation 90 and b none. After the drag, their expected y rotations differ by
        // that 90.
        a.setBaseRotationGrade(90);
        r.addObject3D(a);
        r.addObject3D(b);
        MultiObjGLSurfaceView v = new MultiObjGLSurfaceView(RuntimeEnvironment.getApplication(), r);
        v.onTouchEvent(ev(ACTION_DOWN, 320, 160));
        v.onTouchEvent(ev(ACTION_MOVE, 640, 320));
        assertEquals(90f, a.rotation().x, 1e-4);
        assertEquals(-90f, a.rotation().y, 1e-4);
        assertEquals(-180f, b.rotation().y, 1e-4);
        float[] s = gestures(v, 1, a);
        // Expected 0.201 and then 0.2: one pinch step of 0.001 up and back.
        assertEquals(0.201f, s[0], 1e-6);
        assertEquals(0.2f, s[1], 1e-6);
        // Both models are expected to shift by the same 0.01 on x and y, so one-finger moves act
        // on every model of the multi view.
        for (Object3dContainer o : new Object3dContainer[] {a, b}) {
            assertEquals(0.01f, o.position().x, 1e-6);
            assertEquals(0.01f, o.position().y, 1e-6);
        }
        // A trackball move is built as a one-pointer event at (0.5, 1). The expected rotations are
        // absolute values on the same objects, taken after the drag and gestures above.
        v.onTrackballEvent(ev(ACTION_MOVE, 0.5f, 1));
        assertEquals(18f, a.rotation().x, 1e-4);
        assertEquals(54f, a.rotation().y, 1e-4);
    }

    @Test
    public void singleViewDragPinchSwipeTrackball() {
        SingleModelRenderer r = new SingleModelRenderer(new Scene(null));
        Object3dContainer o = new Object3dContainer();
        r.setObject3D(o);
        SingleObjGLSurfaceView v = new SingleObjGLSurfaceView(RuntimeEnvironment.getApplication(), r);
        v.onTouchEvent(ev(ACTION_DOWN, 32, 32));
        v.onTouchEvent(ev(ACTION_MOVE, 96, 96));
        // A 64-pixel drag on both axes is expected to give 36 degrees around x and y.
        assertEquals(36f, o.rotation().x, 1e-4);
        assertEquals(36f, o.rotation().y, 1e-4);
        float[] s = gestures(v, -1, o);
        assertEquals(1.001f, s[0], 1e-6);
        assertEquals(1f, s[1], 1e-6);
        // dir -1 is expected to shift the model by -0.01 on both axes.
        assertEquals(-0.01f, o.position().x, 1e-6);
        assertEquals(-0.01f, o.position().y, 1e-6);
        v.onTrackballEvent(ev(ACTION_MOVE, 0.5f, 1));
        assertEquals(18f, o.rotation().x, 1e-4);
        assertEquals(36f, o.rotation().y, 1e-4);
    }
}
