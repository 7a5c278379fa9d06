/*
 * Shows the site map and keeps its markers in step with a list that the host fills. The map is
 * requested asynchronously when the fragment is created. Each showMarkers call redraws the map
 * from the list as it is at that moment. A call made before the map exists returns at once, and
 * onMapReady runs the same redraw once the map arrives.
 */
package gov.quanodex.irs2go.fragment;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Map of the free tax prep sites. The host keeps markerOptionsList, one entry a site, and calls
 * showMarkers; markers recorded before the map is ready are drawn once it is.
 */
public class GoogleMapFrag extends SupportMapFragment implements OnMapReadyCallback {

    public GoogleMap googleMap;
    public final List<MarkerOptions> markerOptionsList = new ArrayList<>();
    public GoogleMapListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails at attach time, not at first use, when the host lacks the interface.
            // The interface declares no methods, so the field serves only as a typed reference to
            // the host.
            listener = (GoogleMapListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement GoogleMapListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, onMapReady may run at any later moment, so googleMap must be treated as
        // possibly null until then.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        showMarkers();
    }

    /**
     * Draws exactly the markers in markerOptionsList.
     */
    public void showMarkers() {
        if (googleMap == null) {
            return;
        }
        // Clearing first means repeated calls never stack duplicate markers. It also wipes
        // anything else drawn on the map, so the list must hold every marker wanted.
        googleMap.clear();
        for (MarkerOptions options : markerOptionsList) {
            googleMap.addMarker(options);
        }
    }

    public interface GoogleMapListener {}
}
