// Stand-in for Google Play services maps, which need Google Play services on a device: only the
// members this app calls. It shows a plain placeholder with the position of the marker added,
// drawn, as a map is, only while resumed.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MapView extends TextView {

    private boolean mResumed;
    private CharSequence mMarker = "";

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffc8e6c9);
        setTextColor(Color.BLACK);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        mResumed = true;
        setText(mMarker);
    }

    public void onPause() {
        mResumed = false;
    }

    public void onDestroy() {
    }

    /**
     * The map is handed over on the main thread, after this call returns.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(new GoogleMap(MapView.this));
            }
        });
    }

    void showMarker(CharSequence marker) {
        mMarker = marker;
        if (mResumed) {
            setText(marker);
        }
    }
}
