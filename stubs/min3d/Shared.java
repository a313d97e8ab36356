/* Stand-in for min3d (no registry serves it): holds the context, the renderer and one
   process-wide TextureManager. */
package min3d;

import android.content.Context;

import min3d.core.Renderer;
import min3d.core.TextureManager;

public class Shared {

    private static Context context;
    private static Renderer renderer;
    private static TextureManager textureManager;

    public static void context(Context c) {
        context = c;
    }

    public static void renderer(Renderer r) {
        renderer = r;
    }

    public static TextureManager textureManager() {
        if (textureManager == null) {
            textureManager = new TextureManager();
        }
        return textureManager;
    }
}
