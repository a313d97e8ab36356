/* Stand-in for min3d (no registry serves it): reads the vertices and triangulated faces of an OBJ
   resource with de.javagl:obj. */
package min3d.parser;

import de.javagl.obj.FloatTuple;
import de.javagl.obj.Obj;
import de.javagl.obj.ObjFace;
import de.javagl.obj.ObjReader;
import de.javagl.obj.ObjUtils;

import java.io.IOException;
import java.io.InputStream;

import min3d.core.Object3dContainer;
import min3d.core.TextureList;

final class ObjParser {

    static Object3dContainer read(InputStream in) throws IOException {
        Obj obj = ObjUtils.triangulate(ObjReader.read(in));
        float[] vertices = new float[obj.getNumVertices() * 3];
        for (int i = 0; i < obj.getNumVertices(); i++) {
            FloatTuple v = obj.getVertex(i);
            vertices[i * 3] = v.getX();
            vertices[i * 3 + 1] = v.getY();
            vertices[i * 3 + 2] = v.getZ();
        }
        int[] faces = new int[obj.getNumFaces() * 3];
        for (int i = 0; i < obj.getNumFaces(); i++) {
            ObjFace face = obj.getFace(i);
            for (int j = 0; j < 3; j++) {
                faces[i * 3 + j] = face.getVertexIndex(j);
            }
        }
        // Only positions and triangle indices are kept here; min3d's OBJ parser also reads texture
        // coordinates, normals and materials.
        return new Object3dContainer(vertices, faces, new TextureList());
    }
}
