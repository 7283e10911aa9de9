/*
 * Reads ad configuration through a ServerApiInteractor and passes it to its LanteBexView. In this
 * package, MainModule creates it with the activity as the view.
 */
package com.lantebex.speedtest.ui.main;

import android.support.annotation.NonNull;

import com.lantebex.speedtest.domain.interactor.ServerApiInteractor;

import javax.inject.Inject;

public class MainActivityPresenterImpl implements MainActivityPresenter {

    private final LanteBexView mLanteBexView;
    private final ServerApiInteractor mServerInteractor;

    @Inject
    public MainActivityPresenterImpl(@NonNull LanteBexView lanteBexView, @NonNull ServerApiInteractor serverInteractor){
        mServerInteractor = serverInteractor;
        mLanteBexView = lanteBexView;
    }


    @Override
    public void loadAdInfo() {
        // Any NullPointerException is caught and printed. For example, if getServerInfo returns
        // null, getDfp throws and showAd is skipped.
        try{
            mLanteBexView.showAd(mServerInteractor.getServerInfo().getDfp());
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
