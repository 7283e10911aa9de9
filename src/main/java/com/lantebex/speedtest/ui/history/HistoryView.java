/*
 * Declares no methods; HistoryFragment implements it and HistoryModule supplies it.
 */
package com.lantebex.speedtest.ui.history;

public interface HistoryView {
}
