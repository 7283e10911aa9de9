/*
 * Splash screen actions: start or stop watching connectivity, and load server info.
 */
package com.lantebex.speedtest.ui.splash;

import android.content.Context;

public interface SplashPresenter {

    void checkConnection(Context context);

    void loadThings(Context context);

    void stopCheckingConnection(Context context);
}
