package it.galmerio.holhomessenger.net.ui;

import android.app.Activity;
import android.os.Bundle;

import it.galmerio.holhomessenger.net.HolhoWebView;
import it.galmerio.holhomessenger.net.HolhoWebViewClient;

/**
 * Shows the page given under WEB_URL in a HolhoWebView, whose links open in the same view.
 */
public class InternalWebBrowser extends Activity {

  public static final String WEB_URL = "WEB_URL";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    HolhoWebView webView = new HolhoWebView(this);
    webView.setWebViewClient(new HolhoWebViewClient(this));
    setContentView(webView);
    webView.loadUrl(getIntent().getStringExtra(WEB_URL));
  }
}
