/*
 * ButterKnife binder for NavigationDrawerActivity's drawer views; it binds and clears the
 * ToolbarActivity fields first, then its own.
 */
package com.lantebex.speedtest.ui.common;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lantebex.speedtest.R;

public class NavigationDrawerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavigationDrawerActivity target, Object source) {
    ToolbarActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, and the cast
    // fails if the view has another type.
    view = finder.findRequiredView(source, R.id.navigation_drawer, "field 'mMenuContainer'");
    target.mMenuContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
  }

  public static void reset(NavigationDrawerActivity target) {
    ToolbarActivity$$ViewInjector.reset(target);
    target.mMenuContainer = null;
    target.mDrawerLayout = null;
  }
}
