/*
 * Callback the presenter invokes after the displayed test is removed.
 */
package com.lantebex.speedtest.ui.history.detail;

public interface HistoryDetailView {

    void onTestInfoRemoved();

}
