/*
 * Checks Map_Compass_Activity. It listens to the orientation sensor while resumed and stops on
 * pause. It shows the heading as rounded degrees and animates the compass image from the previous
 * angle to the new one. It also loads its ad, names Main_Activity as its parent, and moves the map
 * to Main_Activity's position. The my-location layer is on only when coarse location is granted,
 * and the map is read back from the text GoogleMap writes into the fragment's view.
 */
package com.mivatia.maproutefinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mivatia.maproutefinder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MapCompassActivityTest {

    /**
     * Added to the sensor manager before each test, so the activity finds an orientation sensor to
     * register with.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private ShadowSensorManager sensors;

    @Before
    public void position() {
        // The marker and camera use these static fields, so they are set before each test builds
        // the activity.
        Main_Activity.latitude = 12.5;
        Main_Activity.longitude = 45.25;
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);
    }

    private static String map(Map_Compass_Activity activity) {
        // The fragment's view is a TextView holding one line per marker, then a camera line and a
        // my-location line.
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.map_compass_google_fragment).getView()).getText().toString();
    }

    private void turn(Map_Compass_Activity activity, float heading, String label, float from, float to) {
        // The heading is values[0]; the other two angles are zero.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{heading, 0, 0}).build());
        assertEquals(label, ((TextView) activity.findViewById(R.id.degree_tv_map_compass)).getText().toString());
        Animation rotation = ((ImageView) activity.findViewById(R.id.imageViewCompass_map)).getAnimation();
        // Fixing the bounds and start time lets the animation be sampled at set moments. The test
        // expects the start angle at 0 ms and the end angle at 210 ms.
        rotation.initialize(100, 100, 100, 100);
        rotation.setStartTime(0);
        float[] angles = {from, to};
        for (int i = 0; i < 2; i++) {
            Transformation transformation = new Transformation();
            rotation.getTransformation(i * 210, transformation);
            float[] values = new float[9];
            transformation.getMatrix().getValues(values);
            // Reads the rotation back from the matrix as atan2(skewY, scaleX) in degrees, within
            // 0.01.
            assertEquals(angles[i], Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 0.01);
        }
    }

    @Test
    public void headingTurnsTheRoseAndTheMapEndsOnThePosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<Map_Compass_Activity> controller = Robolectric.buildActivity(Map_Compass_Activity.class).setup();
        Map_Compass_Activity activity = controller.get();
        assertTrue(sensors.hasListener(activity));
        assertEquals(Main_Activity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());

        // Heading 87.6 shows as 88.0 and turns the rose from 0 to -88, the negative of the rounded
        // heading. Then 10.2 shows 10.0 and the turn starts where the last one ended, going from
        // -88 to -10.
        turn(activity, 87.6f, "88.0 Degrees", 0, -88);
        turn(activity, 10.2f, "10.0 Degrees", -88, -10);

        // Marker and camera both land on 12.5,45.25. Zoom 15, bearing 150 and tilt 70 differ from
        // the map's starting camera, so they come from the activity's camera update. The layer is
        // on because coarse location was granted.
        assertEquals("Marker Current Location   at 12.5,45.25\nCamera at 12.5,45.25, zoom 15.0, bearing 150.0, tilt 70.0"
                + "\nMy location layer on", map(activity));

        // Pausing must unregister the sensor listener.
        controller.pause();
        assertFalse(sensors.hasListener(activity));
    }

    @Test
    public void myLocationLayerStaysOffWithoutCoarseLocation() {
        // No permission is granted here, so the last map line reports the layer off.
        Map_Compass_Activity activity = Robolectric.buildActivity(Map_Compass_Activity.class).setup().get();
        assertTrue(map(activity).endsWith("My location layer off"));
    }
}
