/*
 * Connects callers to AvailableServerAPI: loading server info, reading its current ServerInfo and
 * publishing a TestResult all pass straight through to the API. The constructor registers an inner
 * callback on the API at once. That callback forwards received ServerInfo to whatever Callback is
 * later set through setCallback, and drops it while none is set.
 */
package com.lantebex.speedtest.domain.interactor;

import com.lantebex.speedtest.core.data.TestResult;
import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.domain.service.AvailableServerAPI;

import javax.inject.Inject;

public class ServerApiInteractor {

    public interface Callback{
        void onInfoReceived(ServerInfo serverInfo);
    }

    private AvailableServerAPI mServerApi;
    private Callback mCallback;

    @Inject
    public ServerApiInteractor(AvailableServerAPI loader){
        mServerApi = loader;
        mServerApi.setCallback(mServerLoaderCallback);
    }


    public void loadServerInfo(String serverType){
        mServerApi.loadAvailableServerInfo(serverType);
    }

    public ServerInfo getServerInfo(){
        return mServerApi.getServerInfo();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void publishResult(TestResult testResult) {
        mServerApi.publishResult(testResult);
    }

    private AvailableServerAPI.Callback mServerLoaderCallback = new AvailableServerAPI.Callback() {
        @Override
        public void onServerInfoReceived(ServerInfo serverInfo) {
            if (mCallback != null) {
                mCallback.onInfoReceived(serverInfo);
            }
        }
    };

}
