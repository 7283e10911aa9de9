/*
 * Contract for network measurements against a host: a socket reachability probe, timed download
 * and upload runs whose speed and finished flags can be polled, and a ping round trip.
 */
package com.lantebex.speedtest.core.domain.server;

import java.io.IOException;

public interface ServerUtility {

    float getDownloadSpeed();

    float getUploadSpeed();

    void setDownloadSpeed(float value);

    void setUploadSpeed(float value);

    boolean isServerAvailable(final String host, final int port, final int mode);

    void downloadTest(String host, int port, long timeout) throws IOException;

    void uploadTest(String host, int port, long timeout) throws IOException;

    float ping(String host);

    boolean isDownloadFinished();

    boolean isUploadFinished();

}
