/*
 * A WebView whose four constructors pass straight to the matching WebView constructors, so it can
 * be created from code or inflated from layouts. postUrl is the only method it overrides.
 */
package it.galmerio.holhomessenger.net;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

/**
 * Holho WebView that logs the URLs passed to the postUrl method.
 *
 */
public class HolhoWebView extends WebView {
  public HolhoWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
    super(context, attrs, defStyleAttr, privateBrowsing);
  }

  public HolhoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public HolhoWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HolhoWebView(Context context) {
    super(context);
  }

  @Override
  public void postUrl (String url, byte[] postData) {
    // Only the URL is logged and never the post body; the call then goes on unchanged.
    Log.i(this.getClass().getName(), "postUrl can modified here:" + url);
    super.postUrl(url, postData);
  }
}
