/* Stand-in for min3d (no registry serves it): kinds of light. */
package min3d.vos;

public enum LightType {
    DIRECTIONAL,
    POSITIONAL
}
