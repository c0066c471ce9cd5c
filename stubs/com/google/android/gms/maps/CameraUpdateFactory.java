// Stand-in for the Google Maps SDK (see GoogleMap).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return from -> new CameraPosition(target, zoom, from.tilt, from.bearing);
    }

    public static CameraUpdate zoomIn() {
        // This stub never caps zoom, unlike the Maps SDK, which clamps it to the map's range.
        return from -> new CameraPosition(from.target, from.zoom + 1, from.tilt, from.bearing);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return from -> new CameraPosition(from.target, zoom, from.tilt, from.bearing);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return from -> new CameraPosition(target, from.zoom, from.tilt, from.bearing);
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return from -> position;
    }
}
