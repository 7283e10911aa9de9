/*
 * Presenter contract of the main screen: loading ad configuration for display.
 */
package com.lantebex.speedtest.ui.main;

public interface MainActivityPresenter {
    void loadAdInfo();
}
