/*
 * Drives the speed-test screen: it picks a server node, starts test runs through
 * SpeedTestInteractor, and turns the interactor's callbacks into view updates. When a run
 * finishes, it fills in the IP, server name and coordinates, stores the result in history and
 * publishes it through ServerApiInteractor. A failed connection marks the node unreachable and
 * retries with the next node. Location, current node and retry delay are shared between the
 * callbacks and the public methods, and saveState and restoreState carry the first two across a
 * Bundle.
 */
package com.lantebex.speedtest.ui.speedtest;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.data.Settings;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.HistoryInteractor;
import com.lantebex.speedtest.domain.interactor.LocateInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.domain.interactor.SpeedTestInteractor;
import com.lantebex.speedtest.domain.mapper.Logic2ServerMapper;
import com.lantebex.speedtest.domain.presenter.SpeedTestPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SpeedTestPresenterImpl implements SpeedTestPresenter {

    /**
     * Bundle keys used by saveState and restoreState; the fully qualified prefix keeps them from
     * clashing with other entries in the same Bundle.
     */
    private static final String KEY_LOCATION = "com.lantebex.speedtest.ui.speedtest.SpeedTestPresenterImpl.KEY_LOCATION";
    private static final String KEY_NODE = "com.lantebex.speedtest.ui.speedtest.SpeedTestPresenterImpl.KEY_NODE";

    /**
     * Cached result of locateUser; null means the user has to be located again.
     */
    Location mLocation;

    /**
     * Node the current test runs against; null makes getServerNode choose one on the next start.
     */
    ServerInfo.Node mNode;

    /**
     * Holds nodes that failed to connect, so getServerNode skips them. The list is never cleared
     * and is not written by saveState.
     */
    List<ServerInfo.Node> mUnreachableNodes = new ArrayList<>();

    /**
     * Kept from the last startSpeedTest so that a retry after onConnectionFailed uses the same
     * delay.
     */
    int mDelaybetweenTest;

    LocateInteractor.Callback mLocateInteractorCallback = new LocateInteractor.Callback() {
        @Override
        public void onUserLocated(Location location) {
            mLocation = location;
            mSpeedTestView.onUserLocated(location);
        }

        @Override
        public void onError(Throwable throwable) {
            // Clearing the cache makes the next locateUser call ask the interactor again instead
            // of replaying an old location.
            mLocation = null;
            mSpeedTestView.onUserLocationError(throwable);
        }
    };

    private final SpeedTestView mSpeedTestView;
    private final SpeedTestInteractor mSpeedTestInteractor;
    private final HistoryInteractor mHistoryInteractor;
    private final LocateInteractor mLocateInteractor;
    private final ConnectivityInteractor mConnectivityInteractor;
    private final ServerApiInteractor mServerApiInteractor;
    private final SettingsInteractor mSettingsInteractor;

    private SpeedTestInteractor.Callback mSpeedTestInteractorCallback = new SpeedTestInteractor.Callback() {

        @Override
        public void onInfoReceived(SpeedTestInfo info) {
            // Nothing happens for a null info, and every non-null info reaches updateInfo, whether
            // the run has finished or not.
            if (info != null && mSpeedTestView != null) {
                int state = info.getAction();
                if (state == SpeedTestInfo.ACTION_FINISHED) {
                    ServerInfo server = mServerApiInteractor.getServerInfo();
                    if (server != null) {
                        info.setExternalIP(server.getIp());
                    }
                    if (mNode != null) {
                        info.setServerName(mNode.getName());
                    }
                    // The device location is used only when both coordinates are non-zero. For
                    // example, latitude 0.0 with longitude 12.5 fails the check, and the server's
                    // geo coordinates are used instead when server info exists.
                    if (mLocation != null && mLocation.getLongitude() != 0 && mLocation.getLatitude() != 0) {
                        info.setLongitude(mLocation.getLongitude());
                        info.setLatitude(mLocation.getLatitude());
                    } else if (server != null) {
                        info.setLongitude(server.getGeo().getLongitude());
                        info.setLatitude(server.getGeo().getLatitude());
                    }
                    if (mHistoryInteractor != null) {
                        // The timestamp is set just before saving, so the history entry records
                        // when the run ended.
                        info.setDate(System.currentTimeMillis());
                        mHistoryInteractor.addTest(info);
                    }
                    if (mSpeedTestInteractor != null) {
                        // finishTest runs before the result is published and before the view
                        // receives the finished info.
                        mSpeedTestInteractor.finishTest();
                    }
                    publishResult(info);
                }
                mSpeedTestView.updateInfo(info);
            }
        }

        @Override
        public void onDownloadFinished(SpeedTestInfo info) {
            if(mSpeedTestView !=null) {
                // The raw download speed goes through Utils.bytesToMegaBits before the view
                // receives it.
                mSpeedTestView.onDownloadFinished(Utils.bytesToMegaBits(info.getDownloadSpeed()));
            }
        }

        @Override
        public void onUploadFinished(SpeedTestInfo info) {
            if(mSpeedTestView !=null) {
                mSpeedTestView.onUploadFinished(Utils.bytesToMegaBits(info.getUploadSpeed()));
            }
        }

        @Override
        public void onConnectionFailed() {
            // The indexOf check keeps duplicates out of the list. Clearing mNode makes
            // getServerNode pick the next node. When no node is left, startSpeedTest reports a
            // network disconnection.
            if (mUnreachableNodes.indexOf(mNode) < 0)
                mUnreachableNodes.add(mNode);
            mNode = null;
            // The restart reuses the delay stored by the last startSpeedTest.
            startSpeedTest(mDelaybetweenTest);
        }

    };

    private ConnectivityInteractor.Callback mConnectivityCallback = new ConnectivityInteractor.Callback() {
        @Override
        public void onConnected() {
            mSpeedTestView.onNetworkConneted();
        }

        @Override
        public void onDisconnected() {
            mSpeedTestView.onNetworkDisconnected();
        }
    };

    @Inject
    public SpeedTestPresenterImpl(SpeedTestView view,
                                  SpeedTestInteractor speedTestInteractor,
                                  HistoryInteractor historyInteractor,
                                  LocateInteractor locateInteractor,
                                  ConnectivityInteractor connectivityInteractor,
                                  ServerApiInteractor serverLoaderInteractor,
                                  SettingsInteractor settingsInteractor) {
        mHistoryInteractor = historyInteractor;
        mLocateInteractor = locateInteractor;
        mConnectivityInteractor = connectivityInteractor;
        mServerApiInteractor = serverLoaderInteractor;
        mSpeedTestView = view;
        mSpeedTestInteractor = speedTestInteractor;
        mSettingsInteractor = settingsInteractor;

        // Attaching here lets results reach the presenter from construction on; onActivityStart
        // attaches the same callback again after a stop.
        mSpeedTestInteractor.attachToServiceManager(mSpeedTestInteractorCallback);
    }


    @Override
    public void saveState(Bundle state) {
        // putParcelable needs both values to be Parcelable; a null location or node is stored as
        // null.
        state.putParcelable(KEY_LOCATION, mLocation);
        state.putParcelable(KEY_NODE, mNode);
    }

    @Override
    public void restoreState(Bundle state) {
        // Missing keys give null, which makes locateUser locate again and getServerNode choose a
        // node afresh.
        mLocation = state.getParcelable(KEY_LOCATION);
        mNode = state.getParcelable(KEY_NODE);
    }

    @Override
    public void checkConnectivity(Context context) {

        // Reports an offline state right away, then registers the callback for later changes until
        // release stops it.
        if (!mConnectivityInteractor.isConnected(context)) {
            mSpeedTestView.onNetworkDisconnected();
        }
        mConnectivityInteractor.start(context, mConnectivityCallback);
    }

    @Override
    public void locateUser() {
        if (mLocation == null) {
            mLocateInteractor.locateUser(mLocateInteractorCallback);
        } else {
            mSpeedTestView.onUserLocated(mLocation);
        }
    }

    @Override
    public void startSpeedTest(int delaybetweenTest) {

        // Stored before node selection so that later retries use the same delay.
        mDelaybetweenTest = delaybetweenTest;
        ServerInfo.Node node = getServerNode();
        if (node != null) {
            Settings settings = mSettingsInteractor.getSettings();
            mSpeedTestInteractor.setServerAddress(node.getUrl());
            mSpeedTestInteractor.startTestSuite(delaybetweenTest,
                    settings.getDownloadTestDurationMilis(),
                    settings.getUploadTestDurationMilis());
        } else {
            // Reached when server info is missing, when reading the node list throws, or when
            // every node is marked unreachable; in each case the view is told the network is down.
            mSpeedTestView.onNetworkDisconnected();
        }
    }

    @Override
    public void stopSpeedTest() {
        mSpeedTestInteractor.finishTest();
    }

    // Picks the first server node not yet marked unreachable, keeping the current one if set.
    private ServerInfo.Node getServerNode() {
        if (mNode == null) {
            ServerInfo server = mServerApiInteractor.getServerInfo();
            if (server != null) {
                // Any exception while reading nodes, including a null list failing in the for-each
                // loop, is printed and leaves mNode null.
                try {
                    List<ServerInfo.Node> nodes = server.getNodes();
                    for (ServerInfo.Node node : nodes) {
                        // indexOf compares with equals. With nodes A, B and C and only A
                        // unreachable, the loop picks B.
                        if (mUnreachableNodes.indexOf(node) < 0) {
                            mNode = node;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mNode;
    }

    @Override
    public void onActivityStart() {
        mSpeedTestInteractor.attachToServiceManager(mSpeedTestInteractorCallback);
    }

    @Override
    public void onActivityStop() {
        // Pairs with onActivityStart, which attaches the callback again when the screen returns.
        mSpeedTestInteractor.detachFromServiceManager();
    }

    @Override
    public void destroy() {
        mSpeedTestInteractor.detachFromServiceManager();
    }

    @Override
    public void release(Context context) {
        // Stops the two interactors started by checkConnectivity and locateUser.
        mConnectivityInteractor.stop(context);
        mLocateInteractor.stop();
    }

    @Override
    public void publishResult(SpeedTestInfo info) {
        // Logic2ServerMapper converts the info into the result type ServerApiInteractor sends;
        // onInfoReceived calls this once a run finishes.
        mServerApiInteractor.publishResult(Logic2ServerMapper.toTestResult(info));
    }
}
