/* Stand-in for min3d (no registry serves it): records texture ids only; no GL, keeps no bitmap. */
package min3d.core;

import android.graphics.Bitmap;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {

    private final Set<String> ids = new HashSet<>();

    public String addTextureId(Bitmap b, String id, boolean generateMipMap) {
        ids.add(id);
        return id;
    }

    public boolean contains(String id) {
        return ids.contains(id);
    }
}
