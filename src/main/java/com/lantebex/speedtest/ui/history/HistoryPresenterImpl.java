/*
 * Implements the history presenter by passing each call straight to the HistoryInteractor it was
 * built with: loadHistory returns the interactor's list as it comes, and removeTest forwards the
 * given test.
 */
package com.lantebex.speedtest.ui.history;

import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.presenter.HistoryPresenter;

import java.util.List;

public class HistoryPresenterImpl implements HistoryPresenter {

    HistoryView mHistoryView;
    HistoryInteractor mHistoryInteractor;

    public HistoryPresenterImpl(HistoryView historyView, HistoryInteractor historyInteractor) {
        mHistoryView = historyView;
        mHistoryInteractor = historyInteractor;
    }

    @Override
    public List<SpeedTestInfo> loadHistory() {
        return mHistoryInteractor.list();
    }

    @Override
    public void removeTest(SpeedTestInfo test) {
        mHistoryInteractor.removeTest(test);
    }
}
