/*
 * Screen-side interface that the presenter calls for network state, user location, per-phase
 * speeds and test progress.
 */
package com.lantebex.speedtest.ui.speedtest;

import android.location.Location;

import com.lantebex.speedtest.data.SpeedTestInfo;

public interface SpeedTestView {

    void onActivityStarted();

    void onActivityStopped();

    void updateInfo(SpeedTestInfo info);

    void onNetworkConneted();

    void onNetworkDisconnected();

    void onUserLocated(Location location);

    void onUserLocationError(Throwable throwable);

    void onDownloadFinished(float speed);

    void onUploadFinished(float speed);
}
