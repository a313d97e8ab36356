/*
 * Checks that ExtStoreResource resolves resource-style names to files in a folder on external
 * storage. Each file holds its own name as content, so the first line read back shows which file a
 * lookup picked.
 */
package it.elsara.ogl.res;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import java.io.File;
import java.io.FileWriter;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtStoreResourceTest {

    @Test
    public void nameLookups() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "res");
        dir.mkdirs();
        for (String n : new String[] {"Model.OBJ", "model.mtl"}) {
            try (FileWriter w = new FileWriter(new File(dir, n))) {
                w.write(n);
            }
        }
        ExtStoreResource r = ExtStoreResource.getInstance(ctx);
        // The folder is set after getInstance, and every lookup below depends on it.
        r.setExtStoreDir("res");
        // a/b/model.obj finds Model.OBJ despite the directory part and the different case.
        // c:\d\MODEL_mtl finds model.mtl despite backslash separators and an underscore in place
        // of the dot.
        assertEquals("Model.OBJ", read(r, "a/b/model.obj"));
        assertEquals("model.mtl", read(r, "c:\\d\\MODEL_mtl"));
        // An unknown name gives identifier 0, and opening that id throws
        // Resources.NotFoundException.
        assertEquals(0, r.getIdentifier("x/none.obj", null, null));
        assertThrows(Resources.NotFoundException.class, () -> read(r, "x/none.obj"));
    }

    private static String read(ExtStoreResource r, String name) {
        try (Scanner s = new Scanner(r.openRawResource(r.getIdentifier(name, null, null)))) {
            return s.nextLine();
        }
    }
}
