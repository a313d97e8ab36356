/* Stand-in for min3d (no registry serves it): a mesh (x,y,z per vertex, three vertex indices per
   triangle) with its transform and textures. */
package min3d.core;

import min3d.vos.Color4;
import min3d.vos.Number3d;

public class Object3dContainer {

    private final float[] vertices;
    private final int[] faces;
    private final TextureList textures;
    private final Number3d position = new Number3d();
    private final Number3d rotation = new Number3d();
    private final Number3d scale = new Number3d();
    private final Color4 defaultColor = new Color4();
    private float baseRotationGrade;
    private boolean normalsEnabled;
    private boolean vertexColorsEnabled;

    public Object3dContainer() {
        this(new float[0], new int[0], new TextureList());
    }

    public Object3dContainer(float[] vertices, int[] faces, TextureList textures) {
        this.vertices = vertices;
        this.faces = faces;
        this.textures = textures;
        scale.x = scale.y = scale.z = 1;
    }

    public Number3d position() {
        return position;
    }

    public Number3d rotation() {
        return rotation;
    }

    public Number3d scale() {
        return scale;
    }

    public TextureList textures() {
        return textures;
    }

    /**
     * This gives a flat x,y,z float array here, while min3d's vertices() returns a Vertices
     * object.
     */
    public float[] vertices() {
        return vertices;
    }

    public int[] faces() {
        return faces;
    }

    public float getBaseRotationGrade() {
        return baseRotationGrade;
    }

    public void setBaseRotationGrade(float baseRotationGrade) {
        this.baseRotationGrade = baseRotationGrade;
    }

    public void normalsEnabled(boolean enabled) {
        normalsEnabled = enabled;
    }

    public void vertexColorsEnabled(boolean enabled) {
        vertexColorsEnabled = enabled;
    }

    public Color4 defaultColor() {
        return defaultColor;
    }
}
