/*
 * Checks My_Location_Activity. It geocodes Main_Activity's position off the main thread and fills
 * the place, coordinate, country, city and province views. It also saves the city in the default
 * shared preferences, loads an ad into its frame and shares the place as plain text through a
 * chooser. GeocoderAnswer replaces Geocoder.getFromLocation with a shared list that each test
 * fills and forgetAnswer empties. open waits for the background lookup by polling the latitude
 * view while running the main looper.
 */
package com.mivatia.maproutefinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mivatia.maproutefinder.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Installing GeocoderAnswer here makes every Geocoder in these tests answer from the same list,
 * whatever position is asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyLocationActivityTest.GeocoderAnswer.class)
public class MyLocationActivityTest {

    /** Gives every Geocoder the same answer, as a geocoding service would. */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        /**
         * Returned as is. An empty list means no address was found, which is the case the second
         * test covers.
         */
        static final List<Address> answer = new ArrayList<>();
        /**
         * Set on each lookup: true only when the lookup ran on the main looper's thread.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            return answer;
        }
    }

    @After
    public void forgetAnswer() {
        // Without this, an address added by one test would answer the lookups of the next.
        GeocoderAnswer.answer.clear();
    }

    private static String text(My_Location_Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen and waits until the geocoding thread has filled its views. */
    private static My_Location_Activity open() throws InterruptedException {
        My_Location_Activity activity = Robolectric.buildActivity(My_Location_Activity.class).setup().get();
        // Polls up to 500 times, 10 ms apart, so it waits about 5 s at most. Idling lets results
        // posted from the geocoding thread reach the views, and the loop stops once latitude has
        // text. If the view never fills, the activity is returned anyway and the assertions
        // decide.
        for (int i = 0; i < 500 && text(activity, R.id.latitudenameview).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsSavesAndSharesTheGeocodedPlace() throws InterruptedException {
        Main_Activity.latitude = 48.85;
        Main_Activity.longitude = 2.29;
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Rue X, ");
        address.setLocality("Paris");
        address.setCountryName("France");
        address.setAdminArea("Ile-de-France");
        address.setSubAdminArea("Paris 7e");
        GeocoderAnswer.answer.add(address);
        My_Location_Activity activity = open();

        // Shows the lookup ran on a background thread, not the main one.
        assertFalse(GeocoderAnswer.onMainThread);
        assertEquals("1 Rue X, Paris", text(activity, R.id.placenameview));
        assertEquals("48.85", text(activity, R.id.latitudenameview));
        assertEquals("2.29", text(activity, R.id.Longitudenameview));
        assertEquals("France", text(activity, R.id.countrynameview));
        // The city view shows the sub-admin area, not the locality, and that same value is saved
        // under "city".
        assertEquals("Paris 7e", text(activity, R.id.Citynameview));
        assertEquals("Ile-de-France", text(activity, R.id.Provincenameview));
        assertEquals("Paris 7e", PreferenceManager.getDefaultSharedPreferences(activity).getString("city", ""));
        // An AdView is the frame's first child and has been asked to load.
        assertTrue(((AdView) ((FrameLayout) activity.findViewById(R.id.native_frame)).getChildAt(0)).isLoading());

        activity.findViewById(R.id.shareloca_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text lists the fields in this order, one per line, with no space after each
        // colon and a lowercase city key.
        assertEquals("Place Name:1 Rue X, Paris\nLatitude:48.85\nLongitude:2.29\nCountry:France"
                + "\nProvince:Ile-de-France\ncity:Paris 7e", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutGeocoderAnswerItShowsAndSavesNothing() throws InterruptedException {
        // With an empty answer, the four address views stay empty and no city key is written.
        My_Location_Activity activity = open();
        for (int id : new int[]{R.id.placenameview, R.id.countrynameview, R.id.Citynameview, R.id.Provincenameview}) {
            assertEquals("", text(activity, id));
        }
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("city"));
    }

    @Test
    public void upNamesHomeAndIsOnlineFollowsTheNetwork() throws InterruptedException {
        My_Location_Activity activity = open();
        assertEquals(Main_Activity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        // Robolectric starts with a connected active network. Clearing it makes isOnline return
        // false.
        assertTrue(activity.isOnline());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }
}
