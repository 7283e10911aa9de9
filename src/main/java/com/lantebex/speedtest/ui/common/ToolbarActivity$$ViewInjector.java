/*
 * ButterKnife binder that sets ToolbarActivity's content container from navigation_content_frame
 * and clears it on reset.
 */
package com.lantebex.speedtest.ui.common;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lantebex.speedtest.R;

public class ToolbarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ToolbarActivity target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no such view.
    view = finder.findRequiredView(source, R.id.navigation_content_frame, "field 'mContentLayout'");
    target.mContentLayout = (ViewGroup) view;
  }

  public static void reset(ToolbarActivity target) {
    target.mContentLayout = null;
  }
}
