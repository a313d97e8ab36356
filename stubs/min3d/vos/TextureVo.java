/* Stand-in for min3d (no registry serves it): a reference to a texture by id, with one texture
   environment entry. */
package min3d.vos;

import java.util.ArrayList;

public class TextureVo {

    public String textureId;
    public ArrayList<TexEnvxVo> textureEnvs = new ArrayList<>();
    public boolean repeatU;

    public TextureVo(String textureId) {
        this.textureId = textureId;
        textureEnvs.add(new TexEnvxVo());
    }
}
