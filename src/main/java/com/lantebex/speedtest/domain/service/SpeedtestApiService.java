/*
 * Runs each test on a fresh worker thread named speedtest, after interrupting the previous one.
 * The suite chains connectivity, ping, download and upload, sleeping between phases. Download and
 * upload start a second thread for the blocking ServerUtility call while the worker polls its
 * speed. Workers write into mInfo and post reports to a main-looper Handler, which drops reports
 * from any worker that is no longer current, so finishTest silences a stopped test. The server
 * address and ports must be set before a test starts.
 */
package com.lantebex.speedtest.domain.service;

import android.app.Service;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lantebex.speedtest.core.data.server.SpeedtestApiServiceInfo;
import com.lantebex.speedtest.core.domain.server.ServerUtility;
import com.lantebex.speedtest.core.domain.server.ServerUtilityImpl;
import com.lantebex.speedtest.domain.network.Connectivity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Measures the connection against the speed server the manager sets: connectivity, ping, download
 * and upload, one test at a time on a worker thread. Every report goes to the callback on the main
 * thread and carries the one SpeedtestApiServiceInfo of the run, with its action set to the phase.
 */
public class SpeedtestApiService extends Service {

    /**
     * How often a running download or upload reports its speed, in milliseconds.
     */
    private static final int REPORT_INTERVAL = 200;
    /**
     * Used for download and upload until startTestSuite sets the durations; single tests reuse
     * whatever durations are current.
     */
    private static final int DEFAULT_DURATION = 5000;

    /**
     * Event codes for report; each selects one callback method.
     */
    private static final int EVENT_INFO = 0;
    private static final int EVENT_DOWNLOAD_FINISHED = 1;
    private static final int EVENT_UPLOAD_FINISHED = 2;
    private static final int EVENT_CONNECTION_FAILED = 3;

    private final IBinder mBinder = new SpeedtestApiServiceBinder<>(this);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ServerUtility mServerUtility = new ServerUtilityImpl();

    private SpeedtestApiServiceCallback mCallback;
    /**
     * Written by the worker and read by the callback on the main thread. Only startTestSuite
     * replaces it, so single tests add to the info of the last suite.
     */
    private SpeedtestApiServiceInfo mInfo = new SpeedtestApiServiceInfo();
    /**
     * The thread of the running test. Reports from any other thread are dropped.
     */
    private Thread mWorker;

    private String mServerAddress;
    private int mDownloadPort;
    private int mUploadPort;
    private int mDownloadDuration = DEFAULT_DURATION;
    private int mUploadDuration = DEFAULT_DURATION;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setSpeedtestApiServiceListener(SpeedtestApiServiceCallback callback) {
        mCallback = callback;
    }

    public void setServerAddress(String serverAddress) {
        mServerAddress = serverAddress;
    }

    public void setDownloadPort(int downloadPort) {
        mDownloadPort = downloadPort;
    }

    public void setUploadPort(int uploadPort) {
        mUploadPort = uploadPort;
    }

    /**
     * Each single test replaces any running test through run, as startTestSuite does.
     */
    public void testConnectivity() {
        run(new Runnable() {
            @Override
            public void run() {
                checkConnectivity();
            }
        });
    }

    public void testPing() {
        run(new Runnable() {
            @Override
            public void run() {
                ping();
            }
        });
    }

    public void testDownload() {
        run(new Runnable() {
            @Override
            public void run() {
                measure(true);
            }
        });
    }

    public void testUpload() {
        run(new Runnable() {
            @Override
            public void run() {
                measure(false);
            }
        });
    }

