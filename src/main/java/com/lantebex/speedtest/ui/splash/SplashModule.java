/*
 * Supplies the splash screen's presenter, wiring the SplashView given at construction to two
 * interactors resolved from the graph this module adds to.
 */
package com.lantebex.speedtest.ui.splash;

import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.modules.AppModule;

import dagger.Module;
import dagger.Provides;

@Module(
        addsTo = AppModule.class,
        injects = {SplashActivity.class}
)
public class SplashModule {

    private SplashView mSplashView;

    public SplashModule(SplashView splashView) {
        this.mSplashView = splashView;
    }

    @Provides
    SplashPresenter provideSplashPresenter(
            ServerApiInteractor interactor,
            ConnectivityInteractor connectivityInteractor) {
        // Each call builds a new presenter, with the view held here rather than one taken from the
        // graph.
        return new SplashPresenterImpl(mSplashView, interactor, connectivityInteractor);
    }
}
