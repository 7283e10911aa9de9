/*
 * Binds the splash_text view into SplashActivity.mSplashTextView and clears it on reset.
 */
package com.lantebex.speedtest.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantebex.speedtest.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SplashActivity target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout lacks splash_text.
    view = finder.findRequiredView(source, R.id.splash_text, "field 'mSplashTextView'");
    target.mSplashTextView = (TextView) view;
  }

  public static void reset(SplashActivity target) {
    target.mSplashTextView = null;
  }
}
