/*
 * Keeps one connection to the speedtest background service and shares it among callers. The first
 * attach binds the service. When the connection arrives, the stored server address and ports are
 * pushed to the service, the service is also started, and pending listeners are each told once.
 * The manager registers itself as the service's callback and relays every service event to all
 * attached callbacks. Test commands go straight to the bound service and throw if binding has not
 * finished. The last detach unbinds.
 */
package com.lantebex.speedtest.domain.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lantebex.speedtest.core.data.server.SpeedtestApiServiceInfo;

import java.util.ArrayList;

public class SpeedtestApiServiceManager implements SpeedtestApiServiceCallback{
    
    /**
     * Used only by getInstance; instances built with the public constructor are separate objects
     * from this one.
     */
    private static SpeedtestApiServiceManager ourInstance;
    private Context mContext;
    private SpeedtestApiService mBoundService;
    
    private ArrayList<SpeedtestApiServiceCallback> mSpeedtestApiServiceCallbacks = new ArrayList<>();
    private ArrayList<SpeedtestApiServiceListener> mSpeedtestApiServiceListeners = new ArrayList<>();
    
    /**
     * Kept here so every new connection can reapply them in onServiceConnected. The setters update
     * these fields whether or not a service is bound.
     */
    private String mServerAddress = "192.168.1.7";
    private int mDownloadPort = 3550;
    private int mUploadPort = 3551;
    
    
    public static SpeedtestApiServiceManager getInstance(Context context) {
        synchronized (SpeedtestApiServiceManager.class){
            if (ourInstance == null) {
                // Stores the application context, so the shared instance does not hold a
                // short-lived Activity context.
                ourInstance = new SpeedtestApiServiceManager(context.getApplicationContext());
            }
        }

        return ourInstance;
    }

    public SpeedtestApiServiceManager(Context context) {
        mContext = context;
    }
    
    public void attach(SpeedtestApiServiceCallback listener) {
        attach(listener, null);
    }

    /**
     * Duplicates are ignored in both lists, and a null listener is skipped. With no service yet,
     * binding starts and the listener is told later from notifyAttached. With a service already
     * bound, the listener is told at once and notifyStatusOnAttach is called on the service.
     */
    public void attach(SpeedtestApiServiceCallback callback, SpeedtestApiServiceListener listener) {
        if (!mSpeedtestApiServiceCallbacks.contains(callback)) {
            mSpeedtestApiServiceCallbacks.add(callback);
        }
        if (listener != null && !mSpeedtestApiServiceListeners.contains(listener)) {
            mSpeedtestApiServiceListeners.add(listener);
        }

        if (mBoundService == null) {
            bindSpeedtestApiService();
        } else {
            if (listener != null) {
                listener.onAttachedToService();
            }

           mBoundService.notifyStatusOnAttach();
        }
   
    }

    /**
     * Unbinds only when the last callback leaves and a service is held. If binding is still
     * pending, nothing is undone.
     */
    public void dettach(SpeedtestApiServiceCallback listener) {
        if (mSpeedtestApiServiceCallbacks.contains(listener)) {
            mSpeedtestApiServiceCallbacks.remove(listener);
        }

        if (mSpeedtestApiServiceCallbacks.size() == 0 && mBoundService != null) {
            unbind();
        }
    }
    
    
    
    public void setServerAddress(String serverAddress) {
        this.mServerAddress = serverAddress;
        if (mBoundService != null){
            mBoundService.setServerAddress(serverAddress);
        }

    }

    public void setDownloadPort(int downloadPort) {
        this.mDownloadPort = downloadPort;
        if (mBoundService != null){
            mBoundService.setDownloadPort(downloadPort);
        }
    }

    public void setUploadPort(int uploadPort) {
        if (mBoundService != null){
            mBoundService.setUploadPort(uploadPort);
        }
        this.mUploadPort = uploadPort;
    }
    
    /**
     * Like every command below, this needs a bound service; see checkBoundOrThrow.
     */
    public void testConnectivity() throws SpeedtestApiServiceNotBoundException {
        checkBoundOrThrow();
        mBoundService.testConnectivity();
    }
    
    public void testPing() throws SpeedtestApiServiceNotBoundException{
        checkBoundOrThrow();
        mBoundService.testPing();
    }

    public void testDownload() throws SpeedtestApiServiceNotBoundException{
        checkBoundOrThrow();
        mBoundService.testDownload();
    }
    
