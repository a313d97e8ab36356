/*
 * Process-wide holder for the pyramid object manager, the texture container and the app's
 * preferences. The i methods create the single instance under a lock, setupEnviroment builds both
 * helpers through an ObjectsFactory, and the getters throw when a helper is absent. Preferences
 * live in one private SharedPreferences file and are read or written on each call rather than
 * cached.
 */
package it.galmerio.holhomessenger;

import android.content.Context;
import android.content.SharedPreferences;

import it.elsara.texture.TextureContainer;
import it.galmerio.holhomessenger.data.PiramidObject;
import it.galmerio.holhomessenger.manager.PiramidObjManager;

public class AppEnv {


    public static final String APP_PREFERENCES_KEY = "HOLHOMESSENGER";
    public static final String HOLHO_FIRST_RUN_KEY = "isFirstRun";
    public static final String HOLHO_OBJ_KEY = "HolhoObj";
    public static final String HOLHO_OBJ_DEFAULT = PiramidObject.HEART.name();


    private static final Object mSyncObject = new Object();
    private static AppEnv mInstance = null;

    protected static final ObjectsFactory defaultObjectsFactory = new ObjectsFactory();
    private PiramidObjManager piramidObjManager;
    private TextureContainer textureContainer;

    private AppEnv(Context context) {
        this(context, getDefaultObjectsFactory());
    }

    private AppEnv(Context context, ObjectsFactory objectsFactory) {
        setupEnviroment(context, objectsFactory);
    }

    /**
     * Later calls return the existing instance and ignore the given context; once
     * destroyEnviroment clears mInstance, the next call builds a fresh one.
     */
    public static AppEnv i(Context context) {
        synchronized (mSyncObject) {
            if(mInstance == null) {
                mInstance = new AppEnv(context);
            }
        }
        return mInstance;
    }

    /**
     * Unlike the one-argument form, an existing instance is kept but both helpers are rebuilt with
     * the given factory, replacing the previous ones.
     */
    public static AppEnv i(Context context, ObjectsFactory objectsFactory) {
        synchronized (mSyncObject) {
            if(mInstance == null) {
                mInstance = new AppEnv(context, objectsFactory);
            }else{
                mInstance.setupEnviroment(context, objectsFactory);
            }
        }
        return mInstance;
    }

    /**
     * Only the manager and the singleton reference are cleared; code still holding this instance
     * can reach the texture container, while getPiramidObjManager then throws.
     */
    public void destroyEnviroment(){
        piramidObjManager = null;
        mInstance = null;
    }

    public Boolean getPrefIsFirstRun(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(APP_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Defaults to true when the flag has never been stored.
        return sharedPref.getBoolean(HOLHO_FIRST_RUN_KEY,true);
    }

    public void setPrefIsFirstRun(Context context, Boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(APP_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(HOLHO_FIRST_RUN_KEY, value);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public String getPrefObjName(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(APP_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Defaults to the HEART constant's enum name, not its file name.
        return sharedPref.getString(HOLHO_OBJ_KEY,HOLHO_OBJ_DEFAULT);
    }

    public void setPrefObjName(Context context, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(APP_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(HOLHO_OBJ_KEY, value);
        editor.commit();
    }

    /**
     * Default creator of the two helpers; passing a subclass to i(context, factory) swaps their
     * implementations.
     */
    public static class ObjectsFactory {

        public PiramidObjManager createPiramidObjManager(Context context) {
            return new PiramidObjManager(context);
        }

        public TextureContainer createTextureContainer(Context context) {
            return new TextureContainer(context);
        }
    }

    public boolean isDebug()
    {
        return true;
    }

    public static final ObjectsFactory getDefaultObjectsFactory() {
        return defaultObjectsFactory;
    }

    public PiramidObjManager getPiramidObjManager() {

        if(piramidObjManager == null) {
            // Throws with the class's simple name as message, for example after destroyEnviroment
            // or when a factory returned null.
            throw new NullPointerException(PiramidObjManager.class.getSimpleName());
        }

        return piramidObjManager;
    }

    public TextureContainer getTextureContainer() {

        if(textureContainer == null) {
            throw new NullPointerException(TextureContainer.class.getSimpleName());
        }

        return textureContainer;
    }

    private void setupEnviroment(Context context, ObjectsFactory objectsFactory) {
        piramidObjManager = objectsFactory.createPiramidObjManager(context);
        textureContainer = objectsFactory.createTextureContainer(context);
    }

}
