/*
 * Binds SpeedTestFragment's view fields to views found in source by resource id, and clears them
 * again. inject looks up each of the twelve ids with findRequiredView, whose description string
 * names the field (and handler) for the failure message when a view is absent. It stores each view
 * on target, cast to TextView where the field needs it, and attaches a click handler to the start
 * view that calls onStartTestClicked. reset nulls the same twelve fields, so inject must run again
 * before the fragment uses them.
 */
package com.lantebex.speedtest.ui.speedtest;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantebex.speedtest.R;

/**
 * A injector for the SpeedTestFragment view elements. It binds each view
 * field and click handler with generated code instead of reflection.
 */
@SuppressWarnings("unchecked")
public class SpeedTestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lantebex.speedtest.ui.speedtest.SpeedTestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_speedometer_view, "field 'mSpeedometerView'");
    target.mSpeedometerView = view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_start_test_view, "field 'mStartSpeedTestView' and method 'onStartTestClicked'");
    target.mStartSpeedTestView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onStartTestClicked once rather than starting two runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStartTestClicked();
        }
      });
    target.mPingView = (android.widget.TextView) finder.findRequiredView(source, R.id.fragment_speedtest_speedometer_ping_textview, "field 'mPingView'");
    view = finder.findRequiredView(source, R.id.fragment_speedtest_speedometer_download_textview, "field 'mDownloadView'");
    target.mDownloadView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_speedometer_upload_textview, "field 'mUploadView'");
    target.mUploadView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_speedometer_download_chart, "field 'mDownloadChartView'");
    target.mDownloadChartView = view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_speedometer_upload_chart, "field 'mUploadChartView'");
    target.mUploadChartView = view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_progress_container, "field 'mProgressContainer'");
    target.mProgressContainer = view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_progress_view, "field 'mProgressView'");
    target.mProgressView = view;
    target.mServerTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.fragment_speedtest_server_textview, "field 'mServerTextView'");
    view = finder.findRequiredView(source, R.id.fragment_speedtest_error_textview, "field 'mErrorTextView'");
    target.mErrorTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_speedtest_header_container, "field 'mHeaderContainer'");
    target.mHeaderContainer = view;
  }

  /**
   * After this the fragment holds no views. updateInfo, onUploadFinished and onDownloadFinished
   * test one of these fields for null before posting, so they become no-ops instead of touching
   * released views.
   */
  public static void reset(com.lantebex.speedtest.ui.speedtest.SpeedTestFragment target) {
    target.mSpeedometerView = null;
    target.mStartSpeedTestView = null;
    target.mPingView = null;
    target.mDownloadView = null;
    target.mUploadView = null;
    target.mDownloadChartView = null;
    target.mUploadChartView = null;
    target.mProgressContainer = null;
    target.mProgressView = null;
    target.mServerTextView = null;
    target.mErrorTextView = null;
    target.mHeaderContainer = null;
  }
}
