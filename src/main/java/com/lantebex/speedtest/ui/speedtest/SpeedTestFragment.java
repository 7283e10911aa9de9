/*
 * Drives the speed-test screen. A tap on the start view resets the drawables, fades old results
 * out and the progress area in, and asks the presenter to start a test. The presenter reports back
 * through the SpeedTestView callbacks. updateInfo stores the latest SpeedTestInfo in one shared
 * runnable and posts it to the UI thread, where its action decides whether the ping animation, the
 * speedometer and charts, or the final result texts change. Network callbacks toggle
 * mIsNetworkConnected and swap between the error text and the test views, while the lifecycle
 * methods start and release the presenter's location, connectivity and test work.
 */
package com.lantebex.speedtest.ui.speedtest;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.presenter.SpeedTestPresenter;
import com.lantebex.speedtest.ui.common.BaseFragment;
import com.lantebex.speedtest.ui.common.controller.DaggerController;
import com.lantebex.speedtest.ui.common.controller.ToolbarController;
import com.lantebex.speedtest.ui.widget.ChartDrawable;
import com.lantebex.speedtest.ui.widget.PingDrawable;
import com.lantebex.speedtest.ui.widget.ProgressDrawable;
import com.lantebex.speedtest.ui.widget.SpeedometerDrawable;

import javax.inject.Inject;

/**
 * Display the speed test with nice drawables
 */
public class SpeedTestFragment extends BaseFragment implements SpeedTestView {
    /**
     * Handed unchanged to the presenter's startSpeedTest in onStartTestClicked.
     */
    private static final int DELAY_BETWEEN_TEST = 2000;

    /**
     * Used as the delay before a finished result text fades in and as the length of the needle's
     * return to zero, so the two end together.
     */
    private static final int SPEEDOMETER_ANIMATION_DURATION = 500;
    /**
     * Length of each fade here; animatePing also uses it as both its start delay and its per-step
     * duration.
     */
    private static final int SHOW_VIEW_ANIMATION_DURATION = 800;
    /**
     * Units appended after a space by getSpeedCharSequence.
     */
    private static final String MBPS = "Mbps";
    private static final String MS = "ms";

    /**
     * Set by the scoped injection in onAttach; every click and lifecycle method below assumes it
     * is non-null.
     */
    @Inject
    SpeedTestPresenter mSpeedTestPresenter;

    @InjectView(R.id.fragment_speedtest_speedometer_view)
    View mSpeedometerView;
    @InjectView(R.id.fragment_speedtest_start_test_view)
    View mStartSpeedTestView;
    @InjectView(R.id.fragment_speedtest_speedometer_ping_textview)
    TextView mPingView;
    @InjectView(R.id.fragment_speedtest_speedometer_download_textview)
    TextView mDownloadView;
    @InjectView(R.id.fragment_speedtest_speedometer_upload_textview)
    TextView mUploadView;
    @InjectView(R.id.fragment_speedtest_speedometer_download_chart)
    View mDownloadChartView;
    @InjectView(R.id.fragment_speedtest_speedometer_upload_chart)
    View mUploadChartView;
    @InjectView(R.id.fragment_speedtest_progress_container)
    View mProgressContainer;
    @InjectView(R.id.fragment_speedtest_progress_view)
    View mProgressView;
    @InjectView(R.id.fragment_speedtest_server_textview)
    TextView mServerTextView;
    @InjectView(R.id.fragment_speedtest_error_textview)
    TextView mErrorTextView;
    @InjectView(R.id.fragment_speedtest_header_container)
    View mHeaderContainer;

    /**
     * Created in onViewCreated. The ping and speedometer drawables take turns on mSpeedometerView,
     * each chart sits on its chart view, and the progress drawable sits on mProgressView.
     */
    PingDrawable mPingDrawable;
    SpeedometerDrawable mSpeedometerDrawable;
    ChartDrawable mDownloadChartDrawable;
    ChartDrawable mUploadChartDrawable;
    ProgressDrawable mProgressDrawable;

