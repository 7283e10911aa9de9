package com.lantebex.speedtest.modules;

import android.content.Context;

import com.lantebex.speedtest.LanteBexApp;

import dagger.Provides;

/**
 * Root of the application graph: the application Context that DataModule's providers need, plus
 * DataModule and UIModule. Every screen module adds to it.
 */
@dagger.Module(
        includes = {
                DataModule.class,
                UIModule.class
        },
        library = true
)
public class AppModule {

    private final LanteBexApp mApp;

    public AppModule(LanteBexApp app) {
        mApp = app;
    }

    @Provides
    Context provideApplicationContext() {
        return mApp;
    }
}
