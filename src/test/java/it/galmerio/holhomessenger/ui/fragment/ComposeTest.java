/*
 * Robolectric tests of MsgActivity's compose screen, launched with the text extra "Ciao". Each
 * test opens the activity and runs queued main-thread work before asserting. The viewer helper
 * starts the model viewer's scene by hand. The first test checks the screen as it opens. The
 * second taps a model and checks that the choice is stored and that a new viewer shows it with the
 * text typed since launch.
 */
package it.galmerio.holhomessenger.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.galmerio.holhomessenger.AppEnv;
import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.ui.MsgActivity;
import min3d.Shared;
import min3d.objectPrimitives.Sphere;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    @Before
    public void resetEnv() {
        // Runs before every test, so AppEnv state left by one test, such as the model the second
        // test stores, cannot reach the next.
        AppEnv.i(RuntimeEnvironment.getApplication()).destroyEnviroment();
    }

    private MsgActivity open() {
        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class,
                new Intent().putExtra("text", "Ciao")).setup().get();
        // Idling the main looper runs posted work, such as fragment transactions and handler
        // runnables, so the layout is complete before any lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ObjViewerFragment viewer(MsgActivity activity) {
        ObjViewerFragment viewer = (ObjViewerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.model_viewer);
        // Robolectric creates no GL surface, so the surface callback is called directly with
        // nulls; the renderer uses it to start the fragment's scene.
        viewer.renderer.onSurfaceCreated(null, null);
        return viewer;
    }

    private RecyclerView list(MsgActivity activity) {
        // The RecyclerView is the first child of the model_list container, not the container
        // itself.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.model_list)).getChildAt(0);
    }

    @Test
    public void composeScreenShowsTextViewerAndFiveModels() {
        MsgActivity activity = open();
        assertEquals("Ciao", ((EditText) activity.findViewById(R.id.txt_holhoMsg)).getText().toString());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_select_model));

        ObjViewerFragment viewer = viewer(activity);
        assertTrue(viewer.object3D instanceof Sphere);
        assertTrue(Shared.textureManager().contains("viewer_text"));
        // One frame by hand runs one scene update, so the rotation check below shows what a single
        // update does.
        viewer.renderer.onDrawFrame(null);
        // The rotation goes from 0 to exactly 1 after one frame, so each update must add 1 degree
        // around y.
        assertEquals(1f, viewer.object3D.rotation().y, 0f);

        RecyclerView list = list(activity);
        assertEquals(5, list.getAdapter().getItemCount());
        // Two spans lay the five models out in two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Adapter position 1 is the heart model; the second test taps this same position.
        TextView heart = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.obj_description);
        assertEquals("Heart", heart.getText().toString());
        assertNotNull(activity.findViewById(R.id.preview_message));
        assertNotNull(activity.findViewById(R.id.send_message));
        assertNotNull(activity.findViewById(R.id.bannerView));
    }

    @Test
    public void tapOnModelStoresItAndReplacesViewer() {
        MsgActivity activity = open();
        ((EditText) activity.findViewById(R.id.txt_holhoMsg)).setText("Auguri");
        RecyclerView list = list(activity);
        // Clicking the bound item view at position 1 selects the heart.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling lets the click's fragment replacement finish before the preferences and the new
        // viewer are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored model name is upper case, unlike the "Heart" label in the list.
        assertEquals("HEART", AppEnv.i(activity).getPrefObjName(activity));
        // The replaced viewer is a new fragment, so it is fetched again and its scene is started
        // again.
        ObjViewerFragment viewer = viewer(activity);
        // The new viewer gets the text typed since launch, "Auguri", not the launch extra "Ciao".
        assertEquals("Auguri", viewer.getArguments().getString("text"));
        // Vertices are stored flat as x,y,z, so length / 3 gives the vertex count; for example, 18
        // floats give 6 vertices.
        assertEquals(6, viewer.object3D.vertices().length / 3);
        assertEquals(0.2f, viewer.object3D.scale().x, 0f);
    }
}
