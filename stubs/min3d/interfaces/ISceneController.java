/* Stand-in for min3d (no registry serves it): what the renderer calls on the scene's owner. */
package min3d.interfaces;

import android.os.Handler;

public interface ISceneController {

    void initScene();

    void updateScene();

    Handler getInitSceneHandler();

    Runnable getInitSceneRunnable();

    Handler getUpdateSceneHandler();

    Runnable getUpdateSceneRunnable();
}
