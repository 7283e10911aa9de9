package com.lantebex.speedtest.domain.service;

import com.lantebex.speedtest.core.data.TestResult;
import com.lantebex.speedtest.data.ServerInfo;

/**
 * Asks the web API for the server info of a connection type and publishes results to it.
 */
public interface AvailableServerAPI {

    interface Callback {
        /**
         * Null when the info could not be loaded.
         */
        void onServerInfoReceived(ServerInfo serverInfo);
    }

    void setCallback(Callback callback);

    void loadAvailableServerInfo(String connectionType);

    /**
     * The last info loaded, or null before one arrives.
     */
    ServerInfo getServerInfo();

    void publishResult(TestResult testResult);
}
