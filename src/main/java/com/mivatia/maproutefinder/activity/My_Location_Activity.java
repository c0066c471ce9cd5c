/*
 * Shows a reverse-geocoded description of the coordinates held in Main_Activity's static fields
 * and lets the user share it as text. onCreate copies the coordinates and starts a background
 * thread that calls getAddress. getAddress fills the place, country, province and city fields as
 * side effects. The thread then saves the city to the default shared preferences and posts the
 * results to the text views. The share button reads those same fields, so before the lookup
 * finishes, or after it fails, it shares them as empty strings.
 */
package com.mivatia.maproutefinder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.Ad_class;
import com.mivatia.maproutefinder.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class My_Location_Activity extends Handler_Activity {
    /**
     * These four strings start empty and only getAddress fills them. They feed both the text views
     * and the shared text.
     */
    String city = "";
    String country = "";
    TextView cityView;
    TextView longitudeView;
    TextView provinceView;
    private TextView latitudeView;
    private TextView countryView;
    public double latitude;
    public double longitude;
    private TextView placeView;
    TextView shareButton;
    String place = "";
    String province = "";

    /**
     * Static, so it holds the address line of the latest lookup from any instance. It is written
     * from the background thread.
     */
    public static String Address;


    public My_Location_Activity() {
    }

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__location_);
        Ad_class.refreshAd(findViewById(R.id.native_frame), My_Location_Activity.this);
        setTitle("My Location");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        placeView = findViewById(R.id.placenameview);
        placeView.setSelected(true);
        countryView = findViewById(R.id.countrynameview);
        latitudeView = findViewById(R.id.latitudenameview);
        longitudeView = findViewById(R.id.Longitudenameview);
        cityView = findViewById(R.id.Citynameview);
        provinceView = findViewById(R.id.Provincenameview);
        shareButton = findViewById(R.id.shareloca_btn);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(My_Location_Activity.this);
        editor = sharedPreferences.edit();

        latitude = Main_Activity.latitude;
        longitude = Main_Activity.longitude;

        // The geocoder may wait on the network, so it runs off the main thread. Any failure is
        // caught here, so the fields stay empty and no city is saved.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Address = getAddress(latitude, longitude);
                    // Saved under the key city. A null sub-admin area is stored as the text "null"
                    // because of the string concatenation.
                    editor.putString("city", "" + city);
                    editor.apply();
                } catch (Exception ex) {

                    System.out.println(" exces " + ex.getMessage());
                }
                // Views may only be touched on the main thread, so the results are posted there.
                // This happens both after success and after a caught failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty-string prefix turns a null from the geocoder into the text
                        // "null", so setText never receives null.
                        placeView.setText("" + place);
                        latitudeView.setText("" + latitude);
                        longitudeView.setText("" + longitude);
                        countryView.setText("" + country);
                        cityView.setText("" + city);
                        provinceView.setText("" + province);
                    }
                });
            }
        }).start();

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // Shares the fields as they stand at the click. The click does not look the
                    // place up again.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Place Name:" + place + "\nLatitude:" + latitude + "\nLongitude:" + longitude + "\nCountry:" + country + "\nProvince:" + province + "\ncity:" + city);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                    Log.e("ff", "");
                }
            }
        });
    }

    public String getAddress(double lat, double lng) throws IOException {
        Geocoder geocoder = new Geocoder(My_Location_Activity.this, Locale.getDefault());
        // Asks for at most one result. An empty list makes get(0) throw, and getFromLocation
        // throws IOException when the lookup fails. Both exceptions reach the caller, which
        // catches them.
        List<Address> list = geocoder.getFromLocation(lat, lng, 1);
        Address address = list.get(0);
        String addressLine = address.getAddressLine(0);
        country = address.getCountryName();
        province = address.getAdminArea();
        city = address.getSubAdminArea();
        // The address line and locality are joined with no separator: "5 High St" plus "Leeds"
        // gives "5 High StLeeds". A null locality appends the text "null".
        place = addressLine + address.getLocality();
        Log.v("IGA", "Address" + addressLine);

        return addressLine;
    }

    /**
     * True only when an active network exists and reports itself both available and connected. No
     * active network, or any exception during the lookup, gives false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isAvailable() && netInfo.isConnected());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This override and the two after it only defer to the base class and add no behaviour of
     * their own.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
