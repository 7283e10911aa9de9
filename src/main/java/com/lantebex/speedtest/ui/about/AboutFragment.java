/*
 * Injects the presenter in onAttach from a graph scoped with an AboutModule built on this
 * fragment, then builds the view with the installed version name. State goes through the
 * presenter: it is saved each time the fragment saves and restored only when a saved Bundle
 * exists.
 */
package com.lantebex.speedtest.ui.about;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.domain.presenter.AboutPresenter;
import com.lantebex.speedtest.ui.common.BaseFragment;
import com.lantebex.speedtest.ui.common.controller.DaggerController;

import javax.inject.Inject;

/**
 * Shows the app's name and version.
 */
public class AboutFragment extends BaseFragment implements AboutView {

    @Inject
    AboutPresenter mAboutPresenter;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injected here, before onActivityCreated and onSaveInstanceState use the presenter.
        getComponent(DaggerController.class).getScopedGraph(new AboutModule(this)).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        try {
            // Reads the versionName of the app's own package; if the lookup fails, the text keeps
            // its layout value.
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Null on first creation, when there is nothing to restore.
        if (savedInstanceState != null) {
            mAboutPresenter.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAboutPresenter.saveState(outState);
    }
}
