package it.fabb.countryutils.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import it.fabb.countryutils.R;

/**
 * Shows a single-item dialog with a close button. The user's choice is written to preferences only
 * after setSavingPreference has been called.
 */
public class CookieUsageAlert {

	private Context context;
	private Drawable icon;
	private String appKey;
	private String valueKey;
	private Boolean mustSave;
	
	/**
	 * Init AlertDialog
	 * @param context Application Context
	 * @param icon App Icon
	 */
	public CookieUsageAlert(Context context, Drawable icon){
		this.context = context;
		this.icon = icon; 
		// Until setSavingPreference runs, setPrefIsFirstRun writes nothing.
		mustSave = false;
	}
	
	/**
	 * Specify the setting where store the choose
	 * @param appkey prefName
	 * @param valuekey KeyName in the preference
	 */
	public void setSavingPreference(String appkey, String valuekey) {
		
		this.appKey = appkey;
		this.valueKey = valuekey;
		this.mustSave = true;
	}
	
	/**
	 * Set the preference to false in order to not check every time 
	 * @param firstRun
	 */
	private void setPrefIsFirstRun(Boolean firstRun) {

		// Also keeps the null appKey and valueKey from being used when no preference was
		// configured.
		if (!mustSave) 
			return;
		
		SharedPreferences preferences = context.getSharedPreferences(appKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(valueKey, firstRun);
		// commit writes synchronously, here on the thread running the dialog click.
		editor.commit();
	}

	/**
	 * Show the dialog message with the default handler, which opens the privacy policy page
	 * @param textRes The StringResource of the text the user can read
	 */
	public void Show(int textRes) {
		// Default handler: open the policy page in a browser, then store false, the same as the
		// close button does.
		this.Show(textRes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.google.com/intl/it/policies/privacy/partners/"));
				context.startActivity(i);
				setPrefIsFirstRun(false);
			}
		});
	}
	
	/**
	 * Show the dialog message with a special handler for the click on message
	 * @param textRes The StringResource of the text the user can read
	 * @param clickListener a DialogInterface.OnClickListener implementation
	 */
	public void Show(int textRes, DialogInterface.OnClickListener clickListener) {
		// The text is the only list item, so tapping it calls clickListener with which 0. A custom
		// listener does not store the flag; only the close button does.
		new AlertDialog.Builder(context)
			.setItems(new String[]{context.getString(textRes)}, clickListener)
			.setTitle(R.string.cookie_title)
			.setIcon(icon)
			.setNeutralButton(R.string.cookie_close,  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					setPrefIsFirstRun(false);
				}
			})
			.show();
	}
	
	}
