/*
 * Stores one boolean under its key and reads false when the key is absent.
 */
package com.lantebex.speedtest.domain.preferences;

import android.content.SharedPreferences;

public class BooleanPreference extends BasePreference<Boolean> {

    public BooleanPreference(SharedPreferences prefs, String key) {
        super(prefs, key);
    }

    @Override
    public void set(Boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // value must be non-null because it is unboxed for putBoolean. apply updates memory at
        // once and writes to disk in the background.
        editor.putBoolean(getKey(), value);
        editor.apply();
    }

    @Override
    public Boolean get() {
        return getPreferences().getBoolean(getKey(), false);
    }
}
