/*
 * Prints rather than asserts. It builds the launcher activity and takes the intent it starts, then
 * builds that activity from the same intent. It prints the visible view tree with sizes, texts and
 * content descriptions, and draws the decor view into a PNG. Native graphics mode and the fixed
 * w411dp-h891dp screen give real pixels and a repeatable size.
 */
package it.galmerio.holhomessenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The start command: opens the launcher activity, follows it to MsgActivity, prints the screen, writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start, post-create and resume and makes the activity visible. next is
        // null if the launcher started nothing, and then the println below throws.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("launcher " + splash.getClass().getSimpleName() + " -> " + next.getComponent().getClassName());
        // The class is loaded by name, so whichever activity the launcher starts is the one built,
        // and it receives the intent's extras.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().visible().get();
        // Runs whatever is pending on the main looper before the tree is read and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // createBitmap throws if the decor view still has zero width or height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> target/screen.png");
    }

    private static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, since its
        // children are never visited.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String desc = v.getContentDescription() != null ? " [" + v.getContentDescription() + "]" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text + desc);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