    /**
     * Durations are in milliseconds. A failed connectivity check ends the suite.
     */
    public void startTestSuite(final int delayBetweenTest, int downloadDuration, int uploadDuration) {
        // Stored before the worker starts, so measure reads the new durations.
        mDownloadDuration = downloadDuration;
        mUploadDuration = uploadDuration;
        // A new info for each suite, so logs and results of an earlier run do not carry over.
        mInfo = new SpeedtestApiServiceInfo();
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the server is unreachable, the callback has been sent
                    // onConnectionFailed and no finished report follows.
                    if (!checkConnectivity()) {
                        return;
                    }
                    // An interrupt from finishTest during any sleep ends the suite through the
                    // catch below.
                    Thread.sleep(delayBetweenTest);
                    ping();
                    Thread.sleep(delayBetweenTest);
                    measure(true);
                    Thread.sleep(delayBetweenTest);
                    measure(false);
                    Thread.sleep(delayBetweenTest);
                    // Reached only when every phase ran without an interrupt.
                    report(EVENT_INFO, SpeedtestApiServiceInfo.ACTION_FINISHED);
                } catch (InterruptedException e) {
                    // finishTest stopped the suite.
                }
            }
        });
    }

    /**
     * Clearing mWorker makes report drop anything the old thread still posts, even while that
     * thread keeps running.
     */
    public void finishTest() {
        if (mWorker != null) {
            mWorker.interrupt();
            mWorker = null;
        }
    }

    public boolean isLoading() {
        return mWorker != null && mWorker.isAlive();
    }

    /**
     * Re-sends the state of a running test to a client that has just attached.
     */
    public void notifyStatusOnAttach() {
        if (isLoading() && mCallback != null) {
            mCallback.onInfoReceived(mInfo);
        }
    }

    private void run(Runnable test) {
        // Stops the running test first, so at most one worker is current at any time.
        finishTest();
        mWorker = new Thread(test, "speedtest");
        mWorker.start();
    }

    private boolean checkConnectivity() {
        NetworkInfo networkInfo = Connectivity.getNetworkInfo(this);
        // Connection type, internal IP and detail are filled in before the reachability check, so
        // they are set even when the check fails.
        mInfo.setConnectionType(Connectivity.getConnectionType(this));
        mInfo.setInternalIP(Connectivity.getInternalIpAddress());
        // The detail is the Wi-Fi SSID on Wi-Fi, otherwise the network subtype name, or null when
        // there is no network info.
        mInfo.setConnectionDetail(Connectivity.isConnectedWifi(this) ? Connectivity.getWifiSSID(this)
                : networkInfo != null ? networkInfo.getSubtypeName() : null);
        if (!mServerUtility.isServerAvailable(mServerAddress, mDownloadPort, ServerUtilityImpl.SOCKET_READ)) {
            report(EVENT_CONNECTION_FAILED, SpeedtestApiServiceInfo.ACTION_CONNECTIVITY);
            return false;
        }
        report(EVENT_INFO, SpeedtestApiServiceInfo.ACTION_CONNECTIVITY);
        return true;
    }

    private void ping() {
        mInfo.setPing(mServerUtility.ping(mServerAddress));
        report(EVENT_INFO, SpeedtestApiServiceInfo.ACTION_PING);
    }

    /**
     * Runs the download or upload test for its duration and reports the speed (bytes per second)
     * every REPORT_INTERVAL, appending it to the log, with the elapsed share of the duration.
     */
    private void measure(final boolean download) {
        final int duration = download ? mDownloadDuration : mUploadDuration;
        final int action = download ? SpeedtestApiServiceInfo.ACTION_DOWNLOAD : SpeedtestApiServiceInfo.ACTION_UPLOAD;
        // Copy-on-write because the worker appends while the main thread may read the same list
        // through the info.
        List<Float> log = new CopyOnWriteArrayList<>();
        if (download) {
            mInfo.setDownloadLog(log);
            // Reset so the first poll does not show the speed left by the previous test.
            mServerUtility.setDownloadSpeed(0);
        } else {
            mInfo.setUploadLog(log);
            mServerUtility.setUploadSpeed(0);
        }
        // The blocking transfer runs on its own thread, so this worker can poll the speed while it
        // runs.
        Thread test = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (download) {
                        mServerUtility.downloadTest(mServerAddress, mDownloadPort, duration);
                    } else {
                        mServerUtility.uploadTest(mServerAddress, mUploadPort, duration);
                    }
                } catch (IOException e) {
                    // A failed transfer ends the thread; the loop then stops and the finished
                    // event is still reported.
                    e.printStackTrace();
                }
            }
        });
        long start = System.currentTimeMillis();
        test.start();
        try {
            while (test.isAlive()) {
                // Waits up to REPORT_INTERVAL or until the transfer ends, so one last reading is
                // taken after it finishes.
                test.join(REPORT_INTERVAL);
                // Elapsed share capped at 1: with a duration of 5000, 1000 ms elapsed gives 0.2
                // and 5400 ms gives 1.0.
                float percent = Math.min(1f, (System.currentTimeMillis() - start) / (float) duration);
                float speed = download ? mServerUtility.getDownloadSpeed() : mServerUtility.getUploadSpeed();
                log.add(speed);
                if (download) {
                    mInfo.setDownloadSpeed(speed);
                    mInfo.setDownloadPercent(percent);
                } else {
                    mInfo.setUploadSpeed(speed);
                    mInfo.setUploadPercent(percent);
                }
                report(EVENT_INFO, action);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the suite's next sleep throws and the suite ends.
            Thread.currentThread().interrupt();
            return;
        }
        report(download ? EVENT_DOWNLOAD_FINISHED : EVENT_UPLOAD_FINISHED, action);
    }

    /**
     * The info is handed over with the action of the phase that reports, even when the worker has
     * moved on by the time the main thread delivers it.
     */
    private void report(final int event, final int action) {
        // The posting thread is captured here because the delivery check must compare against it,
        // not against the main thread.
        final Thread worker = Thread.currentThread();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops the report when no client is attached, or when finishTest or a newer test
                // has replaced the posting worker.
                if (mCallback == null || worker != mWorker) {
                    return;
                }
                mInfo.setAction(action);
                switch (event) {
                    case EVENT_INFO:
                        mCallback.onInfoReceived(mInfo);
                        break;
                    case EVENT_DOWNLOAD_FINISHED:
                        mCallback.onDownloadFinished(mInfo);
                        break;
                    case EVENT_UPLOAD_FINISHED:
                        mCallback.onUploadFinished(mInfo);
                        break;
                    case EVENT_CONNECTION_FAILED:
                        mCallback.onConnectionFailed();
                        break;
                }
            }
        });
    }
}
