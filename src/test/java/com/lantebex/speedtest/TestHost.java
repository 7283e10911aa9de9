package com.lantebex.speedtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lantebex.speedtest.domain.service.SpeedtestApiService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests and StartApp: the stub server from stubs/ on this machine, the
 * service binding and network state the system would provide, and running the main looper.
 */
public final class TestHost {

    /** Where the stub server records the results it receives (its output: target/stub-server.log). */
    public static final File RESULTS = new File("target/stub-results.jsonl");

    /** The activity started last, driven as the system would: leaving, returning, rotating. */
    public static ActivityController<? extends Activity> sLastStarted;

    private TestHost() {
    }

    /**
     * Starts stubs/server/StubServer.java on the port of the lantebex.api.url setting, unless a
     * stub already answers there.
     */
    public static synchronized void startStubServer() throws Exception {
        int apiPort = URI.create(System.getProperty("lantebex.api.url")).getPort();
        if (listening(apiPort)) {
            return;
        }
        final Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/StubServer.java", String.valueOf(apiPort), "--geo", "40.4168,-3.7038",
                "--dfp", "pub-0000/unit-0001", "--results", RESULTS.getPath())
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!listening(apiPort)) {
            if (System.currentTimeMillis() > end || !stub.isAlive()) {
                throw new IllegalStateException("The stub server did not start");
            }
            Thread.sleep(100);
        }
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lets bindService reach the real SpeedtestApiService, as the system would.
     */
    public static void registerService() {
        Application app = RuntimeEnvironment.getApplication();
        SpeedtestApiService service = Robolectric.buildService(SpeedtestApiService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SpeedtestApiService.class), service.onBind(null));
    }

    /**
     * Makes the given network type (or none, for -1) the active one and delivers the broadcast.
     */
    public static void setNetwork(int type, int subtype) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; false when it still fails after the timeout.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Creates, starts and resumes the activity the intent names.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        sLastStarted = controller;
        return controller.get();
    }

    /**
     * Launches the app from the manifest's launcher activity, as a tap on its icon would, and
     * returns the screen the user then sees: the activity it opens, or the launcher activity
     * itself when it opens none in time.
     */
    public static <T extends Activity> T launch() throws Exception {
        return launch(15000);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(long timeoutMillis) throws Exception {
        startStubServer();
        registerService();
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        final Intent[] next = new Intent[1];
        if (!idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis)) {
            return (T) launcher;
        }
        T activity = start(next[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
