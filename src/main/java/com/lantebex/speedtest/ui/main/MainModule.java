/*
 * Dagger module for the main screen, added to the AppModule graph, which has to supply the
 * ServerApiInteractor. It keeps the view given at construction and builds every presenter with it.
 */
package com.lantebex.speedtest.ui.main;

import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.modules.AppModule;

import dagger.Module;
import dagger.Provides;

@Module(
        injects = MainActivity.class,
        addsTo = AppModule.class
)
public class MainModule {

    private final LanteBexView mLanteBexView;

    public MainModule(LanteBexView lanteBexView) {
        mLanteBexView = lanteBexView;
    }

    @Provides
    public MainActivityPresenter provideMainActivityPresenter(ServerApiInteractor apiInteractor) {
        return new MainActivityPresenterImpl(mLanteBexView, apiInteractor);
    }
}
