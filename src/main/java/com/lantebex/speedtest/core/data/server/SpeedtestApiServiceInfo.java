/*
 * Mutable snapshot of a speed test's progress: which stage is running, the ping and speed figures
 * so far, per-stage percentages and sample logs, and the device's addresses and connection. It has
 * only plain getters and setters with no checks or locking, so callers may set fields in any order
 * and decide for themselves what each value means.
 */
package com.lantebex.speedtest.core.data.server;

import java.util.List;

public class SpeedtestApiServiceInfo {
    /**
     * Stage codes for mAction. The numbering skips 4, so code that checks stages should compare
     * against these constants rather than assume consecutive values.
     */
    public static final int ACTION_PING = 1;
    public static final int ACTION_DOWNLOAD = 2;
    public static final int ACTION_UPLOAD = 3;
    public static final int ACTION_FINISHED = 5;
    public static final int ACTION_CONNECTIVITY = 6;

    /**
     * A new instance starts in the ping stage.
     */
    private int mAction = ACTION_PING;

    private float mPing;

    private float mDownloadSpeed;

    private float mUploadSpeed;

    /**
     * Progress values start at zero, and nothing here bounds them to any range.
     */
    private float mDownloadPercent = 0f;

    private float mUploadPercent = 0f;

    /**
     * The setters store the given list reference and the getters return it as is; both logs stay
     * null until set.
     */
    private List<Float> mDownloadLog;

    private List<Float> mUploadLog;

    private String mExternalIP;

    private String mInternalIP;

    private String mConnectionDetail;

    private ConnectionType mConnectionType;

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public float getPing() {
        return mPing;
    }

    public void setPing(float ping) {
        mPing = ping;
    }

    public float getDownloadSpeed() {
        return mDownloadSpeed;
    }

    public void setDownloadSpeed(float downloadSpeed) {
        mDownloadSpeed = downloadSpeed;
    }

    public float getUploadSpeed() {
        return mUploadSpeed;
    }

    public void setUploadSpeed(float uploadSpeed) {
        mUploadSpeed = uploadSpeed;
    }

    public List<Float> getDownloadLog() {
        return mDownloadLog;
    }

    public void setDownloadLog(List<Float> downloadLog) {
        mDownloadLog = downloadLog;
    }

    public List<Float> getUploadLog() {
        return mUploadLog;
    }

    public void setUploadLog(List<Float> uploadLog) {
        mUploadLog = uploadLog;
    }

    public float getDownloadPercent() {
        return mDownloadPercent;
    }

    public void setDownloadPercent(float downloadPercent) {
        mDownloadPercent = downloadPercent;
    }

    public float getUploadPercent() {
        return mUploadPercent;
    }

    public void setUploadPercent(float uploadPercent) {
        mUploadPercent = uploadPercent;
    }

    public ConnectionType getConnectionType() {
        return mConnectionType;
    }

    public void setConnectionType(ConnectionType connectionType) {
        mConnectionType = connectionType;
    }

    public String getExternalIP() {
        return mExternalIP;
    }

    public void setExternalIP(String externalIP) {
        mExternalIP = externalIP;
    }

    public String getInternalIP() {
        return mInternalIP;
    }

    public void setInternalIP(String internalIP) {
        mInternalIP = internalIP;
    }

    public String getConnectionDetail() {
        return mConnectionDetail;
    }

    public void setConnectionDetail(String connectionDetail) {
        mConnectionDetail = connectionDetail;
    }
}
