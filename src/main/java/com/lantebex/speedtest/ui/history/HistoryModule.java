/*
 * Scopes the history screen's dependencies on top of the AppModule graph and is the injection
 * module for HistoryFragment. It builds a presenter from the given view plus a HistoryInteractor
 * resolved from the graph it adds to.
 */
package com.lantebex.speedtest.ui.history;

import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.presenter.HistoryPresenter;
import com.lantebex.speedtest.modules.AppModule;

import dagger.Module;
import dagger.Provides;

@Module(
        addsTo = AppModule.class,
        injects = { HistoryFragment.class }
)
public class HistoryModule {

    private HistoryView mHistoryView;

    // This instance is what provideHistoryView returns for every request.
    public HistoryModule(HistoryView historyView) {
        mHistoryView = historyView;
    }

    @Provides
    HistoryPresenter provideHistoryPresenter(HistoryView historyView, HistoryInteractor historyInteractor) {
        return new HistoryPresenterImpl(historyView, historyInteractor);
    }

    @Provides
    HistoryView provideHistoryView() {
        return mHistoryView;
    }
}
