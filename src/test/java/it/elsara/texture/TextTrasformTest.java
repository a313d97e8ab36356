/*
 * Checks TextTrasform's text rendering and mirroring and TextureContainer's registration by name.
 * Robolectric's native graphics mode is used, so bitmaps hold real drawn pixels.
 */
package it.elsara.texture;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import it.galmerio.holhomessenger.R;
import min3d.Shared;
import min3d.vos.TextureVo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTrasformTest {
    private final TextTrasform tt = new TextTrasform(RuntimeEnvironment.getApplication());

    @Test
    public void textToTextureDrawsTextBelow240OnTransparentAlphaSize() {
        // A request 500 wide at size 40 is expected to give a 512 by 512 bitmap.
        Bitmap b = tt.textToTexture("Hello", 500, 40);
        assertEquals(512, b.getWidth());
        assertEquals(512, b.getHeight());
        int[] px = new int[512 * 512];
        b.getPixels(px, 0, 512, 0, 0, 512, 512);
        int firstInk = -1;
        // getPixels fills the array row by row, so i / 512 is the row. The loop stops at the first
        // pixel with any alpha, and that row must fall between 240 and 299, so everything above it
        // is transparent.
        for (int i = 0; i < px.length && firstInk < 0; i++) {
            if (Color.alpha(px[i]) != 0) firstInk = i / 512;
        }
        assertTrue("first ink row " + firstInk, firstInk >= 240 && firstInk < 300);
    }

    @Test
    public void mirrorFlipsAndRecyclesSource() {
        Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        src.setPixel(0, 0, Color.RED);
        src.setPixel(1, 0, Color.BLUE);
        // mirror swaps left and right, so red at x 0 ends at x 1, and it recycles the source, so
        // src cannot be drawn afterwards.
        Bitmap m = tt.mirror(src);
        assertEquals(Color.BLUE, m.getPixel(0, 0));
        assertEquals(Color.RED, m.getPixel(1, 0));
        assertTrue(src.isRecycled());
    }

    @Test
    public void addTextureRegistersOncePerName() {
        TextureContainer tc = new TextureContainer(RuntimeEnvironment.getApplication());
        tc.addTexture("tex", R.drawable.alpha);
        TextureVo first = tc.getTexture("tex");
        // A second add under the same name keeps the first TextureVo and ignores the new drawable.
        // The name is also registered with min3d's shared texture manager.
        tc.addTexture("tex", R.drawable.earth);
        assertSame(first, tc.getTexture("tex"));
        assertEquals("tex", first.textureId);
        assertTrue(Shared.textureManager().contains("tex"));
        // An unregistered name gives null, not an exception.
        assertNull(tc.getTexture("other"));
    }
}
