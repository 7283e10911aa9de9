/*
 * Called once the manager holds a connected and configured service.
 */
package com.lantebex.speedtest.domain.service;

public interface SpeedtestApiServiceListener {

    public void onAttachedToService();
}
