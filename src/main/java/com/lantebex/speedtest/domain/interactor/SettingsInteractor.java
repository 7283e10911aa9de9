/*
 * Reads and writes the app's Settings through SettingsPreference, one call each way, with no
 * caching or checks of its own, so any validation or default comes from that preference.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.data.Settings;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;

import javax.inject.Inject;

public class SettingsInteractor {
    private SettingsPreference mSettingsPreference;

    @Inject
    public SettingsInteractor(SettingsPreference settingsPreference) {
        mSettingsPreference = settingsPreference;
    }

    public void setSettings(Settings settings) {
        mSettingsPreference.set(settings);
    }

    public Settings getSettings() {
        return mSettingsPreference.get();
    }

}
