/*
 * Keeps each link clicked inside the WebView loading in that same view, by loading it and
 * returning true.
 */
package it.galmerio.holhomessenger.net;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HolhoWebViewClient extends WebViewClient {

  public HolhoWebViewClient(Context context) {

  }


  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
