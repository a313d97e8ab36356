/* Stand-in for min3d (no registry serves it): a texture environment parameter. */
package min3d.vos;

public class TexEnvxVo {

    public int param;
}