    /**
     * Styles for the number part and the unit part of texts built by getSpeedCharSequence; they
     * are created in onViewCreated, which must run before any speed text is built.
     */
    private TextAppearanceSpan mSpeedSpan;
    private TextAppearanceSpan mSpeedUnitySpan;
    /**
     * Set when a run finishes; onInvalidateToolBar inflates the share menu only while it is true.
     * No code here sets it back to false.
     */
    public boolean showShare = false;
    /**
     * Starts true and is changed only by onNetworkConneted and onNetworkDisconnected; the runnable
     * checks it so ticks that arrive while disconnected are dropped.
     */
    private boolean mIsNetworkConnected = true;


    /**
     * One shared instance: updateInfo overwrites testInfo before each post, so every queued run
     * reads the newest info, and intermediate ticks may never be drawn.
     */
    private UpdateInfoRunnable mUpdateInfoRunnable = new UpdateInfoRunnable() {
        @Override
        public void run() {
            // Skips the tick when there is no info, the drawables are not built yet, the network
            // is down or the fragment is not added.
            if (testInfo != null && mSpeedometerDrawable != null && mIsNetworkConnected && isAdded()) {
                switch (testInfo.getAction()) {
                    case SpeedTestInfo.ACTION_PING:
                        // updatePing also swaps the speedometer drawable back in place of the ping
                        // drawable.
                        updatePing(testInfo.getPing());
                        break;
                    case SpeedTestInfo.ACTION_DOWNLOAD:
                        setSpeedometerValue(Utils.bytesToMegaBits(testInfo.getDownloadSpeed()));
                        // The ping text is cleared in onStartTestClicked. If the ping display from
                        // ACTION_PING never landed, the first download tick fills it in here
                        // instead.
                        if (TextUtils.isEmpty(mPingView.getText())) {
                            setSpeedValue2TextView(String.valueOf(Math.round(testInfo.getPing())), MS, mPingView);
                            mPingView.setAlpha(1f);
                        }

                        // The chart gets the whole log plus the percent done. Mode and orientation
                        // are written only when they differ from the current phase, so repeated
                        // ticks leave them alone.
                        mDownloadChartDrawable.setValues(testInfo.getDownloadLog(), testInfo.getDownloadPercent());
                        if(mSpeedometerDrawable.getMode() != SpeedometerDrawable.MODE.MODE_DOWNLOAD){
                            mSpeedometerDrawable.setMode(SpeedometerDrawable.MODE.MODE_DOWNLOAD);
                        }
                        if(mProgressDrawable.getOrientation() != SpeedometerDrawable.MODE.MODE_DOWNLOAD){
                            mProgressDrawable.setOrientation(SpeedometerDrawable.MODE.MODE_DOWNLOAD);
                        }
                        mProgressDrawable.setValue(testInfo.getDownloadPercent());
                        break;
                    case SpeedTestInfo.ACTION_UPLOAD:
                        // The first upload tick means the download phase is over.
                        // onStartTestClicked left mDownloadView hidden behind its chart, so the
                        // final download speed replaces the chart here once; the visibility check
                        // keeps later ticks from repeating it.
                        if (mDownloadView != null && mDownloadView.getVisibility() != View.VISIBLE) {
                            setSpeedValue2TextView(Utils.bytesToMegaBitsString(testInfo.getDownloadSpeed()), MBPS, mDownloadView);
                            mDownloadView.setVisibility(View.VISIBLE);
                            mDownloadView.setAlpha(1f);
                            mDownloadChartView.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(mPingView.getText())) {
                            setSpeedValue2TextView(String.valueOf(Math.round(testInfo.getPing())), MS, mPingView);
                            mPingView.setAlpha(1f);
                        }
                        setSpeedometerValue(Utils.bytesToMegaBits(testInfo.getUploadSpeed()));
                        mUploadChartDrawable.setValues(testInfo.getUploadLog(), testInfo.getUploadPercent());
                        if(mSpeedometerDrawable.getMode() != SpeedometerDrawable.MODE.MODE_UPLOAD){
                            mSpeedometerDrawable.setMode(SpeedometerDrawable.MODE.MODE_UPLOAD);
                        }
                        if(mProgressDrawable.getOrientation() != SpeedometerDrawable.MODE.MODE_UPLOAD){
                            mProgressDrawable.setOrientation(SpeedometerDrawable.MODE.MODE_UPLOAD);
                        }
                        mProgressDrawable.setValue(testInfo.getUploadPercent());
                        break;
                    case SpeedTestInfo.ACTION_FINISHED:
                        // Enables the share menu for the next toolbar invalidation and re-enables
                        // the start button. While connected, the progress area fades back to the
                        // start view after a 1300 ms delay.
                        showShare = true;
                        mStartSpeedTestView.setEnabled(true);
                        if (mIsNetworkConnected) {
                            fadeToView(mProgressContainer, mStartSpeedTestView, SHOW_VIEW_ANIMATION_DURATION, 1300, null);
                            invalidateToolbar();
                        }

                        // The needle drops to zero at once, and the three texts get the final
                        // values; a ping of 23.6 is rounded and shown as "24 ms".
                        mSpeedometerDrawable.setCurrentValue(0f);
                        setSpeedValue2TextView(Utils.bytesToMegaBitsString(testInfo.getDownloadSpeed()), MBPS, mDownloadView);
                        setSpeedValue2TextView(Utils.bytesToMegaBitsString(testInfo.getUploadSpeed()), MBPS, mUploadView);
                        setSpeedValue2TextView(String.valueOf(Math.round(testInfo.getPing())), MS, mPingView);
                        break;
                    case SpeedTestInfo.ACTION_CONNECTIVITY:
                        // The server name arrives with the connectivity action, and the ping
                        // drawable's round-trip animation then starts.
                        mServerTextView.setText(testInfo.getServerName());
                        animatePing();
                        break;
                }
            }
        }
    };

