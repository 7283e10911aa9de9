/*
 * Requests updates from every enabled provider on the main looper and posts a timeout on the same
 * looper, so both outcomes run on the main thread. Whichever comes first calls stop, which cancels
 * the timeout and removes the location listener. It then reports to the listener given to the last
 * start.
 */
package com.lantebex.speedtest.domain.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Finds the user once: the first fix from any enabled provider, or an error when no provider is
 * enabled or none answers in time.
 */
public class LocateUserManager {

    public interface OnLocateListener {
        void onLocated(Location location);

        void onError(Throwable e);
    }

    private final LocationManager mLocationManager;
    /**
     * Main-looper handler for the timeout, the same looper that location updates are delivered on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLocateListener mListener;

    public LocateUserManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start(int timeoutMillis, OnLocateListener listener) {
        // Cancels a previous run's timeout and updates before the listener is replaced.
        stop();
        mListener = listener;
        List<String> providers = mLocationManager.getProviders(true);
        // With no enabled provider the error is reported right away and no timeout is posted.
        if (providers.isEmpty()) {
            listener.onError(new IllegalStateException("No location provider is enabled"));
            return;
        }
        for (String provider : providers) {
            // Zero minimum time and distance ask for a fix as soon as any arrives.
            mLocationManager.requestLocationUpdates(provider, 0, 0, mLocationListener, Looper.getMainLooper());
        }
        mHandler.postDelayed(mTimeout, timeoutMillis);
    }

    public void stop() {
        mHandler.removeCallbacks(mTimeout);
        mLocationManager.removeUpdates(mLocationListener);
    }

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            stop();
            // The listener is the one passed to the last start.
            mListener.onError(new TimeoutException("No location within the time limit"));
        }
    };

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            stop();
            mListener.onLocated(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
}
