/*
 * Follows the app's user paths through real activities under Robolectric. Each step opens an
 * activity with open, takes the intent it started with next, and opens that intent as the
 * following activity, so each activity gets the extras the app itself passed along. The paths
 * cover the launcher, the hologram preview and its gestures, sending a link and opening it again,
 * the ad relaunch, the cookie notice by locale, model file selection and the ad banner's
 * lifecycle. Each test starts from a fresh AppEnv and sets the model preference itself where it
 * matters.
 */
package it.galmerio.holhomessenger.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

import it.elsara.ogl.res.ui.ModelSelectorActivity;
import it.fabb.countryutils.notification.CookieUsageAlert;
import it.galmerio.holhomessenger.AppEnv;
import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.SplashScreenActivity;
import it.galmerio.holhomessenger.VertidyneHMApplication;
import it.galmerio.holhomessenger.handler.URIHandler;
import it.galmerio.holhomessenger.net.HolhoWebView;
import it.galmerio.holhomessenger.net.ui.InternalWebBrowser;
import min3d.Shared;
import min3d.objectPrimitives.Sphere;

import static it.elsara.manager.touch.GestureManagerTest.ev;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * The cast requires the test application to be the app's VertidyneHMApplication.
     */
    private final VertidyneHMApplication app = (VertidyneHMApplication) RuntimeEnvironment.getApplication();

    @Before
    public void resetEnv() {
        AppEnv.i(app).destroyEnviroment();
    }

    /**
     * setup runs create, start, post-create and resume and makes the activity visible. Idling the
     * main looper then runs anything the activity posted, so intents it starts that way are
     * recorded before the test reads them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // once, and a later call gives the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent hologram(String text, String model) {
        // Same keys, and the same bth value, as the preview intent MsgActivity sends in
        // previewOpensHologramWhoseSceneTurns.
        return new Intent().putExtra("text", text).putExtra("model", model).putExtra("bth", true);
    }

    private static void swipe(PiramidMin3dActivity activity, float toX) {
        // Two pointers start 100 apart, then only the first moves along x to toX. At 120 it moves
        // 20 right and at 80 it moves 20 left, with no other move in between.
        activity.view.onTouchEvent(ev(MotionEvent.ACTION_POINTER_2_DOWN, 100, 100, 200, 100));
        activity.view.onTouchEvent(ev(MotionEvent.ACTION_MOVE, toX, 100, 200, 100));
    }

    private static String sharedText(Intent chooser) {
        // The app shares through a chooser, which carries the actual send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void launcherOpensMsgActivityAndFinishes() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = open(SplashScreenActivity.class, launch);
        next(splash, MsgActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void previewOpensHologramWhoseSceneTurns() {
        // The stored preference decides which model goes on the preview intent.
        AppEnv.i(app).setPrefObjName(app, "CTREE");
        MsgActivity msg = open(MsgActivity.class, new Intent().putExtra("text", "Ciao"));
        msg.findViewById(R.id.preview_message).performClick();
        Intent preview = next(msg, PiramidMin3dActivity.class);
        assertEquals("Ciao", preview.getStringExtra("text"));
        assertEquals("CTREE", preview.getStringExtra("model"));
        assertTrue(preview.getBooleanExtra("bth", false));

        PiramidMin3dActivity holo = open(PiramidMin3dActivity.class, preview);
        // Robolectric makes no GL surface, so the surface and frame callbacks are called by hand
        // with a null GL to set up the scene and run one update.
        holo.renderer.onSurfaceCreated(null, null);
        // For CTREE the left inner object is expected to have 5 vertices and the left object to be
        // a Sphere with base rotation -90. The text texture is expected under the name text with
        // the GL_ALPHA environment.
        assertEquals(5, holo.obj3DleftInner.vertices().length / 3);
        assertTrue(holo.obj3Dleft instanceof Sphere);
        assertEquals(-90f, holo.obj3Dleft.getBaseRotationGrade(), 0f);
        assertTrue(Shared.textureManager().contains("text"));
        assertEquals(GL10.GL_ALPHA, holo.textFront.textureEnvs.get(0).param);
        holo.renderer.onDrawFrame(null);
        // After one frame the front inner object is at 0.5 and the front object at -1 around y,
        // and the left inner object is at 270.5 around x.
        assertEquals(0.5f, holo.obj3DfrontInner.rotation().y, 0f);
        assertEquals(-1f, holo.obj3Dfront.rotation().y, 0f);
        assertEquals(270.5f, holo.obj3DleftInner.rotation().x, 0f);
    }

    @Test
    public void hologramGesturesCloseShareAndLaunchAd() {
        AppEnv.i(app).setPrefObjName(app, "HEART");
        // Opened directly with hologram extras, without going through MsgActivity.
        PiramidMin3dActivity holo = open(PiramidMin3dActivity.class, hologram("Ciao", "HEART"));
        swipe(holo, 120);
        // The right swipe shares a link and leaves the hologram open.
        assertTrue(sharedText(shadowOf(holo).getNextStartedActivity()).contains("http://www.sample-host.example/"));
        assertFalse(holo.isFinishing());

        // The left swipe finishes the activity. The null check below also relies on next having
        // already taken the share intent.
        swipe(holo, 80);
        assertTrue(holo.isFinishing());
        assertNull(shadowOf(holo).getNextStartedActivity());

        PiramidMin3dActivity back = open(PiramidMin3dActivity.class, hologram("Ciao", "HEART"));
        // Back on a fresh hologram starts AdLauncher with the text and finishes.
        back.onBackPressed();
        Intent ad = next(back, AdLauncher.class);
        assertEquals("Ciao", ad.getStringExtra("text"));
        assertTrue(back.isFinishing());
    }

    @Test
    public void sendSharesLinkThatOpensSameMessageThenAdRestartsMsgActivity() {
        AppEnv.i(app).setPrefObjName(app, "HEART");
        MsgActivity msg = open(MsgActivity.class, new Intent());
        msg.msg.setText("Ciao! Come stai? Ti voglio bene");
        // Send starts the chooser for a result with request code 100. Its result is delivered
        // later in this test.
        msg.findViewById(R.id.send_message).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(msg).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        String shared = sharedText(chooser.intent);
        String prefix = app.getString(R.string.message_prefix) + "  http://www.sample-host.example/";
        assertTrue(shared.startsWith(prefix));

        // The link part of the shared text, opened as a VIEW intent, must reach a hologram with
        // the same text and the preference's model.
        URIHandler handler = open(URIHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(shared.substring(shared.indexOf("http")))));
        Intent holo = next(handler, PiramidMin3dActivity.class);
        assertEquals("Ciao! Come stai? Ti voglio bene", holo.getStringExtra("text"));
        assertEquals("HEART", holo.getStringExtra("model"));

        // Cancelling the chooser makes MsgActivity start AdLauncher with the text.
        shadowOf(msg).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        Intent ad = next(msg, AdLauncher.class);
        assertEquals("Ciao! Come stai? Ti voglio bene", ad.getStringExtra("text"));
        // This launcher is expected to restart MsgActivity with the text and finish, unlike the
        // intents in adLauncherRestartsMsgActivityOnlyAsTaskRoot.
        AdLauncher launcher = open(AdLauncher.class, ad);
        assertEquals("Ciao! Come stai? Ti voglio bene", next(launcher, MsgActivity.class).getStringExtra("text"));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void adLauncherRestartsMsgActivityOnlyAsTaskRoot() {
        // Both isTaskRoot false and an intent with no extras at all make the launcher finish
        // without starting anything.
        AdLauncher notRoot = open(AdLauncher.class, new Intent().putExtra("text", "x").putExtra("isTaskRoot", false));
        assertNull(shadowOf(notRoot).getNextStartedActivity());
        assertTrue(notRoot.isFinishing());
        AdLauncher noExtras = open(AdLauncher.class, new Intent());
        assertNull(shadowOf(noExtras).getNextStartedActivity());
        assertTrue(noExtras.isFinishing());
    }

    @Test
    public void viewIntentOfPlainTextLinkOpensHologramOnSphere() {
        // The payload is plain text, encoded like the app's links: URL-safe and unwrapped.
        String link = "http://www.sample-host.example/"
                + Base64.encodeToString("Buon Natale".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // resolveActivity with the BROWSABLE category checks that the manifest routes such links
        // to URIHandler, as a click in a browser would.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(URIHandler.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        URIHandler handler = open(URIHandler.class, view);
        Intent holo = next(handler, PiramidMin3dActivity.class);
        assertEquals("Buon Natale", holo.getStringExtra("text"));
        // Plain text names no model, so the hologram falls back to SPHERE.
        assertEquals("SPHERE", holo.getStringExtra("model"));
        assertTrue(handler.isFinishing());
    }

    /**
     * The Italian locale is in the EU, so the cookie notice appears on the first run.
     */
    @Test
    @Config(qualifiers = "it-rIT")
    public void cookieNoticeOpensPageAndCloseStopsIt() {
        open(MsgActivity.class, new Intent());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.cookie_message), notice.getListView().getAdapter().getItem(0));
        shadowOf(notice).clickOnItem(0);
        // The page is started from the application context, so its intent is read from the app's
        // shadow, not the activity's.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(InternalWebBrowser.class.getName(), page.getComponent().getClassName());
        InternalWebBrowser browser = open(InternalWebBrowser.class, page);
        // InternalWebBrowser's content is a single HolhoWebView, the first child of the content
        // frame. It is expected to load the bundled cookie choice page.
        HolhoWebView web = (HolhoWebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/cookie_choice.html", shadowOf(web).getLastLoadedUrl());

        // The neutral button closes the notice. After idling, the first-run flag is false, so a
        // new MsgActivity shows no notice.
        notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppEnv.i(app).getPrefIsFirstRun(app));
        // Clears the recorded dialogs so the check below sees only dialogs from the new activity.
        ShadowAlertDialog.reset();
        open(MsgActivity.class, new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noCookieNoticeOutsideEuAndDefaultHandlerOpensPolicy() {
        // The default test locale is not an EU one, so no notice is shown.
        open(MsgActivity.class, new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MsgActivity msg = open(MsgActivity.class, new Intent());
        // With null as the second argument, clicking the item starts an ACTION_VIEW http intent
        // from the activity rather than the internal browser. It also clears the first-run flag
        // stored under the keys given below.
        CookieUsageAlert alert = new CookieUsageAlert(msg, null);
        alert.setSavingPreference(AppEnv.APP_PREFERENCES_KEY, AppEnv.HOLHO_FIRST_RUN_KEY);
        alert.Show(R.string.cookie_message);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent policy = shadowOf(msg).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http", policy.getData().getScheme());
        assertFalse(AppEnv.i(app).getPrefIsFirstRun(app));
    }

    @Test
    public void selectModelMenuListsModelFilesAndReturnsChosenName() throws Exception {
        // Model files are read from a folder named after app_name on external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        folder.mkdirs();
        // Only car.obj and ship.3DS are expected in the list; mixed.Obj and notes.txt are left
        // out.
        for (String name : new String[] {"car.obj", "ship.3DS", "notes.txt", "mixed.Obj"}) {
            new File(folder, name).createNewFile();
        }
        MsgActivity msg = open(MsgActivity.class, new Intent());
        shadowOf(msg).clickMenuItem(R.id.action_select_model);
        ModelSelectorActivity selector = open(ModelSelectorActivity.class, next(msg, ModelSelectorActivity.class));

        ListView list = (ListView) selector.findViewById(R.id.listview_lstItems);
        assertEquals(2, list.getAdapter().getCount());
        // The list order is not assumed: the car row is found by its label, and ship is the other
        // row.
        int car = "car".equals(label(list, 0, R.id.listview_lblModelName)) ? 0 : 1;
        assertEquals("OBJ", label(list, car, R.id.listview_lblModelType));
        // The type label is OBJ for the .obj file and MAX_3DS for the .3DS file.
        assertEquals("MAX_3DS", label(list, 1 - car, R.id.listview_lblModelType));
        // The row view is null; position and id both point at the car row.
        list.performItemClick(null, car, car);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The chosen file name comes back in the file extra, with RESULT_OK.
        assertEquals("car.obj", shadowOf(selector).getResultIntent().getStringExtra("file"));
        assertTrue(selector.isFinishing());
    }

    private static String label(ListView list, int position, int id) {
        // With no convert view, getView builds a fresh row whose labels can be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void bannerRequestMarksThisDeviceAndFollowsLifecycle() {
        // A fixed ANDROID_ID is set before the activity builds its ad request, and that request is
        // expected to count this device as a test device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a7c3e1f");
        org.robolectric.android.controller.ActivityController<MsgActivity> controller =
                Robolectric.buildActivity(MsgActivity.class, new Intent()).setup();
        MsgActivity msg = controller.get();
        assertTrue(msg.adRequest.isTestDevice(msg));
        View banner = msg.findViewById(R.id.bannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Pause and resume leave the banner shown; destroy hides it with GONE.
        controller.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.pause().stop().destroy();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