    /**
     * Attached to every ping animation; all its callbacks are empty.
     */
    Animator.AnimatorListener mPingAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public static SpeedTestFragment newInstance() {
        return new SpeedTestFragment();
    }

    /**
     * Injection happens here so the presenter is set before onCreateView and every later callback;
     * the module is built with this fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DaggerController daggerController = getComponent(DaggerController.class);
        daggerController.getScopedGraph(new SpeedTestModule(this)).inject(this);
        ToolbarController toolbarController = getComponent(ToolbarController.class);
        toolbarController.setToolbarOverlap(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_speedtest, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before everything below, which reads the injected views.
        ButterKnife.inject(this, view);

        mSpeedSpan = new TextAppearanceSpan(getActivity(), R.style.NumberTextView_Huge);
        mSpeedUnitySpan = new TextAppearanceSpan(getActivity(), R.style.UnityTextView);

        // Create drawables
        mSpeedometerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPingDrawable = new PingDrawable(getActivity());
        mSpeedometerDrawable = new SpeedometerDrawable(getActivity());
        // Starts in download mode, the first phase that moves the needle.
        mSpeedometerDrawable.setMode(SpeedometerDrawable.MODE.MODE_DOWNLOAD);
        mDownloadChartDrawable = new ChartDrawable(getActivity());
        mUploadChartDrawable = new ChartDrawable(getActivity());
        mProgressDrawable = new ProgressDrawable();
        // Add drawables to views
        setDrawable2View(mSpeedometerDrawable, mSpeedometerView);
        // Each chart view shows its own drawable for the whole life of the view.
        setDrawable2View(mDownloadChartDrawable, mDownloadChartView);
        setDrawable2View(mUploadChartDrawable, mUploadChartView);
        setDrawable2View(mProgressDrawable, mProgressView);
    }

    /**
     * Fades the speedometer drawable out over 400 ms, then puts the ping drawable on the same view
     * and fades it in over 400 ms. The speedometer is attached first, so the fade-out is visible
     * even if the ping drawable was showing.
     */
    private void showPingDrawable(){
        ValueAnimator hideSpeedometerAnimator = ObjectAnimator.ofInt(mSpeedometerDrawable, "alpha", 255, 0);
        hideSpeedometerAnimator.setDuration(400);

        final ValueAnimator showPingAnimator = ObjectAnimator.ofInt(mPingDrawable, "alpha", 0, 255);
        showPingAnimator.setDuration(400);

        hideSpeedometerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The swap waits for the fade-out to end so the two drawables are never shown at
                // once.
                setDrawable2View(mPingDrawable, mSpeedometerView);
                showPingAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        setDrawable2View(mSpeedometerDrawable, mSpeedometerView);
        hideSpeedometerAnimator.start();
    }

