/* Stand-in for min3d (no registry serves it): finds a model resource by name and reads it with
   the OBJ or the 3DS reader. */
package min3d.parser;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

import min3d.core.Object3dContainer;

public class Parser implements IParser {

    public enum Type { OBJ, MAX_3DS }

    private final Type type;
    private final Resources resources;
    private final String resourceId;
    private Object3dContainer parsed;

    private Parser(Type type, Resources resources, String resourceId) {
        this.type = type;
        this.resources = resources;
        this.resourceId = resourceId;
    }

    /**
     * The generateMipMap argument is ignored in this stub, which loads no textures; min3d uses it
     * when making textures for parsed materials.
     */
    public static IParser createParser(Type type, Resources resources, String resourceId,
            boolean generateMipMap) {
        return new Parser(type, resources, resourceId);
    }

    @Override
    public void parse() {
        int id = resources.getIdentifier(resourceId, null, null);
        try (InputStream in = resources.openRawResource(id)) {
            parsed = type == Type.OBJ ? ObjParser.read(in) : Max3DSParser.read(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object3dContainer getParsedObject() {
        return parsed;
    }
}
