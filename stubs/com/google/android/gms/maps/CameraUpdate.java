// Stand-in for the Google Maps SDK (see GoogleMap): a change to a camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraUpdate {
    CameraPosition apply(CameraPosition from);
}
