/*
 * Inflates the drawer layout and routes clicks on its four entries to the matching goTo method of
 * the LanteBexView found through getComponent, then closes the drawer. The fragment itself is the
 * click listener for all four entries.
 */
package com.lantebex.speedtest.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.ui.common.BaseFragment;

/**
 * The drawer's menu. Each entry opens its screen through the activity's LanteBexView and closes
 * the drawer.
 */
public class NavigationDrawerFragment extends BaseFragment implements View.OnClickListener {

    public static NavigationDrawerFragment newInstance() {
        return new NavigationDrawerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // One listener for all entries; onClick tells them apart by view id.
        view.findViewById(R.id.navigation_speedtest).setOnClickListener(this);
        view.findViewById(R.id.navigation_history).setOnClickListener(this);
        view.findViewById(R.id.navigation_settings).setOnClickListener(this);
        view.findViewById(R.id.navigation_about).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Looked up on every click rather than kept in a field.
        LanteBexView lanteBexView = getComponent(LanteBexView.class);
        switch (view.getId()) {
            case R.id.navigation_speedtest:
                lanteBexView.goToSpeedTest();
                break;
            case R.id.navigation_history:
                lanteBexView.goToHistory();
                break;
            case R.id.navigation_settings:
                lanteBexView.goToSettings();
                break;
            case R.id.navigation_about:
                lanteBexView.goToAbout();
                break;
        }
        // Runs after any click, whichever entry was chosen.
        lanteBexView.closeNavigationDrawer();
    }
}
