/*
 * Hosts the main screen: a toolbar, a navigation drawer, an optional banner ad and the current
 * content fragment. onCreate builds a Dagger graph from a MainModule that wraps this activity, so
 * the injected presenter holds this activity as its LanteBexView and calls showAd and the goTo
 * methods back on it. Toolbar events and start/stop events go to the current fragment, and pause,
 * resume and destroy go to the ad view.
 */
package com.lantebex.speedtest.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.data.ServerInfo;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.service.SpeedtestApiServiceManager;
import com.lantebex.speedtest.ui.about.AboutFragment;
import com.lantebex.speedtest.ui.common.BaseFragment;
import com.lantebex.speedtest.ui.common.NavigationDrawerActivity;
import com.lantebex.speedtest.ui.history.HistoryFragment;
import com.lantebex.speedtest.ui.history.detail.HistoryDetailFragment;
import com.lantebex.speedtest.ui.settings.SettingsFragment;
import com.lantebex.speedtest.ui.speedtest.SpeedTestFragment;
import com.lantebex.speedtest.ui.speedtest.SpeedTestView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import javax.inject.Inject;

/**
 * Shows one content fragment at a time in navigation_content_frame. It is also the LanteBexView
 * that its presenter calls back into.
 */
public class MainActivity extends NavigationDrawerActivity implements LanteBexView {

    @InjectView(R.id.navigation_content_frame)
    ViewGroup mNavigationContentViewGroup;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.navigation_ad)
    ViewGroup mAdContainerView;

    @Inject
    SpeedtestApiServiceManager mSpeedtestApiServiceManager;

    @Inject
    MainActivityPresenter mPresenter;

    /**
     * A new instance is created in each onCreate and handed to initDrawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Stays null until showAd gets ad configuration, so the lifecycle methods below check it
     * first.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before loadAdInfo, because mPresenter and
        // mSpeedtestApiServiceManager are null until the graph fills them.
        getScopedGraph(new MainModule(this)).inject(this);

        // The layout is set before initToolbar, which takes a view id from it.
        setContentView(R.layout.activity_main);

        mNavigationDrawerFragment = NavigationDrawerFragment.newInstance();

        initToolbar(R.id.toolbar);
        initDrawer(mNavigationDrawerFragment);

        // Can call showAd right away, which uses mAdContainerView.
        mPresenter.loadAdInfo();

        // A screen restored after a configuration change stays; a new start opens the speed test.
        if (savedInstanceState == null) {
            goToSpeedTest();
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, back from any screen but the speed test returns to the speed
        // test instead of the default handling. For example, after opening History from the
        // drawer, the first back shows the speed test and the next back goes to
        // super.onBackPressed.
        int stack = getSupportFragmentManager().getBackStackEntryCount();
        if (stack == 0 && !(getCurrentFragment(R.id.navigation_content_frame) instanceof SpeedTestFragment)) {
            goToSpeedTest();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onInvalidateToolbar() {
        // Forwards only when the shown fragment is a BaseFragment; otherwise the toolbar update is
        // dropped.
        Fragment f = getCurrentFragment(R.id.navigation_content_frame);
        if (null != f && f instanceof BaseFragment) {
            ((BaseFragment) f).onInvalidateToolBar();
        }
    }

    @Override
    protected boolean onToolbarMenuItemClick(MenuItem menuItem) {
        // Reports the click as unhandled (false) when there is no fragment or it is not a
        // BaseFragment.
        Fragment f = getCurrentFragment(R.id.navigation_content_frame);
        return null != f && f instanceof BaseFragment && ((BaseFragment) f).onToolbarMenuItemClick(menuItem);
    }

    @Override
    public void showAd(ServerInfo.Dfp info) {
        // A null Dfp means no ad: the container is hidden with INVISIBLE, which keeps its layout
        // space, unlike GONE.
        if(info != null) {
            // Old banners are removed first, so repeated calls leave one AdView in the container.
            mAdContainerView.removeAllViews();
            mAdView = new AdView(MainActivity.this);
            mAdView.setAdSize(AdSize.BANNER);
            // The unit id joins the trimmed publisher id and ad unit id with a slash, for example
            // " p1 " and "u2 " give "p1/u2".
            mAdView.setAdUnitId(info.getPub_id().trim() + "/" + info.getAd_unit_id().trim());

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            mAdContainerView.addView(mAdView);
            mAdView.loadAd(adRequestBuilder.build());
            mAdContainerView.setVisibility(View.VISIBLE);
        }
        else{
            // No ad configuration: hide the ad container
            mAdContainerView.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void goToSpeedTest() {
        // Each goTo method replaces the content only when a different fragment type is shown, so
        // choosing the current screen again keeps it instead of recreating it.
        Fragment f = getCurrentFragment(R.id.navigation_content_frame);
        if (!(f instanceof SpeedTestFragment)) {
            SpeedTestFragment fragment = SpeedTestFragment.newInstance();
            replaceFragment(fragment, R.id.navigation_content_frame);
        }
    }

    @Override
    public void goToHistory() {
        Fragment f = getCurrentFragment(R.id.navigation_content_frame);
        if (!(f instanceof HistoryFragment)) {
            HistoryFragment fragment = HistoryFragment.newInstance();
            replaceFragment(fragment, R.id.navigation_content_frame);
        }
    }

    @Override
    public void goToHistoryDetail(SpeedTestInfo info) {
        Fragment f = getCurrentFragment(R.id.navigation_content_frame);
        // Unlike the other screens, this passes true to replaceFragment. If a detail screen is
        // already shown, a call with another info does nothing.
        if (!(f instanceof HistoryDetailFragment)) {
            HistoryDetailFragment fragment = HistoryDetailFragment.newInstance(info);
            replaceFragment(fragment, R.id.navigation_content_frame, true);
        }
    }

    @Override
    public void goToSettings() {
        Fragment f = getCurrentFragment(R.id.navigation_content_frame);
        if (!(f instanceof SettingsFragment)) {
            SettingsFragment fragment = SettingsFragment.newInstance();
            replaceFragment(fragment, R.id.navigation_content_frame);
        }
    }

    @Override
    public void goToAbout() {
        Fragment f = getCurrentFragment(R.id.navigation_content_frame);
        if (!(f instanceof AboutFragment)) {
            AboutFragment fragment = AboutFragment.newInstance();
            replaceFragment(fragment, R.id.navigation_content_frame);
        }
    }

    @Override
    public void closeNavigationDrawer() {
        // Gravity.START is the left side in left-to-right layouts and the right side in
        // right-to-left ones.
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only fragments that implement SpeedTestView are told. Start is forwarded after
        // super.onStart and stop before super.onStop, so both calls run while the activity is
        // started.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
        if (f instanceof SpeedTestView) {
            ((SpeedTestView) f).onActivityStarted();
        }
    }

    @Override
    protected void onStop() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
        if (f instanceof SpeedTestView) {
            ((SpeedTestView) f).onActivityStopped();
        }

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is resumed and paused along with the activity.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity's own teardown.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
