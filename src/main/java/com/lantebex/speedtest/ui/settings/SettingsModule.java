package com.lantebex.speedtest.ui.settings;

import com.lantebex.speedtest.modules.AppModule;

import dagger.Module;

/**
 * Adds to the AppModule graph, which supplies SettingsInteractor. Only SettingsFragment may be
 * injected from it.
 */
@Module(
        addsTo = AppModule.class,
        injects = SettingsFragment.class
)
public class SettingsModule {
}
