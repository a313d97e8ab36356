/* Stand-in for min3d (no registry serves it): a position, rotation or scale. */
package min3d.vos;

public class Number3d {

    public float x;
    public float y;
    public float z;
}
