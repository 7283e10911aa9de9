/*
 * Deletes the test it was built with and tells the view afterwards.
 */
package com.lantebex.speedtest.ui.history.detail;

import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter;

public class HistoryDetailPresenterImpl implements HistoryDetailPresenter {

    private final HistoryDetailView mHistoryDetailView;
    private final HistoryInteractor mHistoryInteractor;
    /**
     * Fixed at construction, so this presenter can only ever remove this one test.
     */
    private final SpeedTestInfo mSpeedTestInfo;

    public HistoryDetailPresenterImpl(HistoryDetailView historyDetailView,
                                      HistoryInteractor historyInteractor,
                                      SpeedTestInfo speedTestInfo){
        mHistoryDetailView = historyDetailView;
        mHistoryInteractor = historyInteractor;
        mSpeedTestInfo = speedTestInfo;
    }

    @Override
    public void removeTest() {
        // The view is notified only after the interactor call returns; if removal throws,
        // onTestInfoRemoved is never called and the screen stays open.
        mHistoryInteractor.removeTest(mSpeedTestInfo);
        mHistoryDetailView.onTestInfoRemoved();
    }
}
