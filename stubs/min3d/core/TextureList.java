/* Stand-in for min3d (no registry serves it): the textures of an object. */
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.TextureVo;

public class TextureList {

    private final List<TextureVo> textures = new ArrayList<>();

    public void add(TextureVo texture) {
        textures.add(texture);
    }

    /** Replaces the entry with the same texture id, or appends when there is none. */
    public void addReplace(TextureVo texture) {
        for (int i = 0; i < textures.size(); i++) {
            if (textures.get(i).textureId.equals(texture.textureId)) {
                textures.set(i, texture);
                return;
            }
        }
        textures.add(texture);
    }
}
