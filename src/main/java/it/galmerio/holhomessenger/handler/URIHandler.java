/*
 * Handles an incoming link: decodes the message from the launching intent's data URI, hands its
 * text and model to PiramidMin3dActivity, then finishes so no screen of its own remains.
 */
package it.galmerio.holhomessenger.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.net.message.HolhoMessage;
import it.galmerio.holhomessenger.ui.PiramidMin3dActivity;

public class URIHandler extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uriparser);

		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		Uri url = getIntent().getData();

		Intent nintent = new Intent(getApplicationContext(),
				PiramidMin3dActivity.class);

		// The URI must carry at least one path segment holding the encoded message, as read by
		// MessageHandler.receive.
		HolhoMessage holhoM = MessageHandler.receive(url);
		nintent.putExtra("text", holhoM.getMessage());
		// The model extra carries the enum constant name, for example "HEART", not the model file
		// name.
		nintent.putExtra("model", holhoM.getPobj().name());
		startActivity(nintent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
