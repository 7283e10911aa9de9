/*
 * Stores one int under its key and reads 0 when the key is absent, so a stored 0 and a missing key
 * look the same.
 */
package com.lantebex.speedtest.domain.preferences;

import android.content.SharedPreferences;

public class IntPreference extends BasePreference<Integer> {

    public IntPreference(SharedPreferences prefs, String key) {
        super(prefs, key);
    }

    @Override
    public void set(Integer value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // value must be non-null because putInt takes a primitive int.
        editor.putInt(getKey(), value);
        editor.apply();
    }

    @Override
    public Integer get() {
        return getPreferences().getInt(getKey(), 0);
    }
}
