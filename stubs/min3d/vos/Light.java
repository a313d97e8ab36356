/* Stand-in for min3d (no registry serves it): a light's colors and type. */
package min3d.vos;

public class Light {

    public final Color4 ambient = new Color4();
    public final Color4 diffuse = new Color4();
    private LightType type;

    public void type(LightType type) {
        this.type = type;
    }
}
