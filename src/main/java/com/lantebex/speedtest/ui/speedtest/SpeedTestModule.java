/*
 * Declares the bindings for the speed-test screen. It is added onto the graph built from
 * AppModule, injects SpeedTestFragment, and supplies the fragment's view and a presenter wired to
 * that view and to interactors from the parent graph.
 */
package com.lantebex.speedtest.ui.speedtest;

import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.interactor.LocateInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.domain.interactor.SpeedTestInteractor;
import com.lantebex.speedtest.domain.presenter.SpeedTestPresenter;
import com.lantebex.speedtest.modules.AppModule;

import dagger.Module;
import dagger.Provides;

@Module(
        addsTo = AppModule.class,
        injects = SpeedTestFragment.class
)
public class SpeedTestModule {
    /**
     * Set once by the constructor, so each module instance is tied to a single view, and a
     * different view needs a new module.
     */
    private SpeedTestView mSpeedTestView;

    public SpeedTestModule(SpeedTestView view) {
        mSpeedTestView = view;
    }

    @Provides
    SpeedTestPresenter provideSpeedTestPresenter(SpeedTestView view,
                                        SpeedTestInteractor speedTestInteractor,
                                        HistoryInteractor historyInteractor,
                                        LocateInteractor locateInteractor,
                                        ConnectivityInteractor connectivityInteractor,
                                        ServerApiInteractor serverLoaderInteractor,
                                        SettingsInteractor settingsInteractor) {
        // Returns the concrete implementation under the SpeedTestPresenter interface, with a new
        // presenter built for each request.
        return new SpeedTestPresenterImpl(view, speedTestInteractor, historyInteractor, locateInteractor, connectivityInteractor, serverLoaderInteractor, settingsInteractor);
    }

    @Provides
    SpeedTestView provideSpeedTestView() {
        return mSpeedTestView;
    }

}
