/*
 * Shows a blinking splash message while the presenter watches connectivity and loads server info,
 * then opens MainActivity. onStart starts the connectivity watch and onStop stops it. The
 * presenter answers through the SplashView callbacks: onConnected starts a load, and onLoaded
 * moves on and closes this screen.
 */
package com.lantebex.speedtest.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.ui.common.DaggerActivity;
import com.lantebex.speedtest.ui.main.MainActivity;

import javax.inject.Inject;

public class SplashActivity extends DaggerActivity implements SplashView{
    @Inject
    SplashPresenter mSplashPresenter;

    @InjectView(R.id.splash_text)
    TextView mSplashTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This fills mSplashPresenter, which onStart needs, and the module passes this activity to
        // the presenter as its SplashView.
        getScopedGraph(new SplashModule(this)).inject(this);
        // mSplashTextView stays null until this runs, so the animation must come after it.
        ButterKnife.inject(this);
        mSplashTextView.startAnimation(AnimationUtils.loadAnimation(this,R.anim.animation_blink));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSplashPresenter.checkConnection(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with checkConnection in onStart and passes the same activity as the Context.
        mSplashPresenter.stopCheckingConnection(this);
    }

    @Override
    public void onLoaded() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the splash out of the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void onErrorLoading() {
        mSplashTextView.setText(R.string.no_internet_connection);
    }

    @Override
    public void onDisconnected() {
        mSplashTextView.setText(R.string.no_internet_connection);
    }

    @Override
    public void onConnected() {
        mSplashTextView.setText(R.string.connecting_to_servers);
        // Each reconnect asks for a load again, and the presenter ignores the request while a load
        // is still running.
        mSplashPresenter.loadThings(this);
    }
}
