/* Stand-in for the AdMob SDK (no registry serves it): no network and no ads; loading only shows
   the view, destroying hides it for good, and there is no refresh to pause or resume. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("adUnitId".equals(attrs.getAttributeName(i))) {
                // A reference such as @string/ad_unit_id reads as "@<id>", so it is resolved.
                int resId = attrs.getAttributeResourceValue(i, 0);
                adUnitId = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
            }
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (!destroyed) {
            setVisibility(VISIBLE);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        setVisibility(GONE);
    }
}
