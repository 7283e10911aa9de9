/*
 * Fills two fields with the stored download and upload durations, then saves on every edit of
 * either field. Each save reads the stored Settings, parses both fields, overwrites only the
 * values of 1 or more, and stores the Settings again through the interactor.
 */
package com.lantebex.speedtest.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.data.Settings;
import com.lantebex.speedtest.domain.interactor.SettingsInteractor;
import com.lantebex.speedtest.ui.common.BaseFragment;
import com.lantebex.speedtest.ui.common.controller.DaggerController;

import javax.inject.Inject;

/**
 * Edits the download and upload test durations, in whole seconds. Each valid value (1 or more) is
 * stored as it is typed, so the next test uses it.
 */
public class SettingsFragment extends BaseFragment {

    @Inject
    SettingsInteractor mSettingsInteractor;

    private EditText mDownloadDurationView;
    private EditText mUploadDurationView;

    private final TextWatcher mDurationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            saveSettings();
        }
    };

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injected in onAttach so mSettingsInteractor is ready when onCreateView reads it.
        getComponent(DaggerController.class).getScopedGraph(new SettingsModule()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        mDownloadDurationView = view.findViewById(R.id.settings_download_duration);
        mUploadDurationView = view.findViewById(R.id.settings_upload_duration);

        Settings settings = mSettingsInteractor.getSettings();
        // The text is set before the watcher is added, so filling the fields does not trigger a
        // save.
        mDownloadDurationView.setText(String.valueOf(settings.getDownloadTestDuration()));
        mUploadDurationView.setText(String.valueOf(settings.getUploadTestDuration()));
        // One watcher for both fields; any edit re-parses and saves both.
        mDownloadDurationView.addTextChangedListener(mDurationWatcher);
        mUploadDurationView.addTextChangedListener(mDurationWatcher);
        return view;
    }

    /**
     * A field that is empty or below 1 keeps its stored value.
     */
    private void saveSettings() {
        // Starting from the stored values lets a field that fails to parse keep its value.
        Settings settings = mSettingsInteractor.getSettings();
        int downloadDuration = parseSeconds(mDownloadDurationView);
        int uploadDuration = parseSeconds(mUploadDurationView);
        if (downloadDuration >= 1) {
            settings.setDownloadTestDuration(downloadDuration);
        }
        if (uploadDuration >= 1) {
            settings.setUploadTestDuration(uploadDuration);
        }
        // Stored on every edit, even when neither value changed.
        mSettingsInteractor.setSettings(settings);
    }

    /**
     * Text that is empty, not a number or too large for an int gives 0: "" gives 0 and "12" gives
     * 12. A negative entry such as "-3" parses as -3. saveSettings ignores both 0 and negative
     * values.
     */
    private static int parseSeconds(EditText view) {
        try {
            return Integer.parseInt(view.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
