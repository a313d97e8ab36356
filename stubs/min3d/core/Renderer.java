/* Stand-in for min3d (no registry serves it): draws nothing; it only runs the scene controller's
   init on surface creation and one update per frame. */
package min3d.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import min3d.interfaces.ISceneController;

public class Renderer implements GLSurfaceView.Renderer {

    private final Scene scene;

    public Renderer(Scene scene) {
        this.scene = scene;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        ISceneController controller = scene.controller();
        controller.initScene();
        controller.getInitSceneHandler().post(controller.getInitSceneRunnable());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        ISceneController controller = scene.controller();
        controller.updateScene();
        controller.getUpdateSceneHandler().post(controller.getUpdateSceneRunnable());
    }
}
