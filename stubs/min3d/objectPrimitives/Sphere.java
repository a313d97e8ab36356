/* Stand-in for min3d (no registry serves it): a sphere object without a mesh. */
package min3d.objectPrimitives;

import min3d.core.Object3dContainer;

public class Sphere extends Object3dContainer {

    public Sphere(float radius, int columns, int rows) {
        super();
    }
}
