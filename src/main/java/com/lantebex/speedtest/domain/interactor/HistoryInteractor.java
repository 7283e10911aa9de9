/*
 * Passes test history operations straight to SpeedTestInfosPreference. add, remove and list each
 * make one call on it and keep no state of their own, so ordering and storage behaviour are
 * whatever that preference provides.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;

import java.util.List;

import javax.inject.Inject;

public class HistoryInteractor {
    private SpeedTestInfosPreference mSpeedTestInfosPreference;

    @Inject
    public HistoryInteractor(SpeedTestInfosPreference speedTestInfosPreference) {
        mSpeedTestInfosPreference = speedTestInfosPreference;
    }

    public void addTest(SpeedTestInfo speedTestInfo) {
        mSpeedTestInfosPreference.add(speedTestInfo);
    }

    public void removeTest(SpeedTestInfo speedTestInfo){
        mSpeedTestInfosPreference.remove(speedTestInfo);
    }

    public List<SpeedTestInfo> list(){
        return mSpeedTestInfosPreference.get();
    }

}
