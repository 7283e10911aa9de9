/*
 * Binds the five row views of a history list item into a RowViewHolder's public fields by resource
 * id, and clears those fields again.
 */
package com.lantebex.speedtest.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantebex.speedtest.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryAdapter$RowViewHolder$$ViewInjector {
  /**
   * Each lookup goes through the Butter Knife finder, which fails with the quoted field name if
   * that id is missing from the inflated row, so the row layout must contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final HistoryAdapter.RowViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_history_row_type, "field 'typeImageView'");
    target.typeImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_row_ping, "field 'pingTextView'");
    target.pingTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_row_download, "field 'downloadTextView'");
    target.downloadTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_row_upload, "field 'uploadTextView'");
    target.uploadTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_row_date, "field 'dateTextView'");
    target.dateTextView = (TextView) view;
  }

  /**
   * Nulls every view field so the holder keeps no reference to the row's views.
   */
  public static void reset(HistoryAdapter.RowViewHolder target) {
    target.typeImageView = null;
    target.pingTextView = null;
    target.downloadTextView = null;
    target.uploadTextView = null;
    target.dateTextView = null;
  }
}
