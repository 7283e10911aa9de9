/*
 * Presenter contract for the speed test screen: Bundle state, connectivity and location steps,
 * starting a test with a delay between phases, lifecycle hooks, and publishing a SpeedTestInfo.
 */
package com.lantebex.speedtest.domain.presenter;

import android.content.Context;
import android.os.Bundle;

import com.lantebex.speedtest.data.SpeedTestInfo;

public interface SpeedTestPresenter {

    void saveState(Bundle state);

    void restoreState(Bundle state);

    void checkConnectivity(Context context);

    void locateUser();

    void startSpeedTest(int delaybetweenTest);

    void stopSpeedTest();

    void onActivityStart();

    void onActivityStop();

    void destroy();

    void release(Context context);

    void publishResult(SpeedTestInfo info);
}
