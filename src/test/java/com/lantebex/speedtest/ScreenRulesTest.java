/*
 * Robolectric tests that launch the app through TestHost, which starts the stub server, binds the
 * real service and follows the launcher activity to the screen it opens, then check the screens'
 * edge paths. Network state, activity lifecycle and the main looper are driven by hand, so that
 * posted work runs before each assertion.
 */
package com.lantebex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.lantebex.speedtest.ui.history.HistoryFragment;
import com.lantebex.speedtest.ui.main.MainActivity;
import com.lantebex.speedtest.ui.speedtest.SpeedTestFragment;
import com.lantebex.speedtest.ui.splash.SplashActivity;
import com.lantebex.speedtest.ui.widget.AcceptFragmentDialog;
import com.lantebex.speedtest.ui.widget.SpeedometerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens' rules and error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void splashWaitsWhileDisconnectedAndGoesOnWhenConnectedAfterTheUserCameBack() throws Exception {
        // No active network before launch. With 2000 ms and no activity started in that time,
        // launch returns the splash itself, which is why the cast holds.
        TestHost.setNetwork(-1, 0);
        SplashActivity splash = TestHost.launch(2000);
        assertEquals(mApp.getString(R.string.no_internet_connection), AppJobsTest.text(splash.getWindow().getDecorView(), R.id.splash_text));

        // Drives the splash controller that TestHost kept through leaving and returning, so the
        // reconnect below reaches a splash that has been restarted.
        TestHost.sLastStarted.pause().stop().restart().start().resume();
        TestHost.setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        final Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand out the intent it polled. The check retries
        // every 20 ms for up to 5 s.
        assertTrue(TestHost.idleUntil(() -> (next[0] = shadowOf(mApp).getNextStartedActivity()) != null, 5000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void splashShowsTheErrorWhenTheApiRefuses() throws Exception {
        // System properties are JVM-wide, so the value is saved here and put back in the finally
        // block for the tests that run after this one.
        String password = System.getProperty("lantebex.api.password");
        System.clearProperty("lantebex.api.password");
        try {
            // Only the text is checked: the refusal shows the same message as a missing
            // connection.
            SplashActivity splash = TestHost.launch(3000);
            assertEquals(mApp.getString(R.string.no_internet_connection), AppJobsTest.text(splash.getWindow().getDecorView(), R.id.splash_text));
        } finally {
            System.setProperty("lantebex.api.password", password);
        }
    }

    @Test
    public void backPopsStackedScreensThenReturnsToTheSpeedTestThenLeaves() throws Exception {
        // One result is stored before launch, so the history has an entry to open.
        AppJobsTest.history().add(AppJobsTest.result(1000L, 2500000f));
        MainActivity main = TestHost.launch();
        AppJobsTest.openDetail(main);
        // Each back press removes one screen, and the idle lets the fragment change settle before
        // the check.
        main.onBackPressed();
        AppJobsTest.idleFor(1000);
        assertTrue(AppJobsTest.content(main) instanceof HistoryFragment);
        main.onBackPressed();
        AppJobsTest.idleFor(1000);
        assertTrue(AppJobsTest.content(main) instanceof SpeedTestFragment);
        assertFalse(main.isFinishing());
        // With only the speed test left, back finishes the activity instead of popping a screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adIsHiddenWithoutAdConfiguration() throws Exception {
        MainActivity main = TestHost.launch();
        // INVISIBLE, not GONE, so the ad slot keeps its space in the layout.
        main.showAd(null);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.navigation_ad).getVisibility());
    }

    @Test
    public void settingsKeepTheStoredDurationForAnInvalidEntry() throws Exception {
        MainActivity main = TestHost.launch();
        AppJobsTest.open(main, R.id.navigation_settings);
        ((EditText) AppJobsTest.content(main).getView().findViewById(R.id.settings_download_duration)).setText("0");
        ((EditText) AppJobsTest.content(main).getView().findViewById(R.id.settings_upload_duration)).setText("");
        // Both entries set above, 0 and empty, are rejected, so both stored durations stay at 5.
        assertEquals(5, AppJobsTest.settings().get().getDownloadTestDuration());
        assertEquals(5, AppJobsTest.settings().get().getUploadTestDuration());
    }

    @Test
    public void speedometerReachesAFarValue() {
        SpeedometerDrawable speedometer = new SpeedometerDrawable(mApp);
        // A far value is animated over looper time rather than set at once. After 1000 ms it must
        // sit exactly on 300.
        speedometer.setCurrentValue(300);
        AppJobsTest.idleFor(1000);
        assertEquals(300, speedometer.getCurrentValue(), 0);
    }

    @Test
    public void dialogReportsCancelOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Slot 0 counts accepts and slot 1 counts cancels, so a repeated or wrong callback shows
        // up in the counts.
        final int[] answers = new int[2];
        AcceptFragmentDialog dialog = new AcceptFragmentDialog();
        dialog.setButtonListener(new AcceptFragmentDialog.AcceptDialogInterface() {
            @Override
            public void onDialogAccept() {
                answers[0]++;
            }

            @Override
            public void onDialogCancel() {
                answers[1]++;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // Idling after show lets the fragment transaction create the dialog that getDialog
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers[0]);
        assertEquals(1, answers[1]);
    }
}
