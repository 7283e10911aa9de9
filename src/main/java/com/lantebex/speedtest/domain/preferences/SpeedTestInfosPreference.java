/*
 * Keeps the history of speed tests as one serialized list string in preferences. add and remove
 * each read the whole list with get, change it, and write it all back with set, so every change
 * rewrites the stored string.
 */
package com.lantebex.speedtest.domain.preferences;

import android.content.SharedPreferences;

import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.SpeedTestInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpeedTestInfosPreference extends BasePreference<List<SpeedTestInfo>> {

    public SpeedTestInfosPreference(SharedPreferences prefs, String key) {
        super(prefs, key);
    }

    @Override
    public void set(List<SpeedTestInfo> speedTestInfos) {
        try {
            // The cast requires the runtime list to be Serializable, as the ArrayList made in add
            // is.
            String strData = Utils.ObjectToString((Serializable) speedTestInfos);
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString(getKey(), strData);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<SpeedTestInfo> get() {
        try {
            String strData = getPreferences().getString(getKey(), null);
            return (List<SpeedTestInfo>)Utils.ObjectFromString(strData);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // A failed read returns null, which add treats as an empty history.
        return null;
    }

    public void add(SpeedTestInfo speedTestInfo) {

        if (speedTestInfo == null) return;

        List<SpeedTestInfo> speedTestInfos = get();

        if (speedTestInfos == null) {
            speedTestInfos = new ArrayList<>();
        }

        // Inserting at index 0 keeps the newest test first: adding C to [B, A] stores [C, B, A].
        speedTestInfos.add(0, speedTestInfo);

        set(speedTestInfos);
    }

    public void remove(SpeedTestInfo speedTestInfo) {

        if (speedTestInfo == null) return;

        List<SpeedTestInfo> speedTestInfos = get();

        if (speedTestInfos != null) {
            // Removes only the first element that equals speedTestInfo, and the list is written
            // back even when nothing matched.
            speedTestInfos.remove(speedTestInfo);
            set(speedTestInfos);
        }
    }
}
