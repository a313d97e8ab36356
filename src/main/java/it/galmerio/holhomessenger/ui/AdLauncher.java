/*
 * Reads an isTaskRoot flag and a text from the launching intent's extras. The activity finishes in
 * onCreate in every case. Only when the flag is true does it first start MsgActivity with the text
 * forwarded.
 */
package it.galmerio.holhomessenger.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import it.galmerio.holhomessenger.R;

/**
 * Restarts the message activity when launched as the task root, then finishes.
 */
public class AdLauncher extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ad_launcher);

    Bundle params = getIntent().getExtras();
    // Missing extras count as false, so no MsgActivity is started.
    boolean isTaskRoot = params != null && params.getBoolean("isTaskRoot");
    if (isTaskRoot) {
      Intent mStartActivity = new Intent(getApplicationContext(), MsgActivity.class);

      if (params != null) {
        mStartActivity.putExtra("text", params.getString("text"));
      }

      startActivity(mStartActivity);
    }
    finish();
  }

}
