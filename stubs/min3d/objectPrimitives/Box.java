/* Stand-in for min3d (no registry serves it): a box object without a mesh. */
package min3d.objectPrimitives;

import min3d.core.Object3dContainer;

public class Box extends Object3dContainer {

    public Box(float width, float height, float depth) {
        super();
    }
}
