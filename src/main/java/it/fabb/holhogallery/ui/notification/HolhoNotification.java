/*
 * Shows a toast centered on screen, built from a custom layout that holds an optional logo and a
 * message text.
 */
package it.fabb.holhogallery.ui.notification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import it.fabb.ui.R;

public class HolhoNotification {

	Context context;
	LayoutInflater inflater;
	private Drawable logo;

	/**
	 * Passed straight to Toast.setDuration.
	 */
	public static int SLOW = Toast.LENGTH_LONG;
	/**
	 * Shorter display time, also passed straight to Toast.setDuration.
	 */
	public static int QUICK = Toast.LENGTH_SHORT;

	/**
	 * Constructor
	 *
	 * @param context
	 * @param inflater
	 * @param logo
	 */
	public HolhoNotification(Context context, LayoutInflater inflater, Drawable logo) {
		this.context = context;
		this.inflater = inflater;
		this.logo = logo;
	}

	/**
	 * Without a logo the icon view keeps whatever image the layout gives it.
	 */
	public HolhoNotification(Context context, LayoutInflater inflater) {
		this.context = context;
		this.inflater = inflater;
	}

	/**
	 * Resolves the string resource through the stored context and hands off to the String
	 * overload.
	 */
	public void notify(int messageRes, int duration) {
		this.notify(context.getString(messageRes), duration);
	}

	public void notify(String messaggio, int duration) {

		// A fresh view is inflated on every call with no parent, so each toast gets its own view.
		View v = inflater.inflate(R.layout.holho_notification, null);
		ImageView imageView1 = (ImageView) v.findViewById(R.id.HolhoNotifyIcon);
		if (logo!=null) {
			imageView1.setImageDrawable(logo);
		}
		TextView mText = (TextView) v.findViewById(R.id.HolhoMessage);
		mText.setText(messaggio);

		Toast toast = new Toast(context);
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Expected to be SLOW or QUICK, the two Toast duration constants above.
		toast.setDuration(duration);
		toast.show();
	}

}
