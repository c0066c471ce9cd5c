/*
 * Runs the app under Robolectric and prints what a screen shows instead of asserting anything. It
 * grants location and seeds the last known GPS fix from system properties before building
 * Main_Activity, because the activity reads that fix during onCreate. It then collects the
 * visible, non-empty TextViews of the window in a depth-first walk. When a tap word is given, the
 * walk's results are clicked and the next started intent decides which screen is built and
 * printed.
 */
package com.mivatia.maproutefinder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivatia.maproutefinder.activity.Main_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host, not a test: it grants the location permission, gives the device the
 * position -Dlat, -Dlng, starts Main_Activity and prints its texts; with -Dtap=WORD it taps that
 * home button and prints the texts of the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // lat and lng default to "0". A value that is not a number makes parseDouble throw
        // NumberFormatException and ends the run.
        location.setLatitude(Double.parseDouble(System.getProperty("lat", "0")));
        location.setLongitude(Double.parseDouble(System.getProperty("lng", "0")));
        // Must happen before setup, since Main_Activity reads the last known GPS location while it
        // is being created.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Activity screen = Robolectric.buildActivity(Main_Activity.class).setup().get();
        String tap = System.getProperty("tap");
        if (tap != null) {
            // Every text view whose text equals the word is clicked. So two matching labels start
            // two screens, but only the first started intent is opened below.
            for (TextView view : texts(screen.getWindow().getDecorView(), new ArrayList<TextView>())) {
                if (view.getText().toString().equals(tap)) {
                    view.performClick();
                }
            }
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null) {
                System.out.println("No home button says \"" + tap + "\"");
                return;
            }
            // The screen class is loaded by name from the intent, and the intent is passed on so
            // its extras reach the new activity.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The sleep gives background threads a second to finish. The idle then runs what they
            // and the activity posted to the main looper, so views are filled before printing.
            Thread.sleep(1000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        System.out.println("---- " + screen.getClass().getSimpleName());
        for (TextView view : texts(screen.getWindow().getDecorView(), new ArrayList<TextView>())) {
            System.out.println(view.getText());
        }
    }

    /**
     * Collects TextViews in child order. A TextView is not searched further, and visibility is
     * checked only on TextViews, so children of a hidden ViewGroup are still visited. Buttons are
     * collected too, since Button extends TextView.
     */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
