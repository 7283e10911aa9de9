/*
 * Base for typed preference entries. Each instance binds one key in a SharedPreferences store, and
 * subclasses implement get and set through the package-private getKey and getPreferences
 * accessors.
 */
package com.lantebex.speedtest.domain.preferences;

import android.content.SharedPreferences;

public abstract class BasePreference<T> {
    private SharedPreferences prefs;
    private String key;

    public BasePreference(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    String getKey() {
        return key;
    }

    SharedPreferences getPreferences() {
        return prefs;
    }

    public abstract void set(T value);
    public abstract T get();

}
