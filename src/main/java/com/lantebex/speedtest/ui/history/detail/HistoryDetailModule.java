/*
 * Carries one fragment and one speed test into a graph added to AppModule, and builds the
 * presenter from them. The view and test handed to the constructor are returned unchanged by their
 * provider methods, which feed provideHistoryDetailPresenter together with an interactor the
 * parent graph supplies.
 */
package com.lantebex.speedtest.ui.history.detail;

import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter;
import com.lantebex.speedtest.modules.AppModule;

import dagger.Module;
import dagger.Provides;

@Module(addsTo = AppModule.class, injects = {HistoryDetailFragment.class})
public class HistoryDetailModule {

    private final HistoryDetailView mHistoryDetailView;
    private final SpeedTestInfo mSpeedTestInfo;

    public HistoryDetailModule(HistoryDetailView historyDetailView, SpeedTestInfo speedTestInfo){
        mHistoryDetailView = historyDetailView;
        mSpeedTestInfo = speedTestInfo;
    }

    @Provides
    HistoryDetailPresenter provideHistoryDetailPresenter(HistoryDetailView historyDetailView,
                                                         HistoryInteractor historyInteractor,
                                                         SpeedTestInfo speedTestInfo){
        // Each call constructs a new presenter.
        return new HistoryDetailPresenterImpl(historyDetailView, historyInteractor, speedTestInfo);
    }

    @Provides
    HistoryDetailView provideHistoryDetailView(){
        return mHistoryDetailView;
    }

    @Provides
    SpeedTestInfo provideSpeedTestInfo(){
        return mSpeedTestInfo;
    }

}
