/*
 * Shows a compass and a map centred on the coordinates held in Main_Activity's static fields.
 * onCreate copies those coordinates and asks for the map, and onMapReady later places a marker and
 * tilts the camera over that point. Between onResume and onPause the activity listens to the
 * orientation sensor. Each reading turns the compass image and updates the heading text, and
 * degreeStart carries the last angle from one reading to the next.
 */
package com.mivatia.maproutefinder.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Ad_class;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mivatia.maproutefinder.R;

public class Map_Compass_Activity extends Handler_Activity implements SensorEventListener, OnMapReadyCallback {

    /**
     * Set in onCreate. onResume uses it to register this activity as a listener and onPause to
     * unregister it.
     */
    SensorManager sensorManager;

    ImageView compassView;
    TextView degreeTV;
    /**
     * Holds the rotation the compass image was last animated to, which is the negative of the last
     * heading. It starts at 0, so the first animation begins from the image's upright pose.
     */
    float degreeStart = 0f;
    public double latitude;
    private double longitude;
    private GoogleMap mMap;
    private LatLng latLng;


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        Log.e("gg", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_compass);
        Ad_class.Show_banner(findViewById(R.id.adView));
        setTitle("Map Compass");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        compassView = findViewById(R.id.imageViewCompass_map);
        degreeTV = findViewById(R.id.degree_tv_map_compass);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // The coordinates are copied once here, so a later change in Main_Activity does not move
        // this map.
        latitude = Main_Activity.latitude;
        longitude = Main_Activity.longitude;
        latLng = new LatLng(latitude, longitude);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_compass_google_fragment);
        mapFragment.getMapAsync(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so readings only arrive while the screen
        // is in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // For the orientation sensor, values[0] is the azimuth in degrees from 0 up to 360.
        // Math.round returns a whole number that is stored as a float, so 123.6 becomes 124.0 and
        // the text reads "124.0 Degrees".
        float degree = Math.round(sensorEvent.values[0]);

        degreeTV.setText(Float.toString(degree) + " Degrees");

        // The image turns opposite to the heading so its north keeps pointing north. Facing 90
        // rotates it to -90 about its centre, which is 0.5 of its own width and height.
        RotateAnimation ra = new RotateAnimation(
                degreeStart,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the image at the end angle once the 210 ms animation finishes. Without
        // it, the image would return to its upright pose after each reading.
        ra.setFillAfter(true);
        ra.setDuration(210);

        compassView.startAnimation(ra);
        degreeStart = -degree;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // setMyLocationEnabled throws without a location permission, so the my-location layer is
        // switched on only when coarse location has been granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mMap.setMyLocationEnabled(true);
        }

        latLng = new LatLng(latitude, longitude);

        mMap.addMarker(new MarkerOptions().position(latLng).title("Current Location  "));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(15) //Set the zoom level
                .bearing(150) //Set the orientation
                .tilt(70) //Set the tilt
                .build();
        // Each animateCamera call replaces the one in progress, so the camera ends at the last
        // one: zoom 15, bearing 150, tilt 70 on latLng.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isAvailable() && netInfo.isConnected());
        } catch (Exception e) {
            return false;
        }
    }

}
