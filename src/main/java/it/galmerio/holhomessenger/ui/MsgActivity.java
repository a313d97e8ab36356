/*
 * Main screen for composing a message: the user types text, picks a model from a list fragment,
 * previews it in PiramidMin3dActivity, or shares it as encoded text through the system chooser.
 * The chosen model name is saved through AppEnv, and both buttons read it back from there. The
 * viewer fragment is rebuilt whenever a list item is picked. A banner ad request is built once in
 * onCreate by setDeviceID, loaded on each onResume, and paused and destroyed with the activity.
 * Returning from the share chooser (request code 100) passes the current text and the task-root
 * state to ActivityBroker.launchAd.
 */
package it.galmerio.holhomessenger.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import it.fabb.countryutils.UECountry;
import it.fabb.countryutils.notification.CookieUsageAlert;
import it.elsara.ogl.res.ui.ModelSelectorActivity;
import it.galmerio.holhomessenger.AppEnv;
import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.data.PiramidObject;
import it.galmerio.holhomessenger.handler.MessageHandler;
import it.galmerio.holhomessenger.net.message.HolhoMessage;
import it.galmerio.holhomessenger.net.ui.InternalWebBrowser;
import it.galmerio.holhomessenger.ui.fragment.ObjModelSelectorFragment;
import it.galmerio.holhomessenger.ui.fragment.ObjViewerFragment;
import it.galmerio.holhomessenger.ui.tools.ActivityBroker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The HolhoMessage starter activity.
 */
