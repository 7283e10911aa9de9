/*
 * A mutable, Serializable record of one speed test run: the current phase code, ping and speeds,
 * progress percentages, per-sample speed logs, when and where it ran, the connection's type and
 * addresses, and the server name. Every field is set and read through plain accessors with no
 * checks, so any combination of values can be stored. Equality rests on the date alone, so two
 * instances with the same date count as the same run wherever equals is used.
 */
package com.lantebex.speedtest.data;

import com.lantebex.speedtest.core.data.server.ConnectionType;

import java.io.Serializable;
import java.util.List;

public class SpeedTestInfo implements Serializable {
    /**
     * A fixed key string equal to the class's fully qualified name.
     */
    public static final String BUNDLE_KEY =
            "com.lantebex.speedtest.data.SpeedTestInfo";

    /**
     * Phase codes kept in mAction. They are plain ints rather than an enum, so setAction accepts
     * any value, including ones not listed here.
     */
    public static final int ACTION_PING = 1;
    public static final int ACTION_DOWNLOAD = 2;
    public static final int ACTION_UPLOAD = 3;
    public static final int ACTION_FINISHED = 5;
    public static final int ACTION_CONNECTIVITY = 6;

    /**
     * A new instance starts in the ping phase.
     */
    private int mAction = ACTION_PING;

    private float mPing;
    private float mDownloadSpeed;
    private float mUploadSpeed;

    /**
     * Progress starts at 0, and the setters do not clamp the range.
     */
    private float mDownloadPercent = 0;
    private float mUploadPercent = 0;

    /**
     * Both logs are null until set. The setters keep the given list itself, so later changes the
     * caller makes to that list show through here.
     */
    private List<Float> mDownloadLog;
    private List<Float> mUploadLog;

    /**
     * The run's timestamp; equals compares this field and nothing else.
     */
    private long mDate;
    private double mLatitude;
    private double mLongitude;
    private ConnectionType mConnectionType;

    private String mExternalIP;
    private String mInternalIP;
    private String mConnectionDetail;

    private String mServerName;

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

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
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

    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }

    /**
     * Returns true for the same reference, or for any SpeedTestInfo whose date matches. For
     * example, two runs both dated 1000 are equal even when their speeds differ, while null or
     * another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if ((o != null) && (o == this)) {
                result = true;
        } else if(o instanceof SpeedTestInfo){
            SpeedTestInfo info = (SpeedTestInfo) o;
            result = info.getDate() == getDate();
        }

        return result;
    }

}
