/*
 * Shows one stored speed test in detail and lets the user delete it. newInstance stores the test
 * in the arguments; onViewCreated reads it back, injects a presenter from a graph built around
 * this fragment and that test, binds the views, prepares drawables and formats, and fills the
 * widgets, ending with an asynchronous map request whose callback drops a marker at the test's
 * coordinates. The toolbar delete item opens a confirmation dialog whose accept path calls the
 * presenter, which reports back through onTestInfoRemoved to navigate up. Lifecycle callbacks are
 * forwarded to the MapView once it is bound.
 */
package com.lantebex.speedtest.ui.history.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.core.data.server.ConnectionType;
import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.presenter.HistoryDetailPresenter;
import com.lantebex.speedtest.ui.common.BaseFragment;
import com.lantebex.speedtest.ui.common.controller.DaggerController;
import com.lantebex.speedtest.ui.common.controller.NavigationController;
import com.lantebex.speedtest.ui.common.controller.ToolbarController;
import com.lantebex.speedtest.ui.widget.AcceptFragmentDialog;
import com.lantebex.speedtest.ui.widget.ChartDrawable;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class HistoryDetailFragment extends BaseFragment implements HistoryDetailView {

    @InjectView(R.id.fragment_history_detail_download_chart) View mDownloadChart;
    @InjectView(R.id.fragment_history_detail_upload_chart) View mUploadChart;
    @InjectView(R.id.fragment_history_detail_date) TextView mDateTextView;
    @InjectView(R.id.fragment_history_detail_download_speed_textview) TextView mDownloadSpeed;
    @InjectView(R.id.fragment_history_detail_upload_speed_textview) TextView mUploadSpeed;
    @InjectView(R.id.fragment_history_detail_ping_speed_textview) TextView mPingSpeed;
    @InjectView(R.id.fragment_history_detail_connection_type_imageview) ImageView mConnectionTypeImageView;
    @InjectView(R.id.fragment_history_detail_connection_type_textview) TextView mConnectionTypeTextView;
    @InjectView(R.id.fragment_history_detail_connection_detail) TextView mConnectionDetail;
    @InjectView(R.id.fragment_history_detail_server_detail) TextView mServerDetail;
    @InjectView(R.id.fragment_history_detail_client_detail) TextView mClientDetail;
    @InjectView(R.id.fragment_history_detail_map) MapView mMapView;

    /**
     * Set by the scoped graph in onViewCreated, so it is null before the view exists; the delete
     * listener needs it injected by the time the dialog is accepted.
     */
    @Inject
    HistoryDetailPresenter mHistoryDetailPresenter;

    private Drawable mWifiDrawable, m3gDrawable;

    private ChartDrawable mDownloadChartDrawable, mUploadChartDrawable;

    private SimpleDateFormat mDateFormat, mTimeFormat;
    private TextAppearanceSpan mDateSpan, mTimeSpan;

    /**
     * Filled by loadSpeedTestInfoFromArgs; stays null when no arguments were set, and then
     * applySpeedTestInfo and the map callback do nothing.
     */
    private SpeedTestInfo mSpeedTestInfo;

    /**
     * Removes the test once the delete dialog is accepted.
     */
    private AcceptFragmentDialog.AcceptDialogInterface mRemoveTestListener = new AcceptFragmentDialog.AcceptDialogInterface() {
        @Override
        public void onDialogAccept() {
            // The presenter removes the test and then calls onTestInfoRemoved, which navigates
            // away from this screen.
            mHistoryDetailPresenter.removeTest();
        }

        @Override
        public void onDialogCancel() {

        }
    };

    private final int MAP_ZOOM = 15;

    /**
     * The fragment manager tag of the delete dialog.
     */
    private static final String REMOVE_TEST = "REMOVE_TEST";

    private OnMapReadyCallback mOnMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // The callback does nothing unless both the map and the test are present.
            if (googleMap != null && mSpeedTestInfo != null) {
                // CameraUpdateFactory needs the maps library initialised before it builds the
                // camera update below.
                MapsInitializer.initialize(getActivity());
                LatLng latLng = new LatLng(mSpeedTestInfo.getLatitude(), mSpeedTestInfo.getLongitude());
                googleMap.addMarker(new MarkerOptions().position(latLng));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM));
            }
        }
    };

    /**
     * Android re-creates fragments through this public no-argument constructor, and the inject
     * adapter's get uses it too, so state must travel in the arguments bundle.
     */
    public HistoryDetailFragment() {
    }

    public static HistoryDetailFragment newInstance(SpeedTestInfo speedTestInfo) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle args = new Bundle();
        // The key is the canonical class name, the same one loadSpeedTestInfoFromArgs reads;
        // arguments are kept across re-creation, so the test is available again afterwards.
        args.putSerializable(SpeedTestInfo.class.getCanonicalName(), speedTestInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The module gets this fragment as its view and the test from the arguments, so the
        // injected presenter is tied to exactly that test; loadSpeedTestInfoFromArgs also sets
        // mSpeedTestInfo along the way.
        getComponent(DaggerController.class)
                .getScopedGraph(new HistoryDetailModule(this, loadSpeedTestInfoFromArgs()))
                .inject(this);
        getComponent(ToolbarController.class).setToolbarOverlap(false);
        // Views must be bound before init, which attaches the chart drawables to mDownloadChart
        // and mUploadChart and posts work on mMapView.
        ButterKnife.inject(this, view);
        init(savedInstanceState);
        // Runs after init because it uses the formats, spans and drawables init creates; in the
        // reverse order mTimeFormat would still be null.
        applySpeedTestInfo(mSpeedTestInfo);
        // A dialog restored after a configuration change gets its listener again.
        AcceptFragmentDialog acceptFragmentDialog = (AcceptFragmentDialog) getFragmentManager().findFragmentByTag(REMOVE_TEST);
        if (acceptFragmentDialog != null) {
            acceptFragmentDialog.setButtonListener(mRemoveTestListener);
        }
    }

    private void init(final Bundle savedInstanceState){
        // The Handler uses the current thread's looper, so MapView.onCreate runs on a later pass
        // of the main loop, after onViewCreated has returned, with the saved state captured
        // through the final parameter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mMapView.onCreate(savedInstanceState);
            }
        });
        mDownloadChartDrawable = new ChartDrawable(getActivity());
        mUploadChartDrawable = new ChartDrawable(getActivity());

        mWifiDrawable = getResources().getDrawable(R.drawable.ic_wifi);
        m3gDrawable = getResources().getDrawable(R.drawable.ic_mobile);

        mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        mTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        mDateSpan = new TextAppearanceSpan(getActivity(), R.style.DateTextView);
        mTimeSpan = new TextAppearanceSpan(getActivity(), R.style.TimeTextView);

        setDrawable2View(mDownloadChartDrawable, mDownloadChart);
        setDrawable2View(mUploadChartDrawable, mUploadChart);
    }

    /**
     * Reads the test stored by newInstance and caches it in mSpeedTestInfo; without arguments it
     * returns whatever the field already holds, null on first use.
     */
    public SpeedTestInfo loadSpeedTestInfoFromArgs(){
        Bundle args = getArguments();
        if (args != null) {
            mSpeedTestInfo = (SpeedTestInfo) args.getSerializable(SpeedTestInfo.class.getCanonicalName());
        }
        return mSpeedTestInfo;
    }

    private void applySpeedTestInfo(SpeedTestInfo speedTestInfo) {
        if(speedTestInfo != null) {
            Date date = new Date(speedTestInfo.getDate());
            String time = mTimeFormat.format(date);
            String dateStr = mDateFormat.format(date);
            // Time on the first line, date on the second: a 5-character time and an 11-character
            // date give 17 characters, the time span covering 0 to 5, the newline at 5 skipped,
            // and the date span covering 6 to 17.
            SpannableString dateSpannedStr = new SpannableString(time + "\n" + dateStr);
            dateSpannedStr.setSpan(mTimeSpan, 0, time.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateSpannedStr.setSpan(mDateSpan, time.length() + 1, dateSpannedStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDateTextView.setText(dateSpannedStr);

            mDownloadChartDrawable.setValues(speedTestInfo.getDownloadLog(), 1, false);
            mUploadChartDrawable.setValues(speedTestInfo.getUploadLog(), 1, false);

            mDownloadSpeed.setText(Utils.bytesToMegaBitsString(speedTestInfo.getDownloadSpeed()));
            mUploadSpeed.setText(Utils.bytesToMegaBitsString(speedTestInfo.getUploadSpeed()));
            // Ping is rounded to the nearest whole number with halves going up, so 23.5 shows as
            // 24.
            mPingSpeed.setText(String.valueOf(Math.round(speedTestInfo.getPing())));

            // Any connection type other than WIFI gets the mobile icon and label.
            boolean isWifi = speedTestInfo.getConnectionType().equals(ConnectionType.WIFI);
            mConnectionTypeImageView.setImageDrawable(isWifi ? mWifiDrawable : m3gDrawable);
            mConnectionTypeTextView.setText(isWifi ? getString(R.string.wifi) : getString(R.string.mobile));
            mConnectionDetail.setText(speedTestInfo.getConnectionDetail());

            // TextUtils.isEmpty treats null and empty alike, so a missing internal or external
            // address shows as a dash, internal address first in the format.
            mClientDetail.setText(getString(R.string.history_detail_ip,
                    TextUtils.isEmpty(speedTestInfo.getInternalIP()) ? "-" : speedTestInfo.getInternalIP(),
                    TextUtils.isEmpty(speedTestInfo.getExternalIP()) ? "-" : speedTestInfo.getExternalIP()));

            mServerDetail.setText(speedTestInfo.getServerName());

            // The map is requested only for a non-null test; marker and camera are set in
            // mOnMapReadyCallback once the map is ready.
            mMapView.getMapAsync(mOnMapReadyCallback);
        }
    }

    @Override
    public boolean onToolbarMenuItemClick(MenuItem menuItem){
        boolean result = false;
        // Only the delete item is handled and returns true; every other id returns false.
        switch (menuItem.getItemId()){
            case R.id.menu_delete:
                AcceptFragmentDialog acceptFragmentDialog = new AcceptFragmentDialog();
                acceptFragmentDialog.setDialogText(getString(R.string.remove_test_dialog_text));
                acceptFragmentDialog.setPositiveButtonText(getString(R.string.dialog_yes));
                acceptFragmentDialog.setNegativeButtonText(getString(R.string.dialog_no));
                acceptFragmentDialog.setButtonListener(mRemoveTestListener);
                // Showing under REMOVE_TEST is what lets onViewCreated find this dialog again.
                acceptFragmentDialog.show(getFragmentManager(), REMOVE_TEST);
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // mMapView is set only once the view is bound, so the check covers a fragment whose view
        // was never created; the map is torn down before the superclass.
        if(mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mMapView != null) {
            mMapView.onResume();
        }
        // The fragment is attached before it becomes the current one, so its menu is applied here.
        invalidateToolbar();
    }

    @Override
    public void onInvalidateToolBar() {
        if(getToolbar() != null) {
            getToolbar().inflateMenu(R.menu.history_detail_menu);
        }
    }

    @Override
    public void onTestInfoRemoved() {
        // Called by the presenter after the interactor removes the test, leaving a screen whose
        // test no longer exists.
        getComponent(NavigationController.class).navigateUp();
    }
}
