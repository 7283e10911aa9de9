/*
 * Receives results from the speedtest service: info updates, download and upload completion, and
 * connection failure. The manager relays each one to every attached callback.
 */
package com.lantebex.speedtest.domain.service;

import com.lantebex.speedtest.core.data.server.SpeedtestApiServiceInfo;

public interface SpeedtestApiServiceCallback {

    public void onInfoReceived(SpeedtestApiServiceInfo info);
    
    public void onDownloadFinished(SpeedtestApiServiceInfo info);

    public void onUploadFinished(SpeedtestApiServiceInfo info);

    public void onConnectionFailed();
}
