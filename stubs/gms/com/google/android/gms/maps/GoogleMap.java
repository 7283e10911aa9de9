// Stand-in for Google Play services maps: only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final MapView mMapView;

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * The placeholder shows the marker as its position.
     */
    public void addMarker(MarkerOptions markerOptions) {
        LatLng position = markerOptions.getPosition();
        mMapView.showMarker("\u25CF " + position.latitude + ", " + position.longitude);
    }

    /**
     * The placeholder draws no map to move over.
     */
    public void moveCamera(CameraUpdate cameraUpdate) {
    }
}
