package com.lantebex.speedtest.domain.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lantebex.speedtest.domain.network.Connectivity;

/**
 * Tells one Callback whether the device is connected: the current state on every start, then each
 * change the system broadcasts. A single receiver is registered on the application context.
 */
public class AppConnectivityManager {

    public interface Callback {
        void onConnected();

        void onDisconnected();
    }

    private Callback mCallback;
    /**
     * The context of the last start. Only its stop unregisters, so a screen that stops after the
     * next one has started does not cut that one off.
     */
    private Context mOwner;
    private BroadcastReceiver mReceiver;

    public void start(Context context, Callback callback) {
        mCallback = callback;
        mOwner = context;
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    notifyState(receiverContext);
                }
            };
            context.getApplicationContext().registerReceiver(mReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        notifyState(context);
    }

    public void stop(Context context) {
        if (mReceiver != null && context == mOwner) {
            context.getApplicationContext().unregisterReceiver(mReceiver);
            mReceiver = null;
            mCallback = null;
            mOwner = null;
        }
    }

    public boolean isConnected(Context context) {
        return Connectivity.isConnected(context);
    }

    public String getConnectionType(Context context) {
        return Connectivity.getConnectionType(context).name();
    }

    private void notifyState(Context context) {
        if (mCallback != null) {
            if (isConnected(context)) {
                mCallback.onConnected();
            } else {
                mCallback.onDisconnected();
            }
        }
    }
}
