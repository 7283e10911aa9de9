/*
 * Binds the main screen's views into MainActivity's fields by id, and clears them again in reset.
 * Each view is looked up with findRequiredView, so a layout missing any of the three ids makes
 * inject fail.
 */
package com.lantebex.speedtest.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.ui.common.NavigationDrawerActivity$$ViewInjector;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lantebex.speedtest.ui.main.MainActivity target, Object source) {
    // The parent class's view fields are filled first, then this class's three.
    NavigationDrawerActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.navigation_content_frame, "field 'mNavigationContentViewGroup'");
    target.mNavigationContentViewGroup = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.navigation_ad, "field 'mAdContainerView'");
    target.mAdContainerView = (ViewGroup) view;
  }

  public static void reset(com.lantebex.speedtest.ui.main.MainActivity target) {
    // Clears the parent's fields as well, in the same order that inject fills them.
    NavigationDrawerActivity$$ViewInjector.reset(target);

    target.mNavigationContentViewGroup = null;
    target.mDrawerLayout = null;
    target.mAdContainerView = null;
  }
}
