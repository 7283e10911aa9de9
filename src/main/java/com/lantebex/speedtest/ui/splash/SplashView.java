/*
 * Callbacks the presenter uses to report connection and load results.
 */
package com.lantebex.speedtest.ui.splash;

public interface SplashView {
    void onLoaded();

    void onErrorLoading();

    void onDisconnected();

    void onConnected();

}
