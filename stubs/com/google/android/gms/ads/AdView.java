// Stand-in for the Google Mobile Ads SDK, which needs Google Play services and an ad network: an
// empty view that keeps the last request it was given to load, since no ad can come.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** True while a request waits for an ad; with no ad network here it waits for good. */
    public boolean isLoading() {
        return request != null;
    }
}
