/*
 * Shows toasts through HolhoNotification and inspects the latest one with Robolectric's
 * ShadowToast. The toast is expected to be centred and to use a custom view holding the message
 * text and the logo, and SLOW is expected to give a long duration.
 */
package it.fabb.holhogallery.ui.notification;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import it.fabb.ui.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HolhoNotificationTest {

    @Test
    public void notifyShowsCentredToastWithMessageAndLogo() {
        Context ctx = RuntimeEnvironment.getApplication();
        ColorDrawable logo = new ColorDrawable(0xffff0000);
        // The logo drawable passed in is expected on the icon view as the same instance.
        new HolhoNotification(ctx, LayoutInflater.from(ctx), logo).notify("Ciao", HolhoNotification.SLOW);
        Toast t = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, t.getGravity());
        assertEquals(Toast.LENGTH_LONG, t.getDuration());
        assertEquals("Ciao", ((TextView) t.getView().findViewById(R.id.HolhoMessage)).getText().toString());
        assertSame(logo, ((ImageView) t.getView().findViewById(R.id.HolhoNotifyIcon)).getDrawable());

        // Without a logo, notify also accepts a string resource id and resolves it, here to
        // HolhoMessenger. Only the text is checked for QUICK.
        new HolhoNotification(ctx, LayoutInflater.from(ctx)).notify(R.string.app_name, HolhoNotification.QUICK);
        t = ShadowToast.getLatestToast();
        assertEquals("HolhoMessenger", ((TextView) t.getView().findViewById(R.id.HolhoMessage)).getText().toString());
    }
}