    public void testUpload() throws SpeedtestApiServiceNotBoundException{
        checkBoundOrThrow();
        mBoundService.testUpload();
    }

    public void startTestSuite(int delayBetweenTest,int downloadDuration, int uploadDuration) throws SpeedtestApiServiceNotBoundException{
        checkBoundOrThrow();
        mBoundService.startTestSuite(delayBetweenTest,downloadDuration,uploadDuration);
    }
    
    public void finishTest() throws SpeedtestApiServiceNotBoundException {
        checkBoundOrThrow();
        mBoundService.finishTest();
        
    }

    /**
     * Starts binding before throwing, so the caller can retry after onAttachedToService. The
     * failed command is dropped, not queued.
     */
    private void checkBoundOrThrow() throws SpeedtestApiServiceNotBoundException{
        if (mBoundService == null){
            bindSpeedtestApiService();
            throw new SpeedtestApiServiceNotBoundException();
        }
    }
    public boolean isLoading() throws SpeedtestApiServiceNotBoundException {
        checkBoundOrThrow();
        return mBoundService.isLoading();
    }

    @Override
    public void onInfoReceived(SpeedtestApiServiceInfo info) {
        // The manager is the service's own listener, set on connection, so each service event
        // reaches every attached callback in the order they attached.
        for (SpeedtestApiServiceCallback listener : mSpeedtestApiServiceCallbacks) {
            listener.onInfoReceived(info);
        }
    }
    
    @Override
    public void onDownloadFinished(SpeedtestApiServiceInfo info) {
        for (SpeedtestApiServiceCallback listener : mSpeedtestApiServiceCallbacks) {
            listener.onDownloadFinished(info);
        }
    }

    @Override
    public void onUploadFinished(SpeedtestApiServiceInfo info) {
        for (SpeedtestApiServiceCallback listener : mSpeedtestApiServiceCallbacks) {
            listener.onUploadFinished(info);
        }
    }

    @Override
    public void onConnectionFailed() {
        for (SpeedtestApiServiceCallback listener : mSpeedtestApiServiceCallbacks) {
            listener.onConnectionFailed();
        }
    }

    private void bindSpeedtestApiService() {
        Intent intent = new Intent(mContext,SpeedtestApiService.class);

        // BIND_AUTO_CREATE creates the service if it is not running. The service instance arrives
        // later in onServiceConnected, not here.
        mContext.bindService(intent, mServiceConnection,Context.BIND_AUTO_CREATE);
     
    }

    private void unbind() {
        if (mBoundService != null) {
            // Detaching first stops the service from calling back into the manager. The field is
            // cleared here because onServiceDisconnected is not called for a deliberate unbind.
            mBoundService.setSpeedtestApiServiceListener(null);
            mBoundService = null;

            mContext.unbindService(mServiceConnection);
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service's process goes away. Clearing the field makes the next command
            // or attach bind again, and attached callbacks stay registered.
            mBoundService = null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because the service runs in this process and returns its local
            // binder.
            SpeedtestApiServiceBinder<SpeedtestApiService> binder = (SpeedtestApiServiceBinder<SpeedtestApiService>) service;
            mBoundService = binder.getService();
            mBoundService.setSpeedtestApiServiceListener(SpeedtestApiServiceManager.this);
            // Settings made before the connection existed were only stored in the fields, so they
            // are applied here.
            mBoundService.setServerAddress(mServerAddress);
            mBoundService.setDownloadPort(mDownloadPort);
            mBoundService.setUploadPort(mUploadPort);


            // Also start the service explicitly, in addition to binding it
            Intent intent = new Intent(mContext,
                    SpeedtestApiService.class);
            // A started service keeps running after its last client unbinds, until it is stopped.
            mContext.startService(intent);
            
            // Listeners are told only after configuration, so they see a ready service.
            notifyAttached();

        }
    };
    
    private void notifyAttached() {
        // Loops over a copy so each listener can be removed from the live list inside the loop.
        // The removal makes the notification one-shot.
        ArrayList<SpeedtestApiServiceListener> listeners = (ArrayList<SpeedtestApiServiceListener>) mSpeedtestApiServiceListeners
                .clone();

        for (SpeedtestApiServiceListener listener : listeners) {
            listener.onAttachedToService();
            mSpeedtestApiServiceListeners.remove(listener);
        }
    }
}
