/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps), which needs Google Play services to
 * draw: this one draws nothing and only keeps the markers it is given. Only the members that the
 * app calls are here.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    /** The markers on the map, in the order they were added. */
    public final List<MarkerOptions> markers = new ArrayList<>();

    GoogleMap() {
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }
}
