/*
 * Declares the navigation operations a screen can ask its host for: starting activities with or
 * without a result, going up, and swapping fragments into containers.
 */
package com.lantebex.speedtest.ui.common.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface NavigationController {

    void navigateForResult(Class<? extends Activity> activityClass, Bundle params, int requestCode);

    void navigate(Class<? extends Activity> activityClass, Bundle params);

    void navigateUp();

    void replaceFragment(Fragment fragment, int container, boolean addToBackstack);
}
