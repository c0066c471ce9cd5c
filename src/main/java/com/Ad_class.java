package com;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the screens' ads.
 */
public class Ad_class {

    public static void Show_banner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts a new ad view in place of what the frame held and loads it.
     */
    public static void refreshAd(FrameLayout frame, Context context) {
        AdView adView = new AdView(context);
        frame.removeAllViews();
        frame.addView(adView);
        Show_banner(adView);
    }
}