    /**
     * Mirror of showPingDrawable: the ping drawable fades out over 400 ms, then the speedometer
     * drawable takes the view and fades in over 400 ms.
     */
    private void showSpeedometerDrawable(){
        final ValueAnimator showSpeedometerAnimator = ObjectAnimator.ofInt(mSpeedometerDrawable, "alpha", 0, 255);
        showSpeedometerAnimator.setDuration(400);

        final ValueAnimator hidePingAnimator = ObjectAnimator.ofInt(mPingDrawable, "alpha", 255, 0);
        hidePingAnimator.setDuration(400);

        hidePingAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setDrawable2View(mSpeedometerDrawable, mSpeedometerView);
                showSpeedometerAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        setDrawable2View(mPingDrawable, mSpeedometerView);
        hidePingAnimator.start();
    }

    @OnClick(R.id.fragment_speedtest_start_test_view)
    public void onStartTestClicked() {
        // Disabled until the run-finished branch (ACTION_FINISHED) or onNetworkConneted re-enables
        // it, so a test cannot be started twice.
        mStartSpeedTestView.setEnabled(false);
        // Both drawables return to their starting state before the ping drawable is swapped onto
        // the speedometer view.
        mSpeedometerDrawable.reset();
        mPingDrawable.reset();
        showPingDrawable();
        // The ping text fades out and is emptied; that empty text is what the download and upload
        // branches test for.
        hideTextView(mPingView,  SHOW_VIEW_ANIMATION_DURATION, 0, null);
        mPingView.setText("");
        // Old results fade to their charts, and the charts are cleared so the new run draws from
        // an empty log.
        fadeToView(mDownloadView, mDownloadChartView, SHOW_VIEW_ANIMATION_DURATION, 0, null);
        mDownloadChartDrawable.clear();
        fadeToView(mUploadView, mUploadChartView, SHOW_VIEW_ANIMATION_DURATION, 0, null);
        mUploadChartDrawable.clear();
        fadeToView(mStartSpeedTestView, mProgressContainer, SHOW_VIEW_ANIMATION_DURATION, 0, null); // Show progress

        mSpeedTestPresenter.startSpeedTest(DELAY_BETWEEN_TEST);
    }

    private void setSpeedometerValue(float value) {
        mSpeedometerDrawable.setCurrentValue(value);
    }

