/*
 * Drives a speed test through SpeedtestApiServiceManager and turns its results into SpeedTestInfo
 * for a single Callback. attachToServiceManager must be called first: it stores the callback and
 * attaches the inner service callback and listener. detachFromServiceManager removes the service
 * callback again. Starting the suite and each test phase pass straight to the manager. Every
 * result coming back from the service is mapped with Server2LogicMapper together with mServiceInfo
 * before it reaches the callback.
 */
package com.lantebex.speedtest.domain.interactor;

import android.support.annotation.NonNull;

import com.lantebex.speedtest.core.data.server.SpeedtestApiServiceInfo;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.mapper.Server2LogicMapper;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceCallback;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceListener;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceNotBoundException;

import javax.inject.Inject;

public class SpeedTestInteractor {

    public interface Callback {
        void onDownloadFinished(SpeedTestInfo info);
        void onUploadFinished(SpeedTestInfo info);
        void onInfoReceived(SpeedTestInfo info);
        void onConnectionFailed();
    }

    SpeedtestApiServiceManager mSpeedtestServiceManager;
    SpeedTestInfo mServiceInfo;
    Callback mCallback;

    @Inject
    public SpeedTestInteractor(SpeedtestApiServiceManager serviceManager) {
        mSpeedtestServiceManager = serviceManager;
    }

    public void setServerAddress(@NonNull String serverAddress) {
        mSpeedtestServiceManager.setServerAddress(serverAddress);
    }

    public void startTestSuite(int delayBetweenTest, int downloadDuration, int uploadDuration) {
        // Clears the previous info so that results of the new suite are mapped against null rather
        // than an earlier run's info.
        mServiceInfo = null;
        // If the service is not bound, the caller is told that the connection failed. testPing,
        // testDownload and testUpload do the same.
        try {
            mSpeedtestServiceManager.startTestSuite(delayBetweenTest, downloadDuration, uploadDuration);
        } catch (SpeedtestApiServiceNotBoundException e) {
            e.printStackTrace();
            mCallback.onConnectionFailed();
        }
    }

    /**
     * If the service cannot be reached here, the failure is only printed and the callback is not
     * told.
     */
    public void finishTest(){
        try {
            mSpeedtestServiceManager.finishTest();
        } catch (SpeedtestApiServiceNotBoundException e) {
            e.printStackTrace();
        }
    }

    public void testPing() {
        try {
            mSpeedtestServiceManager.testPing();
        } catch (SpeedtestApiServiceNotBoundException e) {
            e.printStackTrace();
            mCallback.onConnectionFailed();
        }
    }

    public void testDownload() {
        try {
            mSpeedtestServiceManager.testDownload();
        } catch (SpeedtestApiServiceNotBoundException e) {
            e.printStackTrace();
            mCallback.onConnectionFailed();
        }
    }

    public void testUpload() {
        try {
            mSpeedtestServiceManager.testUpload();
        } catch (SpeedtestApiServiceNotBoundException e) {
            e.printStackTrace();
            mCallback.onConnectionFailed();
        }
    }

    /**
     * Must run before any test call. The catch blocks and the service callbacks all call mCallback
     * without a null check, so a missing callback throws NullPointerException.
     */
    public void attachToServiceManager(Callback callback) {
        mCallback = callback;
        mSpeedtestServiceManager.attach(mSpeedtestApiServiceCallback, mSpeedtestApiServiceListener);
    }

    /**
     * Removes only the service callback. mCallback stays set, so a later attach simply replaces
     * it.
     */
    public void detachFromServiceManager() {
        mSpeedtestServiceManager.dettach(mSpeedtestApiServiceCallback);
    }


    /**
     * Converts each service event through Server2LogicMapper.toSpeedTestInfo with mServiceInfo and
     * hands it to the matching Callback method; onConnectionFailed passes through unchanged.
     */
    SpeedtestApiServiceCallback mSpeedtestApiServiceCallback = new SpeedtestApiServiceCallback() {
        @Override
        public void onInfoReceived(SpeedtestApiServiceInfo info) {
            mCallback.onInfoReceived(Server2LogicMapper.toSpeedTestInfo(info, mServiceInfo));
        }

        @Override
        public void onDownloadFinished(SpeedtestApiServiceInfo info) {
            mCallback.onDownloadFinished(Server2LogicMapper.toSpeedTestInfo(info, mServiceInfo));
        }

        @Override
        public void onUploadFinished(SpeedtestApiServiceInfo info) {
            mCallback.onUploadFinished(Server2LogicMapper.toSpeedTestInfo(info, mServiceInfo));
        }


        @Override
        public void onConnectionFailed() {
            mCallback.onConnectionFailed();
        }
    };

    /**
     * The listener ignores the attach notification.
     */
    SpeedtestApiServiceListener mSpeedtestApiServiceListener = new SpeedtestApiServiceListener() {
        @Override
        public void onAttachedToService() {
        }
    };

}
