/*
 * Robolectric tests of the services the screens rest on: SpeedtestApiServiceManager's binding and
 * suite control, AppConnectivityManager's routing of network changes, and LocateUserManager's
 * result or error. A single Recorder implements every callback interface and counts or keeps what
 * arrives. Each test asserts on its fields after idling the main looper or polling with
 * TestHost.idleUntil.
 */
package com.lantebex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lantebex.speedtest.core.data.server.SpeedtestApiServiceInfo;
import com.lantebex.speedtest.domain.service.AppConnectivityManager;
import com.lantebex.speedtest.domain.service.LocateUserManager;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceCallback;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceNotBoundException;
import com.lantebex.speedtest.modules.DataModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * The rules of the engine and the device services the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void callsBeforeTheServiceIsBoundThrowAndStartBinding() {
        // No service is registered with the shadow application here, so the call finds the manager
        // unbound.
        SpeedtestApiServiceManager manager = new SpeedtestApiServiceManager(mApp);
        try {
            manager.testPing();
            fail();
        } catch (SpeedtestApiServiceNotBoundException expected) {
        }
        // The failed call still leaves one bindService connection behind.
        assertEquals(1, shadowOf(mApp).getBoundServiceConnections().size());
    }

    @Test
    public void suiteStopsAtAnUnreachableServerAndOnFinishTest() throws Exception {
        // The stub server answers the API, and registerService lets bindService reach a real
        // SpeedtestApiService.
        TestHost.startStubServer();
        TestHost.registerService();
        SpeedtestApiServiceManager manager = new DataModule().provideSpeedtestApiServiceManager(mApp);
        Recorder recorder = new Recorder();
        manager.attach(recorder);
        // Binding completes on the main looper, so the looper is idled before the first suite
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        manager.setServerAddress("127.0.0.2");
        manager.startTestSuite(0, 1000, 1000);
        assertTrue(TestHost.idleUntil(() -> recorder.failures == 1, 5000));
        assertTrue(recorder.actions.isEmpty());

        manager.setServerAddress("127.0.0.1");
        manager.startTestSuite(0, 1000, 1000);
        // Waits up to 10 s for the download phase to report before stopping the suite.
        assertTrue(TestHost.idleUntil(() -> recorder.actions.contains(SpeedtestApiServiceInfo.ACTION_DOWNLOAD), 10000));
        manager.finishTest();
        assertFalse(manager.isLoading());
        int reports = recorder.actions.size();
        // A real 2.5 s sleep, then an idle to deliver anything posted meanwhile, checks that no
        // report arrives after finishTest.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reports, recorder.actions.size());
    }

    @Test
    public void connectivityListensForTheLastScreenThatStarted() {
        AppConnectivityManager manager = new AppConnectivityManager();
        Context first = new ContextWrapper(mApp);
        Context second = new ContextWrapper(mApp);
        Recorder firstScreen = new Recorder();
        Recorder secondScreen = new Recorder();
        manager.start(first, firstScreen);
        manager.start(second, secondScreen);
        // Starting the second screen reports the current state to it once, as connected.
        assertEquals(1, secondScreen.connected);
        manager.stop(first);

        // Once the first screen has stopped, losing the network reaches only the second screen,
        // and firstScreen.disconnected stays 0.
        TestHost.setNetwork(-1, 0);
        assertEquals(1, secondScreen.disconnected);
        manager.stop(second);
        // A second stop for the same context must be harmless. Once stopped, the screen gets no
        // onConnected from the reconnect, so its count stays 1.
        manager.stop(second);
        TestHost.setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(1, secondScreen.connected);
        assertEquals(0, firstScreen.disconnected);
    }

    @Test
    public void locatingGivesTheFirstFixOrAnError() {
        LocationManager locationManager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        LocateUserManager manager = new LocateUserManager(mApp);
        Recorder recorder = new Recorder();

        // First run: a simulated GPS fix within the 5000 ms timeout reaches onLocated after the
        // looper is idled.
        manager.start(5000, recorder);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.39);
        fix.setLongitude(2.17);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(41.39, recorder.location.getLatitude(), 0);

        manager.start(5000, recorder);
        // Second run: 5001 ms of looper time with no fix passes the 5000 ms timeout, so onError
        // gets a TimeoutException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        assertTrue(recorder.error instanceof TimeoutException);

        for (String provider : locationManager.getAllProviders()) {
            shadowOf(locationManager).setProviderEnabled(provider, false);
        }
        // Third run: with every provider disabled, the error arrives during start itself, since
        // the assertion follows without idling.
        manager.start(5000, recorder);
        assertTrue(recorder.error instanceof IllegalStateException);
    }

    /**
     * Records what the engine and the device services report.
     */
    static class Recorder implements SpeedtestApiServiceCallback, AppConnectivityManager.Callback,
            LocateUserManager.OnLocateListener {
        /**
         * Action codes of every info report, in arrival order.
         */
        final List<Integer> actions = new ArrayList<>();
        /**
         * Counts of onConnectionFailed, onConnected and onDisconnected calls.
         */
        int failures;
        int connected;
        int disconnected;
        Location location;
        Throwable error;

        @Override
        public void onInfoReceived(SpeedtestApiServiceInfo info) {
            actions.add(info.getAction());
        }

        @Override
        public void onDownloadFinished(SpeedtestApiServiceInfo info) {
        }

        @Override
        public void onUploadFinished(SpeedtestApiServiceInfo info) {
        }

        @Override
        public void onConnectionFailed() {
            failures++;
        }

        @Override
        public void onConnected() {
            connected++;
        }

        @Override
        public void onDisconnected() {
            disconnected++;
        }

        @Override
        public void onLocated(Location location) {
            this.location = location;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }
}
