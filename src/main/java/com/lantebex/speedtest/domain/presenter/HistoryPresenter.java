/*
 * Presenter contract: load a list of SpeedTestInfo and remove a given one.
 */
package com.lantebex.speedtest.domain.presenter;

import com.lantebex.speedtest.data.SpeedTestInfo;

import java.util.List;

public interface HistoryPresenter {

    List<SpeedTestInfo> loadHistory();

    void removeTest(SpeedTestInfo test);
}
