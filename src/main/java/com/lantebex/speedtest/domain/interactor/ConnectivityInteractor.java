/*
 * Wraps AppConnectivityManager so a caller receives connection events through its own Callback.
 * start stores the caller's callback and registers an inner forwarding callback with the manager;
 * stop only stops the manager and leaves the stored callback in place. isConnected registers the
 * same forwarding callback before asking for the state, so calling it also starts event delivery.
 */
package com.lantebex.speedtest.domain.interactor;

import android.content.Context;

import com.lantebex.speedtest.domain.service.AppConnectivityManager;

import javax.inject.Inject;

public class ConnectivityInteractor {
    public interface Callback{
        void onConnected();
        void onDisconnected();
    }

    private final AppConnectivityManager mAppConnectivityManager;
    private Callback mCallback;

    @Inject
    public ConnectivityInteractor(AppConnectivityManager appConnectivityManager){
        mAppConnectivityManager = appConnectivityManager;
    }

    public void start(Context context, Callback callback){
        mCallback = callback;
        mAppConnectivityManager.start(context, mAppConnectivityCallback);
    }


    /**
     * Forwards each event to the caller's callback and drops it while none has been set through
     * start.
     */
    private AppConnectivityManager.Callback mAppConnectivityCallback = new AppConnectivityManager.Callback() {
        @Override
        public void onConnected() {
            if(mCallback != null){
                mCallback.onConnected();
            }
        }

        @Override
        public void onDisconnected() {
            if(mCallback != null){
                mCallback.onDisconnected();
            }
        }
    };

    public void stop(Context context){
        mAppConnectivityManager.stop(context);
    }

    public String getConnectionType(Context context) {
        return mAppConnectivityManager.getConnectionType(context);
    }

    public boolean isConnected(Context context) {
        mAppConnectivityManager.start(context, mAppConnectivityCallback);
        return mAppConnectivityManager.isConnected(context);
    }
}
