package it.galmerio.holhomessenger.ui.tools;

import android.app.Activity;
import android.content.Intent;

import it.galmerio.holhomessenger.ui.AdLauncher;

/**
 * Starts the app's helper activities with the extras they read.
 */
public class ActivityBroker {

  /**
   * Starts AdLauncher, which restarts MsgActivity with the text when isTaskRoot is true.
   */
  public static void launchAd(Activity activity, String text, boolean isTaskRoot) {
    Intent adLauncher = new Intent(activity.getApplicationContext(), AdLauncher.class);
    adLauncher.putExtra("text", text);
    adLauncher.putExtra("isTaskRoot", isTaskRoot);
    activity.startActivity(adLauncher);
  }
}
