/*
 * Runs the splash flow. It forwards connectivity changes from ConnectivityInteractor to the view
 * and runs one server-info load at a time through ServerApiInteractor. mIsloading is the state
 * shared by loadThings and the server callback: it is set before a load starts and cleared when
 * the result arrives.
 */
package com.lantebex.speedtest.ui.splash;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.domain.interactor.ConnectivityInteractor;
import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;

import javax.inject.Inject;

public class SplashPresenterImpl implements SplashPresenter {

    private final SplashView mSplashView;
    private final ServerApiInteractor mServerInteractor;
    private final ConnectivityInteractor mConnectivityInteractor;
    /**
     * True from the start of a load until its callback runs, and a loadThings call in that window
     * does nothing.
     */
    private boolean mIsloading;

    private ServerApiInteractor.Callback mCallback = new ServerApiInteractor.Callback() {
        @Override
        public void onInfoReceived(ServerInfo info) {
            // A null info counts as a failed load, so the view shows the error text instead of
            // moving on.
            if (info != null) mSplashView.onLoaded();
            else mSplashView.onErrorLoading();
            // Cleared after either outcome, so a later reconnect can retry a failed load.
            mIsloading = false;
        }
    };

    private ConnectivityInteractor.Callback mConnectivityCallback = new ConnectivityInteractor.Callback() {
        @Override
        public void onConnected() {
            mSplashView.onConnected();
        }

        @Override
        public void onDisconnected() {
            mSplashView.onDisconnected();
        }
    };

    @Inject
    public SplashPresenterImpl(@NonNull SplashView view,
                               @NonNull ServerApiInteractor interactor,
                               @NonNull ConnectivityInteractor connectivityInteractor) {
        this.mServerInteractor = interactor;
        this.mConnectivityInteractor = connectivityInteractor;
        this.mSplashView = view;

    }

    @Override
    public void loadThings(Context context) {
        if (!mIsloading) {
            mIsloading = true;
            // The callback is set before loadServerInfo, so a result delivered during that call
            // still reaches this presenter.
            mServerInteractor.setCallback(mCallback);
            // The connection type is read at call time and passed to the load.
            mServerInteractor.loadServerInfo(mConnectivityInteractor.getConnectionType(context));
        }
    }

    @Override
    public void checkConnection(Context context) {
        mConnectivityInteractor.start(context, mConnectivityCallback);
    }

    @Override
    public void stopCheckingConnection(Context context) {
        mConnectivityInteractor.stop(context);
    }
}
