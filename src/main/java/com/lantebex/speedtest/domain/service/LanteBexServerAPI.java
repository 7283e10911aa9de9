/*
 * Loads server info asynchronously through Retrofit. getNodes is called with the credentials and a
 * ConnectionInfo; the answer is mapped to a ServerInfo, cached, and handed to the callback, while
 * a failure hands the callback null. Results are posted the same way, but no one is told the
 * outcome.
 */
package com.lantebex.speedtest.domain.service;

import com.lantebex.speedtest.core.data.ApiService;
import com.lantebex.speedtest.core.data.ApiServiceServerInfo;
import com.lantebex.speedtest.core.data.ConnectionInfo;
import com.lantebex.speedtest.core.data.TestResult;
import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.domain.mapper.Server2LogicMapper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * AvailableServerAPI over the Retrofit ApiService. The user id and password hash sent with every
 * call are settings: the system properties lantebex.api.user and lantebex.api.password.
 */
public class LanteBexServerAPI implements AvailableServerAPI {

    private final ApiService mApiService;
    private AvailableServerAPI.Callback mCallback;
    /**
     * Last successfully mapped info. A failed load does not clear it, so getServerInfo can return
     * an older answer after the callback got null.
     */
    private ServerInfo mServerInfo;

    public LanteBexServerAPI(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void setCallback(AvailableServerAPI.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void loadAvailableServerInfo(String connectionType) {
        // Returns at once; success or failure arrives later through the anonymous callback.
        mApiService.getNodes(getUserId(), getPasswordHash(), new ConnectionInfo(connectionType),
                new retrofit.Callback<ApiServiceServerInfo>() {
                    @Override
                    public void success(ApiServiceServerInfo apiServiceServerInfo, Response response) {
                        // Cached before notifying, so a callback that calls getServerInfo sees the
                        // new info.
                        mServerInfo = Server2LogicMapper.toServerInfo(apiServiceServerInfo);
                        notifyServerInfo(mServerInfo);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                        notifyServerInfo(null);
                    }
                });
    }

    private void notifyServerInfo(ServerInfo serverInfo) {
        // With no callback set the answer is dropped, though a success is still cached.
        if (mCallback != null) {
            mCallback.onServerInfoReceived(serverInfo);
        }
    }

    @Override
    public ServerInfo getServerInfo() {
        return mServerInfo;
    }

    @Override
    public void publishResult(TestResult testResult) {
        // Fire and forget: success is ignored and a failure is only printed, so a lost result is
        // not retried.
        mApiService.postResult(getUserId(), getPasswordHash(), testResult, new retrofit.Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * System.getProperty returns null when the property is not set.
     */
    private static String getUserId() {
        return System.getProperty("lantebex.api.user");
    }

    private static String getPasswordHash() {
        return System.getProperty("lantebex.api.password");
    }
}
