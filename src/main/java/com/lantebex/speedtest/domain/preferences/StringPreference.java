/*
 * Stores one string under its key, and get returns null when the key is absent. Setting null
 * removes the entry, so get then returns null again.
 */
package com.lantebex.speedtest.domain.preferences;

import android.content.SharedPreferences;

public class StringPreference extends BasePreference<String> {

    public StringPreference(SharedPreferences prefs, String key) {
        super(prefs, key);
    }

    @Override
    public void set(String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(getKey(), value);
        editor.apply();
    }

    @Override
    public String get() {
        return getPreferences().getString(getKey(), null);
    }
}