public class MsgActivity extends AppCompatActivity
    implements ObjViewerFragment.OnFragmentInteractionListener, ObjModelSelectorFragment.OnListFragmentInteractionListener {
  /**
   * Message text field, shared by the button listeners, the list callback and onActivityResult.
   */
  EditText msg;
  private AdView banner;
  /**
   * Built once in setDeviceID during onCreate and reused by every onResume load.
   */
  AdRequest adRequest;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_msg);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    Bundle params = getIntent().getExtras();
    // Shared text arrives under the "text" extra, which is also the key AdLauncher forwards. With
    // no extras the field receives null, which leaves it empty.
    String sharedMessage = (params != null && !params.isEmpty()) ? params.getString("text") : null;

    // The viewer always starts on the SPHERE model, whatever the saved preference is; the list
    // fragment below is created with the argument 2.
    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.model_viewer,
            ObjViewerFragment.newInstance("Vertidyne Holo Msg ", PiramidObject.SPHERE.name()))
        .commit();
    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.model_list,
            ObjModelSelectorFragment.newInstance(2))
        .commit();

    msg = (EditText) findViewById(R.id.txt_holhoMsg);
    msg.setText(sharedMessage);

    FloatingActionButton previewButton = (FloatingActionButton) findViewById(R.id.preview_message);
    previewButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent previewActivity = new Intent(getApplicationContext(), PiramidMin3dActivity.class);
        previewActivity.putExtra("text", msg.getText().toString());
        // The model sent is the saved preference name, not whatever the viewer shows. The "bth"
        // extra is always true when launched from here.
        previewActivity.putExtra("model", AppEnv.i(getApplicationContext()).getPrefObjName(getApplicationContext()));
        previewActivity.putExtra("bth", true);
        startActivity(previewActivity);
      }
    });

    banner = (AdView) findViewById(R.id.bannerView);
    // The built request is stored in adRequest as a side effect, and the returned test-device flag
    // is ignored here.
    setDeviceID(new AdRequest.Builder());
    Log.i(this.getClass().getName(), "banner code: " + banner.getAdUnitId());




    FloatingActionButton shareButton = (FloatingActionButton) findViewById(R.id.send_message);
    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        HolhoMessage holhoMsg = new HolhoMessage();
        holhoMsg.setMessage(msg.getText().toString());
        // valueOf needs the saved name to be an exact PiramidObject constant name; any other name
        // makes it throw.
        holhoMsg.setPobj(PiramidObject.valueOf(AppEnv.i(getApplicationContext()).getPrefObjName(getApplicationContext())));
        // MessageHandler.send turns the message into the text that is shared below.
        String encodedMessage = MessageHandler.send(getApplicationContext(), holhoMsg);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, encodedMessage);
        // Request code 100 is what onActivityResult matches to launch the ad afterwards.
        startActivityForResult(
            Intent.createChooser(shareIntent, "Share with"), 100);
      }
    });

    // The cookie notice appears only while the first-run flag is set and UECountry.isUELocale
    // accepts the current locale.
    Boolean isFirstRun = AppEnv.i(getApplicationContext()).getPrefIsFirstRun(getApplicationContext());
    Boolean isEUCountry = UECountry.isUELocale(getApplicationContext().getResources().getConfiguration().locale);

    if (isFirstRun && isEUCountry) {
      CookieUsageAlert alert = new CookieUsageAlert(this, getApplicationContext().getResources().getDrawable(R.drawable.notification_logo));
      // Gives the alert the preference file and key it writes its choice to.
      alert.setSavingPreference("HOLHOMESSENGER", "isFirstRun");
      // This button handler opens the bundled cookie_choice.html page in InternalWebBrowser.
      DialogInterface.OnClickListener onclickspecpol = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
          Intent i = new Intent(getApplicationContext(), InternalWebBrowser.class);
          i.putExtra(InternalWebBrowser.WEB_URL, "file:///android_asset/cookie_choice.html");
          startActivity(i);
          AppEnv.i(getApplicationContext()).setPrefIsFirstRun(getApplicationContext(), true);
        }
      };
      alert.Show(R.string.cookie_message, onclickspecpol);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_msg, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here. The action bar will
    // automatically handle clicks on the Home/Up button, so long
    // as you specify a parent activity in AndroidManifest.xml.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      // Settings is consumed without any action.
      return true;
    }
    if (id == R.id.action_select_model) {
      Intent modelSelectorActivity = new Intent(getApplicationContext(), ModelSelectorActivity.class);
      // The model selector receives the app name as its ModelFolder extra.
      modelSelectorActivity.putExtra("ModelFolder", getString(R.string.app_name));
      startActivity(modelSelectorActivity);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onFragmentInteraction(Uri uri) {

  }

  @Override
  public void onListFragmentInteraction(PiramidObject item) {

    // The choice is saved first so that later preview and share clicks read it. Then the viewer
    // container is cleared and a new viewer fragment is added with the current text.
    AppEnv.i(getApplication()).setPrefObjName(getApplicationContext(), item.name());
    FrameLayout viewer = (FrameLayout) findViewById(R.id.model_viewer);
    viewer.removeAllViews();

    getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.model_viewer,
            ObjViewerFragment.newInstance(msg.getText().toString(), item.name()))
        .commit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch(requestCode)
    {
      case (100) :
        // Runs on every return from the share chooser, whatever resultCode is.
        ActivityBroker.launchAd(this, msg.getText().toString(), isTaskRoot());
        break;
    }
  }


  /**
   * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, with each
   * byte padded to two digits; byte 0x0A becomes "0a". Returns an empty string if MD5 is not
   * available.
   */
  public String md5(String s) {

    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest
          .getInstance("MD5");
      digest.update(s.getBytes());
      byte messageDigest[] = digest.digest();

      // Create Hex String
      StringBuffer hexString = new StringBuffer();
      for (int i = 0; i < messageDigest.length; i++) {
        // Masking with 0xFF keeps negative bytes positive: byte -1 gives "ff" rather than
        // "ffffffff".
        String h = Integer.toHexString(0xFF & messageDigest[i]);
        while (h.length() < 2)
          h = "0" + h;
        hexString.append(h);
      }
      return hexString.toString();

    } catch (NoSuchAlgorithmException e) {
      Log.e(this.getClass().getName(), null, e);
    }
    return "";

  }

  /**
   * Debug mode comes from the R.string.debug resource parsed as a boolean. The method always
   * builds adRequest, whether or not a test device was added, and returns whether AdMob treats
   * this device as a test device.
   */
  private boolean setDeviceID(AdRequest.Builder adbuilder) {
    // In debug builds, register this device as an AdMob test device
    if (Boolean.parseBoolean(getResources().getString(R.string.debug))) {

      String strAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
      // Without an Android ID a fixed id is registered. Otherwise the uppercase MD5 of the Android
      // ID is registered.
      if (strAndroidID == null || strAndroidID.isEmpty()) {
        adbuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
      } else {
        adbuilder.addTestDevice(md5(strAndroidID).toUpperCase());
      }
    }

    adRequest=adbuilder.build();
    boolean isTestDevice=adRequest.isTestDevice(this);
    Log.v(this.getClass().getName(), "is Admob Test Device ? " + isTestDevice);
    return isTestDevice;

  }

  @Override
  protected void onResume() {
    super.onResume();
    // adRequest was set in onCreate, so a fresh ad is requested on each resume.
    banner.resume();
    banner.loadAd(adRequest);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The banner is paused together with the activity and resumed in onResume.
    banner.pause();
  }

  /** Called before the activity is destroyed. */
  @Override
  protected void onDestroy() {
    // Destroy the AdView.
    banner.destroy();
    super.onDestroy();
  }
}
