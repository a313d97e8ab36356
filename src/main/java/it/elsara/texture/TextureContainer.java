/*
 * Caches TextureVo handles by name, passing each drawable resource to the min3d texture manager
 * once; getTexture returns null for names never added.
 */
package it.elsara.texture;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import min3d.Shared;
import min3d.Utils;
import min3d.vos.TextureVo;

public class TextureContainer {

    private Map<String,TextureVo> textures;
    private Context context;

    public TextureContainer(Context context) {
        this.context = context;
        this.textures = new HashMap<String, TextureVo>();
    }

    public void addTexture(String name, int textureFile) {
        if(textures.get(name)!=null) {
            // A repeated name is ignored, so the first resource registered under it wins.
            return;
        }
        Bitmap tbit = Utils.makeBitmapFromResourceId(context,textureFile);
        Shared.textureManager().addTextureId(tbit,name,false);
        // The bitmap is recycled once handed to the texture manager.
        tbit.recycle();
        TextureVo t = new TextureVo(name);
        textures.put(name,t);
    }

    public TextureVo getTexture(String name) {
        return textures.get(name);
    }

}
