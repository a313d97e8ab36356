/*
 * Installs MultiDex as soon as the base context attaches, before the application's onCreate runs.
 */
package it.galmerio.holhomessenger;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class VertidyneHMApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
