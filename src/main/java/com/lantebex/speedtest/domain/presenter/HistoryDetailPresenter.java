/*
 * Presenter contract with a single no-argument removeTest call.
 */
package com.lantebex.speedtest.domain.presenter;

public interface HistoryDetailPresenter {

    void removeTest();
}
