/*
 * Exercises the speed test and splash presenters directly, with hand-made fakes in place of the
 * screens and of the server-info API. The speed test presenter is built from real interactors over
 * a separate preferences file. A test either idles the main looper so the measuring service can
 * bind, or leaves it unbound on purpose. Screen counts and records what a presenter tells it. Api
 * hands back fixed server info, keeps the callback it is given, counts load requests and ignores
 * published results.
 */
package com.lantebex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;

import com.lantebex.speedtest.core.data.TestResult;
import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.interactor.LocateInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.domain.interactor.SpeedTestInteractor;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;
import com.lantebex.speedtest.domain.service.AppConnectivityManager;
import com.lantebex.speedtest.domain.service.AvailableServerAPI;
import com.lantebex.speedtest.domain.service.LocateUserManager;
import com.lantebex.speedtest.modules.DataModule;
import com.lantebex.speedtest.ui.speedtest.SpeedTestPresenterImpl;
import com.lantebex.speedtest.ui.speedtest.SpeedTestView;
import com.lantebex.speedtest.ui.splash.SplashPresenterImpl;
import com.lantebex.speedtest.ui.splash.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenters' rules: the speed test's choice of node, the splash's single load.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void unreachableNodeMovesToTheNextAndNoneLeftIsADisconnection() throws Exception {
        // The stub server and the registered service must be in place before the presenter binds,
        // or no node can be measured.
        TestHost.startStubServer();
        TestHost.registerService();
        Screen screen = new Screen();
        // The first node has nothing listening, the second is the stub, so reaching a connectivity
        // update proves the presenter moved on to the next node.
        SpeedTestPresenterImpl presenter = presenter(screen, new Api(servers("127.0.0.2", "127.0.0.1")));
        presenter.startSpeedTest(0);
        assertTrue(TestHost.idleUntil(() -> screen.actions.contains(SpeedTestInfo.ACTION_CONNECTIVITY), 5000));
        // Stopping here ends the real measurement before the looper runs it further.
        presenter.stopSpeedTest();
        assertEquals(0, screen.disconnections);

        Screen offline = new Screen();
        // With both nodes unreachable there is nothing left to try, so exactly one disconnection
        // must arrive and no update before it.
        presenter = presenter(offline, new Api(servers("127.0.0.2", "127.0.0.3")));
        presenter.startSpeedTest(0);
        assertTrue(TestHost.idleUntil(() -> offline.disconnections == 1, 5000));
        assertTrue(offline.actions.isEmpty());
    }

    @Test
    public void suiteStartedBeforeTheServiceIsBoundIsADisconnection() {
        Screen screen = new Screen();
        // No idle happens between construction and start, so the service connection has not
        // arrived and the start reports a disconnection at once.
        presenterBeforeBinding(screen, new Api(servers("127.0.0.1"))).startSpeedTest(0);
        assertEquals(1, screen.disconnections);
    }

    @Test
    public void splashLoadsOnceWhileALoadIsPending() {
        // Null server info makes the later callback a failed load.
        Api api = new Api(null);
        Screen screen = new Screen();
        SplashPresenterImpl presenter = new SplashPresenterImpl(screen, new ServerApiInteractor(api),
                new ConnectivityInteractor(new AppConnectivityManager()));
        presenter.loadThings(mApp);
        // The second call comes while the first load is still unanswered, so it must not start
        // another.
        presenter.loadThings(mApp);
        assertEquals(1, api.loads);

        // Answering with null ends the pending load as an error, after which a new load is
        // allowed.
        api.callback.onServerInfoReceived(null);
        assertEquals(1, screen.errors);
        presenter.loadThings(mApp);
        assertEquals(2, api.loads);
    }

    private SpeedTestPresenterImpl presenter(SpeedTestView view, AvailableServerAPI api) {
        SpeedTestPresenterImpl presenter = presenterBeforeBinding(view, api);
        // Lets the service connection arrive, as it does while the screen is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    /**
     * Builds the presenter with real interactors; history and settings go to keys in the "rules"
     * file, away from the app's own preferences.
     */
    private SpeedTestPresenterImpl presenterBeforeBinding(SpeedTestView view, AvailableServerAPI api) {
        SharedPreferences prefs = mApp.getSharedPreferences("rules", Context.MODE_PRIVATE);
        return new SpeedTestPresenterImpl(view,
                new SpeedTestInteractor(new DataModule().provideSpeedtestApiServiceManager(mApp)),
                new HistoryInteractor(new SpeedTestInfosPreference(prefs, "history")),
                new LocateInteractor(new LocateUserManager(mApp)),
                new ConnectivityInteractor(new AppConnectivityManager()),
                new ServerApiInteractor(api),
                new SettingsInteractor(new SettingsPreference(prefs, "settings")));
    }

    /**
     * Each host serves as both the node's name and its URL.
     */
    private static ServerInfo servers(String... hosts) {
        ServerInfo info = new ServerInfo();
        List<ServerInfo.Node> nodes = new ArrayList<>();
        for (String host : hosts) {
            ServerInfo.Node node = new ServerInfo.Node();
            node.setName(host);
            node.setUrl(host);
            nodes.add(node);
        }
        info.setNodes(nodes);
        return info;
    }

    /**
     * An API that answers with the given server info and counts its loads.
     */
    static class Api implements AvailableServerAPI {
        final ServerInfo info;
        /**
         * Kept so a test can answer a load later through it, as the splash test does.
         */
        Callback callback;
        /**
         * Counts load requests only; nothing is answered until a test calls the callback itself.
         */
        int loads;

        Api(ServerInfo info) {
            this.info = info;
        }

        @Override
        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void loadAvailableServerInfo(String connectionType) {
            loads++;
        }

        @Override
        public ServerInfo getServerInfo() {
            return info;
        }

        @Override
        public void publishResult(TestResult testResult) {
        }
    }

    /**
     * Records what the presenters tell their screens.
     */
    static class Screen implements SpeedTestView, SplashView {
        /**
         * The action of each update in arrival order; an empty list means updateInfo was never
         * called.
         */
        final List<Integer> actions = new ArrayList<>();
        int disconnections;
        int errors;

        @Override
        public void updateInfo(SpeedTestInfo info) {
            actions.add(info.getAction());
        }

        @Override
        public void onNetworkDisconnected() {
            disconnections++;
        }

        @Override
        public void onErrorLoading() {
            errors++;
        }

        @Override
        public void onActivityStarted() {
        }

        @Override
        public void onActivityStopped() {
        }

        @Override
        public void onNetworkConneted() {
        }

        @Override
        public void onUserLocated(Location location) {
        }

        @Override
        public void onUserLocationError(Throwable throwable) {
        }

        @Override
        public void onDownloadFinished(float speed) {
        }

        @Override
        public void onUploadFinished(float speed) {
        }

        @Override
        public void onLoaded() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnected() {
        }
    }
}
