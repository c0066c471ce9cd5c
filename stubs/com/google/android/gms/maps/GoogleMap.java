// Stand-in for the Google Maps SDK, which draws only through Google Play services. It keeps the
// markers, the camera and the my-location layer as a map would, and since no tiles can be drawn
// its view shows them as text.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface CancelableCallback {
        void onFinish();
    }

    private final TextView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private boolean myLocationEnabled;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        show();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        show();
    }

    /** With nothing to draw, the animation ends at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append("Marker ").append(marker.title).append(" at ").append(marker.position).append('\n');
        }
        text.append("Camera at ").append(camera.target).append(", zoom ").append(camera.zoom)
                .append(", bearing ").append(camera.bearing).append(", tilt ").append(camera.tilt)
                .append("\nMy location layer ").append(myLocationEnabled ? "on" : "off");
        view.setText(text);
    }
}
