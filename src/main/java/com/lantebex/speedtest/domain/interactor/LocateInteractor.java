/*
 * Asks LocateUserManager for the user's location with a 5000 ms limit and forwards the outcome to
 * the caller. locateUser keeps the caller's callback and starts the manager with an inner
 * listener. That listener passes a location or an error on, skipping both when no callback is set.
 * stop only stops the manager. There is no @Inject constructor, so the manager is supplied by
 * hand.
 */
package com.lantebex.speedtest.domain.interactor;

import android.location.Location;

import com.lantebex.speedtest.domain.service.LocateUserManager;

public class LocateInteractor {

    private static int LOCATE_TIMEOUT_MILIS = 5000;

    public interface Callback {
        void onUserLocated(Location location);
        void onError(Throwable e);
    }

    private LocateUserManager mLocateUserManager;
    private Callback mCallback;

    public LocateInteractor(LocateUserManager locateUserManager) {
        mLocateUserManager = locateUserManager;
    }

    public void locateUser(Callback callback) {
        mCallback = callback;
        mLocateUserManager.start(LOCATE_TIMEOUT_MILIS, mLocateListener);
    }

    public void stop(){
        mLocateUserManager.stop();
    }

    LocateUserManager.OnLocateListener mLocateListener = new LocateUserManager.OnLocateListener() {
        @Override
        public void onLocated(Location location) {
            if(mCallback != null){
                mCallback.onUserLocated(location);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(mCallback != null){
                mCallback.onError(e);
            }
        }
    };

}
