/* Stand-in for min3d (no registry serves it): reads the vertices and faces of every triangle mesh
   in a 3DS resource with a small little-endian chunk reader. */
package min3d.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import min3d.core.Object3dContainer;
import min3d.core.TextureList;

final class Max3DSParser {

    private static final int MAIN = 0x4D4D;
    private static final int EDITOR = 0x3D3D;
    private static final int OBJECT_BLOCK = 0x4000;
    private static final int TRIANGLE_MESH = 0x4100;
    private static final int VERTEX_LIST = 0x4110;
    private static final int FACE_LIST = 0x4120;

    static Object3dContainer read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] block = new byte[8192];
        int n;
        while ((n = in.read(block)) != -1) {
            bytes.write(block, 0, n);
        }
        ByteBuffer buf = ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        List<Float> vertices = new ArrayList<>();
        List<Integer> faces = new ArrayList<>();
        readChunks(buf, buf.limit(), vertices, faces);

        float[] vertexArray = new float[vertices.size()];
        for (int i = 0; i < vertexArray.length; i++) {
            vertexArray[i] = vertices.get(i);
        }
        int[] faceArray = new int[faces.size()];
        for (int i = 0; i < faceArray.length; i++) {
            faceArray[i] = faces.get(i);
        }
        return new Object3dContainer(vertexArray, faceArray, new TextureList());
    }

    /**
     * Reads the chunks from the buffer's position up to end. A chunk is a ushort id and a uint
     * length that includes this 6-byte header.
     */
    private static void readChunks(ByteBuffer buf, int end, List<Float> vertices,
            List<Integer> faces) {
        // The vertices read before this chunk's contents: a mesh's face indices count from there.
        int vertexOffset = vertices.size() / 3;
        while (buf.position() + 6 <= end) {
            int start = buf.position();
            int id = buf.getShort() & 0xffff;
            int length = buf.getInt();
            if (length < 6) {
                // A length that does not even cover the header would never advance.
                break;
            }
            switch (id) {
                case MAIN:
                case EDITOR:
                case TRIANGLE_MESH:
                    readChunks(buf, start + length, vertices, faces);
                    break;
                case OBJECT_BLOCK:
                    while (buf.get() != 0) {
                        // skips the NUL-terminated object name
                    }
                    readChunks(buf, start + length, vertices, faces);
                    break;
                case VERTEX_LIST:
                    int vertexCount = buf.getShort() & 0xffff;
                    for (int i = 0; i < vertexCount * 3; i++) {
                        vertices.add(buf.getFloat());
                    }
                    break;
                case FACE_LIST:
                    int faceCount = buf.getShort() & 0xffff;
                    for (int i = 0; i < faceCount; i++) {
                        faces.add(vertexOffset + (buf.getShort() & 0xffff));
                        faces.add(vertexOffset + (buf.getShort() & 0xffff));
                        faces.add(vertexOffset + (buf.getShort() & 0xffff));
                        buf.getShort(); // flags
                    }
                    break;
                default:
                    break;
            }
            buf.position(start + length);
        }
    }
}
