/*
 * Checks two model loaders against known geometry. ModelLoader reads an app raw resource named as
 * package:type/name, and ModelLoaderExtStore reads OBJ and 3DS files from a folder on external
 * storage. Each load takes a scale, which the tests expect on the returned container. Vertices
 * come back as a flat x,y,z float array and faces as a flat int array of three indices per face.
 */
package it.elsara.ogl.engine;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import min3d.core.Object3dContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelLoaderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void loadsRawObjAndClones() {
        ModelLoader loader = new ModelLoader(ctx);
        Object3dContainer o = loader.load("it.galmerio.holhomessenger:raw/heart_obj", 0.5f);
        // heart_obj is expected to give 6 vertices and 8 faces; the lengths count three floats or
        // ints for each.
        assertEquals(6 * 3, o.vertices().length);
        assertEquals(8 * 3, o.faces().length);
        // The model is expected at the origin with the requested 0.5 on the x and z scale.
        assertEquals(0f, o.position().x, 0);
        assertEquals(0.5f, o.scale().x, 1e-6);
        assertEquals(0.5f, o.scale().z, 1e-6);
        // Only the contents of the clone's vertex and face arrays are compared, not their
        // identity.
        Object3dContainer c = loader.clone(o);
        assertArrayEquals(o.vertices(), c.vertices(), 0);
        assertArrayEquals(o.faces(), c.faces());
    }

    @Test
    public void loadsObjAnd3dsFromExternalStorage() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "models");
        dir.mkdirs();
        // OBJ indices start at 1, so face 1 2 3 is expected back as 0, 1, 2.
        write(new File(dir, "tri.obj"), "v 1 2 3\nv 4 5 6\nv 7 8 9\nf 1 2 3\n".getBytes());
        // The 3DS file is built by hand in little-endian order, 86 bytes in all. It carries the
        // same nine coordinates 1 to 9 and a face the test expects back as 0, 1, 2, so both
        // formats are checked against one expected result.
        ByteBuffer b = ByteBuffer.allocate(86).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x4D4D).putInt(86).putShort((short) 0x3D3D).putInt(80)
                .putShort((short) 0x4000).putInt(74).put((byte) 't').put((byte) 0)
                .putShort((short) 0x4100).putInt(66).putShort((short) 0x4110).putInt(44).putShort((short) 3);
        for (int i = 1; i <= 9; i++) b.putFloat(i);
        b.putShort((short) 0x4120).putInt(16).putShort((short) 1)
                .putShort((short) 0).putShort((short) 1).putShort((short) 2).putShort((short) 0);
        write(new File(dir, "tri.3ds"), b.array());

        // The loader gets the folder name models, relative to external storage.
        ModelLoaderExtStore loader = new ModelLoaderExtStore(ctx, "models");
        float[] v = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        for (String name : new String[] {"tri.obj", "tri.3ds"}) {
            Object3dContainer o = loader.load(name, 0.3f);
            assertArrayEquals(name, v, o.vertices(), 0);
            assertArrayEquals(name, new int[] {0, 1, 2}, o.faces());
            // Each format must also apply the requested 0.3, checked on y.
            assertEquals(0.3f, o.scale().y, 1e-6);
        }
    }

    private static void write(File f, byte[] data) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }
}
