/* Stand-in for min3d (no registry serves it): an RGBA color, 0..255 per channel. */
package min3d.vos;

public class Color4 {

    public int r;
    public int g;
    public int b;
    public int a;

    public void setAll(int argb) {
        a = (argb >>> 24) & 0xff;
        r = (argb >>> 16) & 0xff;
        g = (argb >>> 8) & 0xff;
        b = argb & 0xff;
    }
}
