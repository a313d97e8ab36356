/* Stand-in for min3d (no registry serves it): lights and children of a scene, and its controller. */
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.interfaces.ISceneController;
import min3d.vos.Light;

public class Scene {

    private final ISceneController controller;
    private final List<Light> lights = new ArrayList<>();
    private final List<Object3dContainer> children = new ArrayList<>();

    public Scene(ISceneController controller) {
        this.controller = controller;
    }

    public List<Light> lights() {
        return lights;
    }

    public void addChild(Object3dContainer child) {
        children.add(child);
    }

    ISceneController controller() {
        return controller;
    }
}
