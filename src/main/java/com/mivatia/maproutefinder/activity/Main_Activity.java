/*
 * Keeps the device's GPS position in two static fields and wires three home buttons to their
 * screens. onCreate sets up the buttons first. It then starts location updates at once if fine
 * location is already granted. Otherwise it asks for fine and coarse location, and
 * onRequestPermissionsResult starts the updates when the first answer is a grant. Updates first
 * take the last known GPS fix, then keep the fields current through onLocationChanged, and
 * onDestroy unregisters the listener.
 */
package com.mivatia.maproutefinder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivatia.maproutefinder.R;

/**
 * The home screen. It keeps the device's position in latitude and longitude, which the other
 * screens copy when they open, and has one button for each of them.
 */
public class Main_Activity extends Handler_Activity implements LocationListener {

    /**
     * Static, so a value outlives this activity and any later instance overwrites it. Both stay 0
     * until the first fix arrives.
     */
    public static double latitude;
    public static double longitude;

    /**
     * Null until startLocationUpdates runs, so onDestroy has to check it before removing updates.
     */
    private LocationManager locationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.my_location_btn, My_Location_Activity.class);
        open(R.id.nearby_places_btn, Near_By_Places_Activity.class);
        open(R.id.map_compass_btn, Map_Compass_Activity.class);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * The target class is captured in the listener, so each button starts its own screen. The id
     * must exist in activity_main, or findViewById returns null and setting the listener throws
     * NullPointerException.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main_Activity.this, screen));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location given the order of the request;
        // the request code is not compared. A refusal leaves updates off and the fields at their
        // previous values.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    /**
     * The lint check is silenced because both callers run this only once fine location is known to
     * be granted.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Seeds the fields from the last GPS fix so other screens have a value before the first
        // update arrives. The call returns null when GPS has no fix yet.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            onLocationChanged(last);
        }
        // Minimum time between updates is 1000 ms and minimum distance is 0. Fixes go to
        // onLocationChanged on this thread's looper.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a grant, startLocationUpdates never ran and there is nothing to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
}
