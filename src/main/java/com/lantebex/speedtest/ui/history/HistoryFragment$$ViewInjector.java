/*
 * Binds the history screen's list and its download and upload header labels from an inflated
 * layout into the fragment's fields, failing through the Butter Knife finder if any id is absent.
 * reset nulls all three so the fragment holds no views.
 */
package com.lantebex.speedtest.ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantebex.speedtest.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_history_list, "field 'mHistoryListView'");
    target.mHistoryListView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_header_download, "field 'mHeaderDownloadTextView'");
    target.mHeaderDownloadTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_history_header_upload, "field 'mHeaderUploadTextView'");
    target.mHeaderUploadTextView = (TextView) view;
  }

  public static void reset(HistoryFragment target) {
    target.mHistoryListView = null;
    target.mHeaderDownloadTextView = null;
    target.mHeaderUploadTextView = null;
  }
}
