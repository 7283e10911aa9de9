/*
 * Holds the download and upload test durations as two ints. The getters ending in Milis multiply
 * them by 1000, so the stored values act as seconds. The class is Serializable, and the setters
 * change either value without checks.
 */
package com.lantebex.speedtest.data;

import java.io.Serializable;

public class Settings implements Serializable {
    private int mDownloadTestDuration;
    private int mUploadTestDuration;

    public Settings(int downloadTestDuration, int uploadTestDuration){
        mDownloadTestDuration = downloadTestDuration;
        mUploadTestDuration = uploadTestDuration;
    }

    public int getDownloadTestDuration() {
        return mDownloadTestDuration;
    }

    /**
     * Uses int arithmetic, so 10 gives 10000, and any duration above 2147483 wraps past the int
     * range.
     */
    public int getDownloadTestDurationMilis() {
        return mDownloadTestDuration * 1000;
    }

    public void setDownloadTestDuration(int downloadTestDuration) {
        mDownloadTestDuration = downloadTestDuration;
    }

    public int getUploadTestDuration() {
        return mUploadTestDuration;
    }

    public int getUploadTestDurationMilis() {
        return mUploadTestDuration * 1000;
    }

    public void setUploadTestDuration(int uploadTestDuration) {
        mUploadTestDuration = uploadTestDuration;
    }
}
