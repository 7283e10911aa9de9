/*
 * Binds each view field of HistoryDetailFragment to the view with the matching resource id inside
 * source, and clears those fields again. inject looks up twelve views in a fixed order through the
 * finder and casts all but the two chart containers to their declared widget types; reset sets the
 * same twelve fields to null.
 */
package com.lantebex.speedtest.ui.history.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantebex.speedtest.R;
import com.google.android.gms.maps.MapView;

public class HistoryDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistoryDetailFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted field name only
    // labels that error, so a layout missing any of these ids stops the binding at that point and
    // leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.fragment_history_detail_download_chart, "field 'mDownloadChart'");
    // The chart containers stay plain View, so no cast is made and any view class is accepted
    // under these ids.
    target.mDownloadChart = view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_upload_chart, "field 'mUploadChart'");
    target.mUploadChart = view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_date, "field 'mDateTextView'");
    // A view of another class under this id makes the cast throw ClassCastException.
    target.mDateTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_download_speed_textview, "field 'mDownloadSpeed'");
    target.mDownloadSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_upload_speed_textview, "field 'mUploadSpeed'");
    target.mUploadSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_ping_speed_textview, "field 'mPingSpeed'");
    target.mPingSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_connection_type_imageview, "field 'mConnectionTypeImageView'");
    target.mConnectionTypeImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_connection_type_textview, "field 'mConnectionTypeTextView'");
    target.mConnectionTypeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_connection_detail, "field 'mConnectionDetail'");
    target.mConnectionDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_server_detail, "field 'mServerDetail'");
    target.mServerDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_client_detail, "field 'mClientDetail'");
    target.mClientDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_detail_map, "field 'mMapView'");
    target.mMapView = (MapView) view;
  }

  public static void reset(HistoryDetailFragment target) {
    // Nulling the fields drops the fragment's references into the view hierarchy; they hold
    // nothing usable until inject runs again.
    target.mDownloadChart = null;
    target.mUploadChart = null;
    target.mDateTextView = null;
    target.mDownloadSpeed = null;
    target.mUploadSpeed = null;
    target.mPingSpeed = null;
    target.mConnectionTypeImageView = null;
    target.mConnectionTypeTextView = null;
    target.mConnectionDetail = null;
    target.mServerDetail = null;
    target.mClientDetail = null;
    target.mMapView = null;
  }
}
