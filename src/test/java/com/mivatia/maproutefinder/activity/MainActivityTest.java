/*
 * Checks three things in Main_Activity. Its static position follows the last known fix and later
 * GPS fixes. Without permission it asks first and registers for updates only after a grant. Each
 * of its three buttons starts its own screen. The tests share Main_Activity's static fields, so
 * each one asserts only values it has just produced.
 */
package com.mivatia.maproutefinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.mivatia.maproutefinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Taken from the application's location service, the same manager the activity gets. It is
     * created anew for each test instance.
     */
    private final ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

    /**
     * Builds a GPS fix with only latitude and longitude set.
     */
    static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void lastKnownThenUpdatedFixReachesThePosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(10.5, 20.25));
        Robolectric.buildActivity(Main_Activity.class).setup();
        assertEquals(10.5, Main_Activity.latitude, 0);
        assertEquals(20.25, Main_Activity.longitude, 0);

        // Fixes reach the listener through the main looper, so the fields change only after the
        // idle below.
        locations.simulateLocation(at(-33.9, 151.2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-33.9, Main_Activity.latitude, 0);
        assertEquals(151.2, Main_Activity.longitude, 0);
    }

    @Test
    public void withoutPermissionItAsksAndStartsOnceGranted() {
        // No permission is granted here, so onCreate requests it instead of starting updates.
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // No listener is registered yet, so this fix reaches nothing and the listener list stays
        // empty.
        locations.simulateLocation(at(1, 2));
        assertEquals(0, locations.getRequestLocationUpdateListeners().size());

        // The grant is recorded before the reply is delivered, so the permission is held when
        // updates start. Calling onRequestPermissionsResult directly plays the system's reply.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        locations.simulateLocation(at(3, 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, Main_Activity.latitude, 0);
    }

    @Test
    public void eachButtonOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
        int[] buttons = {R.id.my_location_btn, R.id.nearby_places_btn, R.id.map_compass_btn};
        Class<?>[] screens = {My_Location_Activity.class, Near_By_Places_Activity.class, Map_Compass_Activity.class};
        // Each click consumes one started intent in order. The final null shows that no click
        // started a second screen.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
