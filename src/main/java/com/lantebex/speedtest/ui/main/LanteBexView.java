/*
 * Callbacks a presenter uses to drive the main screen: show or hide an ad, switch the content
 * screen, or close the drawer.
 */
package com.lantebex.speedtest.ui.main;

import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.data.SpeedTestInfo;

public interface LanteBexView {
    void showAd(ServerInfo.Dfp dfp);

    void goToSpeedTest();
    void goToHistory();
    void goToHistoryDetail(SpeedTestInfo detail);
    void goToSettings();
    void goToAbout();
    void closeNavigationDrawer();
}