    /**
     * Only stores the info and posts the shared runnable to the speedometer view, so the UI work
     * runs on the UI thread. Before onViewCreated or after reset the info is stored but nothing is
     * posted.
     */
    @Override
    public void updateInfo(SpeedTestInfo testInfo) {
        mUpdateInfoRunnable.testInfo = testInfo;
        if (mSpeedometerView != null) {
            mSpeedometerView.post(mUpdateInfoRunnable);
        }
    }
    /**
     * Moves the ping drawable's currentValue from 0 to 1 with acceleration and back to 0 with
     * deceleration. With an 800 ms start delay and 800 ms per step, the round trip ends 2400 ms
     * after start. Started through runOnUiThread, so the fragment must be attached to an activity.
     */
    public void animatePing(){
        final AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator pingToServerAnimator = ObjectAnimator.ofFloat(mPingDrawable, "currentValue", 0f, 1f);
        pingToServerAnimator.setInterpolator(new AccelerateInterpolator());
        ValueAnimator pingFromServerAnimator = ObjectAnimator.ofFloat(mPingDrawable, "currentValue", 1f, 0f);
        pingFromServerAnimator.setInterpolator(new DecelerateInterpolator());

        animatorSet.playSequentially(pingToServerAnimator, pingFromServerAnimator);
        animatorSet.setStartDelay(SHOW_VIEW_ANIMATION_DURATION);
        animatorSet.setDuration(SHOW_VIEW_ANIMATION_DURATION);
        animatorSet.addListener(mPingAnimatorListener);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        });

    }

    /**
     * Brings the speedometer back, then fades the rounded ping in after 800 ms; showTextView sets
     * the text only when the fade starts.
     */
    public void updatePing(float ping) {
        showSpeedometerDrawable();
        showTextView(mPingView, getSpeedCharSequence(String.valueOf(Math.round(ping)), MS),  SHOW_VIEW_ANIMATION_DURATION,  SHOW_VIEW_ANIMATION_DURATION, null);
    }

    /**
     * The text change is posted to the view's queue. When animate is true, the needle runs from
     * its current value down to 0 over 500 ms, passing true for cancelIfRunning.
     */
    public void onUploadFinished(final float speed, boolean animate) {
        if (mUploadView != null) {
            mUploadView.post(new Runnable() {
                @Override
                public void run() {
                    setSpeedValue2TextView(Utils.getDecimalString(speed), MBPS, mUploadView);
                    // The result text fades in after a 500 ms delay, as the needle returns to
                    // zero.
                    fadeToView(mUploadChartView, mUploadView,  SHOW_VIEW_ANIMATION_DURATION,  SPEEDOMETER_ANIMATION_DURATION, null);
                }
            });
            if (animate) {
                animateSpeedometer(mSpeedometerDrawable.getCurrentValue(), 0f,  SPEEDOMETER_ANIMATION_DURATION, true);
            }
        }
    }

    /**
     * Builds "value unit" with one style on the value characters and the other on the space and
     * unit; for "24" and "ms" the text is "24 ms", with spans 0..2 and 2..5.
     */
    private CharSequence getSpeedCharSequence(String speedValue, String unity){
        SpannableString spannable = new SpannableString((speedValue + " " + unity));
        spannable.setSpan(mSpeedSpan, 0, speedValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(mSpeedUnitySpan, speedValue.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void setSpeedValue2TextView(String speedValue, String unity, @NonNull TextView textView){
        textView.setText(getSpeedCharSequence(speedValue, unity));
    }

    /**
     * The interface entry point always animates the needle.
     */
    @Override
    public void onUploadFinished(float speed) {
        onUploadFinished(speed, true);
    }

    /**
     * Same flow as the upload variant, acting on the download text and chart.
     */
    public void onDownloadFinished(final float speed, boolean animate) {
        if (mDownloadView != null) {
            mDownloadView.post(new Runnable() {
                @Override
                public void run() {
                    setSpeedValue2TextView(Utils.getDecimalString(speed), MBPS, mDownloadView);
                    fadeToView(mDownloadChartView, mDownloadView,  SHOW_VIEW_ANIMATION_DURATION,  SPEEDOMETER_ANIMATION_DURATION, null);
                }
            });
            if (animate) {
                animateSpeedometer(mSpeedometerDrawable.getCurrentValue(), 0f,  SPEEDOMETER_ANIMATION_DURATION, true);
            }
        }
    }

    @Override
    public void onDownloadFinished(float speed) {
        onDownloadFinished(speed, true);
    }

    /**
     * Forwards activity start and stop to the presenter.
     */
    @Override
    public void onActivityStarted() {
        mSpeedTestPresenter.onActivityStart();
    }

    @Override
    public void onActivityStopped() {
        mSpeedTestPresenter.onActivityStop();
    }

    @Override
    public void onUserLocated(Location location) {
        if (getActivity() != null) {
            // TODO Got user location
        }
    }

    @Override
    public void onUserLocationError(Throwable error) {
        if (getActivity() != null) {
            // TODO Error on got user location
        }
    }

    /**
     * Acts only on a change from disconnected, so repeated reports do nothing. The flag is set at
     * once; the view reset is posted, clearing old results and showing an enabled start view ready
     * for a new run.
     */
    @Override
    public void onNetworkConneted() {
        if (!mIsNetworkConnected) {
            mIsNetworkConnected = true;
            mSpeedometerView.post(new Runnable() {
                @Override
                public void run() {
                    mPingView.setText(null);
                    mDownloadView.setText(null);
                    mUploadView.setText(null);
                    mErrorTextView.setVisibility(View.GONE);
                    mStartSpeedTestView.setVisibility(View.VISIBLE);
                    mStartSpeedTestView.setEnabled(true);
                    mStartSpeedTestView.setAlpha(1f);
                    mProgressContainer.setVisibility(View.GONE);
                    mHeaderContainer.setVisibility(View.VISIBLE);
                    mSpeedometerView.setVisibility(View.VISIBLE);
                    setDrawable2View(mSpeedometerDrawable, mSpeedometerView );
                }
            });
        }
    }

    /**
     * Acts only on a change from connected. The running test is stopped first, then the posted
     * block hides everything but the error text and disables the start view.
     */
    @Override
    public void onNetworkDisconnected() {
        if (mIsNetworkConnected) {
            mIsNetworkConnected = false;
            mSpeedTestPresenter.stopSpeedTest();
            mSpeedometerView.post(new Runnable() {
                @Override
                public void run() {
                    mErrorTextView.setVisibility(View.VISIBLE);
                    mProgressContainer.setVisibility(View.GONE);
                    mHeaderContainer.setVisibility(View.GONE);
                    mSpeedometerView.setVisibility(View.GONE);
                    mStartSpeedTestView.setVisibility(View.GONE);
                    mStartSpeedTestView.setEnabled(false);
                }
            });
        }
    }

    /**
     * Carries the info for mUpdateInfoRunnable: updateInfo writes it, and the posted run reads it
     * when it executes.
     */
    private static abstract class UpdateInfoRunnable implements Runnable {
        public SpeedTestInfo testInfo;
    }

    /**
     * Does nothing before onViewCreated has built the drawable.
     */
    public void animateSpeedometer(float fromValue, float toValue, int duration, boolean cancelIfRunning) {
        if (mSpeedometerDrawable != null) {
            mSpeedometerDrawable.animateCurrentValue(fromValue, toValue, duration, cancelIfRunning);
        }
    }

    /**
     * Location and connectivity checks restart each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Locate user
        mSpeedTestPresenter.locateUser();
        // Check connectivity
        mSpeedTestPresenter.checkConnectivity(getActivity());
    }

    /**
     * Pairs with onResume: the presenter is released with the same activity it was given there.
     */
    @Override
    public void onPause() {
        super.onPause();
        mSpeedTestPresenter.release(getActivity());
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the superclass teardown.
        mSpeedTestPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Runs on toolbar invalidation, such as the one the finished branch triggers; the share menu
     * is inflated only after a run has finished.
     */
    @Override
    public void onInvalidateToolBar() {
        // Show menu only when test is finished
        if (getToolbar() != null && showShare) {
            getToolbar().inflateMenu(R.menu.speedtest_menu);
        }
    }

    /**
     * The share item sends the shown result (ping, download, upload) as text.
     */
    @Override
    public boolean onToolbarMenuItemClick(MenuItem menuItem) {
        // Only the share item is handled; returning false leaves other items to other handlers.
        if (menuItem.getItemId() != R.id.menu_share) {
            return false;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The three texts are sent as shown, units included, in the share_text format string.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text,
                mPingView.getText(), mDownloadView.getText(), mUploadView.getText()));
        startActivity(Intent.createChooser(share, menuItem.getTitle()));
        return true;
    }


    /**
     * Fades view from 0 to 1 alpha after delay. The text and visibility are set only when the fade
     * starts, so the old text stays until then. A caller's listener, if given, is added before the
     * internal one.
     */
    private void showTextView(@NonNull final TextView view,final CharSequence finalValue, int duration, int delay, Animator.AnimatorListener listener ) {

        final ValueAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);

        if (listener != null) {
            animator.addListener(listener);
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                view.setText(finalValue);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Only fades alpha down to 0; the view's visibility is left as it is.
     */
    private void hideTextView(@NonNull final TextView view, int duration, int delay, Animator.AnimatorListener listener) {

        final ValueAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(duration);
        animator.setStartDelay(delay);

        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Fade between 2 views
     *
     * @param fromView The view to hide
     * @param toView   The view to show
     */
    private void fadeToView(@NonNull final View fromView, @NonNull final View toView, int duration, int delay, Animator.AnimatorListener listener) {
        // The fade-out runs first and the fade-in follows, each lasting duration ms, after delay.
        // When the fade-out starts, fromView is shown and toView hidden; at its end they swap, so
        // toView becomes visible just as its own fade-in begins.
        final AnimatorSet animatorSet = new AnimatorSet();

        final ValueAnimator fromViewAnimator = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f);
        final ValueAnimator toViewAnimator = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f);

        fromViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                fromView.setVisibility(View.VISIBLE);
                toView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet.playSequentially(fromViewAnimator, toViewAnimator);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);

        if (listener != null) {
            animatorSet.addListener(listener);
        }

        // Each fromView keeps its latest set in its tag, and a set still running on it is
        // cancelled so two fades on the same view do not fight over its alpha.
        final Object animator = fromView.getTag();
        if (animator != null && animator instanceof AnimatorSet) {
            ((AnimatorSet) animator).cancel();
        }
        fromView.setTag(animatorSet);

        // Started through a post on fromView so the set begins on that view's UI thread.
        fromView.post(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        });
    }
}
