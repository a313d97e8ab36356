/*
 * Checks that AppEnv.i gives one app-wide instance for any Context, that its two stored
 * preferences have defaults and can be changed, and how a factory replaces its managers.
 */
package it.galmerio.holhomessenger;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import it.elsara.texture.TextureContainer;
import it.galmerio.holhomessenger.manager.PiramidObjManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppEnvTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Destroying before and after each test gives every test a new instance and leaves none
     * behind; i is called first so there is one to destroy.
     */
    @Before
    @After
    public void reset() {
        AppEnv.i(ctx).destroyEnviroment();
    }

    @Test
    public void oneInstanceWithPreferences() {
        AppEnv env = AppEnv.i(ctx);
        // A different Context wrapping the same application still returns the same instance.
        assertSame(env, AppEnv.i(new ContextWrapper(ctx)));
        // The defaults are first run true and model HEART.
        assertTrue(env.getPrefIsFirstRun(ctx));
        env.setPrefIsFirstRun(ctx, false);
        assertFalse(env.getPrefIsFirstRun(ctx));
        assertEquals("HEART", env.getPrefObjName(ctx));
        env.setPrefObjName(ctx, "CTREE");
        assertEquals("CTREE", env.getPrefObjName(ctx));
    }

    @Test
    public void factoryRebuildsAndDestroyClears() {
        AppEnv env = AppEnv.i(ctx);
        PiramidObjManager pm = new PiramidObjManager(ctx);
        TextureContainer tc = new TextureContainer(ctx);
        // Passing a factory to i returns the existing instance, whose managers are then the
        // factory's objects.
        assertSame(env, AppEnv.i(ctx, new AppEnv.ObjectsFactory() {
            public PiramidObjManager createPiramidObjManager(Context c) { return pm; }
            public TextureContainer createTextureContainer(Context c) { return tc; }
        }));
        assertSame(pm, env.getPiramidObjManager());
        assertSame(tc, env.getTextureContainer());
        env.destroyEnviroment();
        // After destroyEnviroment, i builds a new instance. The old one's manager is gone, so its
        // getter throws NullPointerException.
        assertNotSame(env, AppEnv.i(ctx));
        assertThrows(NullPointerException.class, env::getPiramidObjManager);
    }
}
