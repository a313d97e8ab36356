/* Stand-in for min3d (no registry serves it): picks the OBJ or the 3DS parser. */
package min3d.parser;

import android.content.res.Resources;

public class Parser {

    public enum Type { OBJ, MAX_3DS }

    public static IParser createParser(Type type, Resources resources, String resourceId,
            boolean generateMipMap) {
        if (type == Type.OBJ) {
            return new ObjParser(resources, resourceId);
        }
        return new Max3DSParser(resources, resourceId);
    }
}
