/*
 * Checks, below the screens, the rules the app's data layer keeps. These cover the string
 * serialization behind the stored settings, the defaults when nothing is stored, the
 * byte-to-megabit conversion, the newest-first history, and how the active network maps to a
 * connection type. Others check the mapping of the server's JSON answer into ServerInfo and of a
 * measurement into the result sent back. Each test uses its own preferences file rather than the
 * app's, so stored history and settings here do not meet those of the app tests.
 */
package com.lantebex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.lantebex.speedtest.core.data.ApiServiceServerInfo;
import com.lantebex.speedtest.core.data.TestResult;
import com.lantebex.speedtest.core.data.server.ConnectionType;
import com.lantebex.speedtest.core.data.server.SpeedtestApiServiceInfo;
import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.data.Settings;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.mapper.Logic2ServerMapper;
import com.lantebex.speedtest.domain.mapper.Server2LogicMapper;
import com.lantebex.speedtest.domain.network.Connectivity;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

/**
 * The rules the stored data, the units and the mappings rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final SharedPreferences mPrefs = mContext.getSharedPreferences("rules", Context.MODE_PRIVATE);

    @Test
    public void serializationRoundTripsAndNothingStoredGivesTheDefaults() throws Exception {
        // Settings take their durations in seconds: Settings(3, 7) reports 3 s download and 7000
        // ms upload after a round trip.
        Settings restored = (Settings) Utils.ObjectFromString(Utils.ObjectToString(new Settings(3, 7)));
        assertEquals(3, restored.getDownloadTestDuration());
        assertEquals(7000, restored.getUploadTestDurationMilis());
        try {
            // A null string is not treated as empty; it must raise IOException.
            Utils.ObjectFromString(null);
            fail();
        } catch (IOException expected) {
        }
        // An empty preferences file yields the five-second defaults for settings, but null, not an
        // empty list, for history.
        Settings defaults = new SettingsPreference(mPrefs, "settings").get();
        assertEquals(5, defaults.getDownloadTestDuration());
        assertEquals(5, defaults.getUploadTestDuration());
        assertNull(new SpeedTestInfosPreference(mPrefs, "history").get());
    }

    @Test
    public void speedsAreShownInMegabits() {
        // Megabits are bytes times 8 over a million: 1,000,000 bytes gives 8, and 312,500 bytes
        // gives 2.5, formatted as "2.50".
        assertEquals(8f, Utils.bytesToMegaBits(1000000f), 1e-6f);
        assertEquals("2.50", Utils.bytesToMegaBitsString(312500f));
    }

    @Test
    public void historyKeepsNewestFirstAndRemovesByDate() {
        SpeedTestInfosPreference history = new SpeedTestInfosPreference(mPrefs, "history");
        // Each add goes to the front, so dates 1, 2, 3 are stored as 3, 2, 1.
        history.add(info(1));
        history.add(info(2));
        history.add(info(3));
        // A new object that has only date 2 removes the stored entry with that date, so removal
        // matches by date and not by identity.
        history.remove(info(2));
        List<SpeedTestInfo> stored = history.get();
        assertEquals(2, stored.size());
        assertEquals(3, stored.get(0).getDate());
        assertEquals(1, stored.get(1).getDate());
    }

    @Test
    public void connectionTypeFollowsTheActiveNetwork() {
        TestHost.setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(ConnectionType.WIFI, Connectivity.getConnectionType(mContext));
        TestHost.setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(ConnectionType.LTE, Connectivity.getConnectionType(mContext));
        // A mobile network type without its own constant, here NR, falls back to plain MOBILE.
        TestHost.setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(ConnectionType.MOBILE, Connectivity.getConnectionType(mContext));
        // With no active network the type still reads MOBILE, so isConnected must be asked
        // separately.
        TestHost.setNetwork(-1, 0);
        assertEquals(ConnectionType.MOBILE, Connectivity.getConnectionType(mContext));
        assertFalse(Connectivity.isConnected(mContext));
    }

    @Test
    public void serverInfoIsMappedFromTheApiAnswer() {
        Gson gson = new Gson();
        ServerInfo info = Server2LogicMapper.toServerInfo(gson.fromJson("{\"ip\":\"external\","
                + "\"nodes\":[{\"name\":\"a\",\"url\":\"host-a\"},{\"name\":\"b\",\"url\":\"host-b\"}],"
                + "\"geo\":{\"latitude\":1.5,\"longitude\":-2.5},\"dfp\":{\"ad_unit_id\":\"unit\",\"pub_id\":\"pub\"}}",
                ApiServiceServerInfo.class));
        assertEquals("external", info.getIp());
        assertEquals(2, info.getNodes().size());
        assertEquals("b", info.getNodes().get(1).getName());
        assertEquals("host-b", info.getNodes().get(1).getUrl());
        assertEquals(-2.5, info.getGeo().getLongitude(), 0);
        assertEquals("unit", info.getDfp().getAd_unit_id());
        assertEquals("pub", info.getDfp().getPub_id());

        // Parts missing from the answer map to null rather than empty values, and a null answer
        // maps to null.
        ServerInfo bare = Server2LogicMapper.toServerInfo(gson.fromJson("{\"ip\":\"external\"}", ApiServiceServerInfo.class));
        assertNull(bare.getNodes());
        assertNull(bare.getGeo());
        assertNull(bare.getDfp());
        assertNull(Server2LogicMapper.toServerInfo(null));
    }

    @Test
    public void measurementsMapToTheScreenAndTheResultInMegabits() {
        SpeedtestApiServiceInfo measured = new SpeedtestApiServiceInfo();
        measured.setAction(SpeedtestApiServiceInfo.ACTION_UPLOAD);
        measured.setDownloadSpeed(1250000f);
        measured.setUploadSpeed(125000f);
        measured.setPing(20f);
        measured.setConnectionType(ConnectionType.LTE);
        SpeedTestInfo info = Server2LogicMapper.toSpeedTestInfo(measured, null);
        assertEquals(SpeedTestInfo.ACTION_UPLOAD, info.getAction());
        // A null measurement gives null even when a previous SpeedTestInfo is passed in.
        assertNull(Server2LogicMapper.toSpeedTestInfo(null, info));

        TestResult result = Logic2ServerMapper.toTestResult(info);
        // The result is sent in megabits: 1,250,000 bytes/s becomes 10 and 125,000 becomes 1,
        // while ping passes through unchanged and the connection type goes as its name.
        assertEquals(10f, result.down, 1e-4f);
        assertEquals(1f, result.up, 1e-4f);
        assertEquals(20f, result.ping, 0f);
        assertEquals("LTE", result.connection_type);
    }

    private static SpeedTestInfo info(long date) {
        SpeedTestInfo info = new SpeedTestInfo();
        info.setDate(date);
        return info;
    }
}
