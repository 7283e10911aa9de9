/*
 * Keeps a Settings object in preferences by turning it into a string with Utils.ObjectToString and
 * back with Utils.ObjectFromString.
 */
package com.lantebex.speedtest.domain.preferences;

import android.content.SharedPreferences;

import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.Settings;

import java.io.IOException;

public class SettingsPreference extends BasePreference<Settings> {

    /**
     * Used for both arguments of the fallback Settings built in get.
     */
    private static final int DEFAULT_DURATION = 5;

    public SettingsPreference(SharedPreferences prefs, String key) {
        super(prefs, key);
    }

    @Override
    public void set(Settings settings) {
        try {
            String strData = Utils.ObjectToString(settings);
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString(getKey(), strData);
            editor.apply();
        } catch (IOException e) {
            // On a serialization failure the error is only printed, and the stored value is left
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public Settings get() {
        try {
            String strData = getPreferences().getString(getKey(), null);
            return (Settings)Utils.ObjectFromString(strData);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Si no existen Settings default, devolver un entidad con datos default
        return new Settings(DEFAULT_DURATION, DEFAULT_DURATION);
    }
}
