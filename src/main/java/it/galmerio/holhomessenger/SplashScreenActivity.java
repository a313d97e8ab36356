/*
 * Entry activity that immediately opens MsgActivity and finishes, so it does not stay in the back
 * stack; it also exposes a check for the external storage write permission.
 */
package it.galmerio.holhomessenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import it.galmerio.holhomessenger.ui.MsgActivity;

public class SplashScreenActivity extends Activity {

    public final String[] EXTERNAL_PERMS = { "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE" };

    public final int EXTERNAL_REQUEST = 138;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(getApplicationContext(), MsgActivity.class);
        startActivity(intent);
        finish();

    }

    public boolean canAccessExternalSd() {
        // Only write access is checked; the read permission listed in EXTERNAL_PERMS is not
        // consulted.
        return hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private boolean hasPermission(String perm) {
        // True only when the permission is currently granted to this app.
        return(PackageManager.PERMISSION_GRANTED== ContextCompat.checkSelfPermission(this, perm));
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
