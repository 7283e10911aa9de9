package com.lantebex.speedtest.domain.service;

import android.os.Binder;

/**
 * Local binder that hands the bound client the service itself.
 */
public class SpeedtestApiServiceBinder<T> extends Binder {

    private final T mService;

    public SpeedtestApiServiceBinder(T service) {
        mService = service;
    }

    public T getService() {
        return mService;
    }
}
