/*
 * Builds a min3d object for a PiramidObject, using the ModelLoader created at construction. The
 * SPHERE constant becomes a textured sphere and every other constant is loaded from a raw model
 * resource. The big flag picks which of the object's two sizes is used.
 */
package it.galmerio.holhomessenger.manager;

import android.content.Context;
import android.graphics.Bitmap;

import it.elsara.ogl.engine.ModelLoader;
import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.data.PiramidObject;

import min3d.Shared;
import min3d.Utils;
import min3d.core.Object3dContainer;
import min3d.objectPrimitives.Sphere;
import min3d.vos.TextureVo;

public class PiramidObjManager {

  public PiramidObjManager(Context context) {
    this.context = context;
    loader = new ModelLoader(context);
  }
  Context context;
  ModelLoader loader;

  public Object3dContainer createObject(PiramidObject pObj, boolean big) {
    Object3dContainer o3d;
    float size = big ? pObj.getBigSize() : pObj.getSize();

    switch (pObj) {
      case SPHERE:
        o3d = new Sphere(size, 15, 10);
        // The bitmap is registered under the "earth" key only if it is not already there, so later
        // spheres reuse it. It is recycled after the texture manager has taken it.
        if( !Shared.textureManager().contains("earth") )
        {
          Bitmap bmp = Utils.makeBitmapFromResourceId(context, R.drawable.earth);
          Shared.textureManager().addTextureId(bmp, "earth", false);
          bmp.recycle();
        }
        TextureVo earthTexture= new TextureVo("earth");
        o3d.textures().addReplace(earthTexture);
        break;
      default:
        // The resource name is built as package:raw/ plus getFileName(), so that name must match a
        // raw resource.
        o3d = loader.load("it.galmerio.holhomessenger:raw/" + pObj.getFileName(), size);
    }

    return o3d;
  }

  }
