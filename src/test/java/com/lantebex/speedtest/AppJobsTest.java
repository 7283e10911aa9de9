/*
 * Drives the whole app through Robolectric as a user would. Each test launches MainActivity
 * through TestHost, taps views, advances the main looper and then checks the screen, the app's
 * shared preferences or the file at TestHost.RESULTS. The helpers at the bottom wrap those steps,
 * and most screens are reached by clicking drawer entries. Tests that rotate must carry on with
 * the MainActivity that rotate returns. History and settings are read or seeded through fresh
 * preference wrappers over the app's preferences file, so a test can put data in place before
 * launching.
 */
package com.lantebex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantebex.speedtest.core.data.server.ConnectionType;
import com.lantebex.speedtest.data.Settings;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.preferences.SettingsPreference;
import com.lantebex.speedtest.domain.preferences.SpeedTestInfosPreference;
import com.lantebex.speedtest.ui.about.AboutFragment;
import com.lantebex.speedtest.ui.history.HistoryFragment;
import com.lantebex.speedtest.ui.history.detail.HistoryDetailFragment;
import com.lantebex.speedtest.ui.main.MainActivity;
import com.lantebex.speedtest.ui.settings.SettingsFragment;
import com.lantebex.speedtest.ui.speedtest.SpeedTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * One test per job of the app, each run from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    @Test
    public void startLoadsServerInfoAndOpensTheMainScreen() throws Exception {
        // The first screen after launch must be the speed test fragment in the content frame.
        MainActivity main = TestHost.launch();
        assertTrue(content(main) instanceof SpeedTestFragment);
    }

    @Test
    public void mainScreenHasToolbarDrawerAdAndBackToSpeedTest() throws Exception {
        MainActivity main = TestHost.launch();
        View ad = main.findViewById(R.id.navigation_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The ad view must be visible, and its first child's text must contain the fixed id string
        // this test expects.
        assertTrue(((TextView) ((ViewGroup) ad).getChildAt(0)).getText().toString().contains("pub-0000/unit-0001"));

        // The toolbar's navigation button toggles the drawer: one click opens it, a second closes
        // it.
        navigationButton(main).performClick();
        assertTrue(drawerOpen(main));
        navigationButton(main).performClick();
        assertFalse(drawerOpen(main));

        open(main, R.id.navigation_history);
        // After recreation the history screen must come back, and the drawer must still hold
        // exactly one child.
        main = rotate();
        assertTrue(content(main) instanceof HistoryFragment);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.navigation_drawer)).getChildCount());
        // Back from a drawer screen returns to the speed test, not out of the app.
        main.onBackPressed();
        idle();
        assertTrue(content(main) instanceof SpeedTestFragment);
    }

    @Test
    public void drawerOpensEachScreenAndCloses() throws Exception {
        MainActivity main = TestHost.launch();
        // Entries and expected screens are paired by index, so both arrays must keep the same
        // order and length; ending on the speed test entry also checks that it can be reopened.
        int[] entries = {R.id.navigation_history, R.id.navigation_settings, R.id.navigation_about, R.id.navigation_speedtest};
        Class<?>[] screens = {HistoryFragment.class, SettingsFragment.class, AboutFragment.class, SpeedTestFragment.class};
        for (int i = 0; i < entries.length; i++) {
            navigationButton(main).performClick();
            assertTrue(drawerOpen(main));
            open(main, entries[i]);
            assertEquals(screens[i], content(main).getClass());
            assertFalse(drawerOpen(main));
        }
    }

    @Test
    public void speedTestMeasuresStoresPublishesAndShares() throws Exception {
        // Settings of one second each for download and upload keep the real test short.
        settings().set(new Settings(1, 1));
        // Taken before the test runs, so the later check can require exactly one new published
        // line.
        long published = results();
        MainActivity main = TestHost.launch();
        View screen = content(main).getView();
        screen.findViewById(R.id.fragment_speedtest_start_test_view).performClick();
        // The history preference stays null until the first result is stored, so a non-null list
        // marks a finished test.
        assertTrue(TestHost.idleUntil(() -> history().get() != null, 40000));
        // Gives the screen time to show its final values after the result is stored.
        idleFor(3000);

        // Ping is shown as whole milliseconds and speeds in Mbps with two decimals, for example
        // "12 ms" and "20.00 Mbps".
        assertTrue(text(screen, R.id.fragment_speedtest_speedometer_ping_textview).matches("\\d+ ms"));
        assertTrue(text(screen, R.id.fragment_speedtest_speedometer_download_textview).matches("\\d+\\.\\d\\d Mbps"));
        assertTrue(text(screen, R.id.fragment_speedtest_speedometer_upload_textview).matches("\\d+\\.\\d\\d Mbps"));
        assertFalse(text(screen, R.id.fragment_speedtest_server_textview).isEmpty());
        SpeedTestInfo stored = history().get().get(0);
        assertTrue(stored.getServerName().startsWith("Local speed server"));
        assertTrue(stored.getDownloadSpeed() > 0 && stored.getUploadSpeed() > 0);
        assertEquals("127.0.0.1", stored.getExternalIP());
        assertEquals(40.4168, stored.getLatitude(), 1e-9);
        // Publishing follows storing, so it is awaited separately; the count must grow by one, not
        // more.
        assertTrue(TestHost.idleUntil(() -> results() == published + 1, 5000));

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_share).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0));
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual share intent, so the text
        // is read from the inner one.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(text(screen, R.id.fragment_speedtest_speedometer_download_textview)));
    }

    @Test
    public void speedTestScreenFollowsNetworkState() throws Exception {
        MainActivity main = TestHost.launch();
        View screen = content(main).getView();
        // A type of -1 sets no active network, which must show the error text and hide the start
        // button.
        TestHost.setNetwork(-1, 0);
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_speedtest_error_textview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_speedtest_start_test_view).getVisibility());

        // Restoring WiFi must undo both changes on the same screen without reopening it.
        TestHost.setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.fragment_speedtest_error_textview).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_speedtest_start_test_view).getVisibility());
    }

    @Test
    public void historyListsStoredResultsNewestFirst() throws Exception {
        MainActivity main = TestHost.launch();
        open(main, R.id.navigation_history);
        // With nothing stored the list is empty, not missing.
        assertEquals(0, list(main).getAdapter().getItemCount());

        // Results are added while the history screen is open, so switching away and back is what
        // makes the list reload them.
        history().add(result(1000L, 2500000f));
        history().add(result(2000L, 5000000f));
        open(main, R.id.navigation_speedtest);
        open(main, R.id.navigation_history);
        RecyclerView list = list(main);
        assertEquals(2, list.getAdapter().getItemCount());
        // The newer result (date 2000, 5,000,000 bytes/s, so 40.00 Mbps) comes first, and the
        // older one (2,500,000 bytes/s, so 20.00) second; a ping of 12.4 is shown as "12".
        assertEquals("40.00", text(list.getChildAt(0), R.id.fragment_history_row_download));
        assertEquals("20.00", text(list.getChildAt(1), R.id.fragment_history_row_download));
        assertEquals("12", text(list.getChildAt(0), R.id.fragment_history_row_ping));

        list.getChildAt(1).performClick();
        idle();
        assertTrue(content(main) instanceof HistoryDetailFragment);
    }

    @Test
    public void historyDetailShowsTheResult() throws Exception {
        // The one stored result has 2,500,000 bytes/s down (20.00 Mbps) and 125,000 bytes/s up
        // (1.00 Mbps).
        history().add(result(1000L, 2500000f));
        MainActivity main = TestHost.launch();
        View detail = openDetail(main);
        assertEquals("20.00", text(detail, R.id.fragment_history_detail_download_speed_textview));
        assertEquals("1.00", text(detail, R.id.fragment_history_detail_upload_speed_textview));
        assertEquals("12", text(detail, R.id.fragment_history_detail_ping_speed_textview));
        assertEquals("WiFi", text(detail, R.id.fragment_history_detail_connection_type_textview));
        assertEquals("home", text(detail, R.id.fragment_history_detail_connection_detail));
        // The client line puts the internal and the external IP on two lines with the app's
        // Spanish labels.
        assertEquals("IP interna: 10.0.0.2\nIP externa: 127.0.0.1", text(detail, R.id.fragment_history_detail_client_detail));
        assertEquals("server", text(detail, R.id.fragment_history_detail_server_detail));
        assertTrue(text(detail, R.id.fragment_history_detail_date).contains("1970"));
        // The map text is a dot followed by latitude and longitude, which were set to 40 and -3.
        assertEquals("\u25CF 40.0, -3.0", text(detail, R.id.fragment_history_detail_map));
    }

    @Test
    public void deleteAsksAndRemovesOnYesOnly() throws Exception {
        history().add(result(1000L, 2500000f));
        MainActivity main = TestHost.launch();
        openDetail(main);
        // Cancelling must leave the stored result and the detail screen as they were.
        answerDelete(main, DialogInterface.BUTTON_NEGATIVE, false);
        assertEquals(1, history().get().size());
        assertTrue(content(main) instanceof HistoryDetailFragment);

        // This time the activity is rotated while the dialog is shown, so the dialog must survive
        // recreation before Yes removes the result and returns to the list.
        main = answerDelete(main, DialogInterface.BUTTON_POSITIVE, true);
        assertTrue(history().get().isEmpty());
        assertTrue(content(main) instanceof HistoryFragment);
    }

    @Test
    public void settingsDurationsAreStoredAndUsedByTheNextTest() throws Exception {
        MainActivity main = TestHost.launch();
        open(main, R.id.navigation_settings);
        // Both fields start at the five-second default.
        EditText download = content(main).getView().findViewById(R.id.settings_download_duration);
        EditText upload = content(main).getView().findViewById(R.id.settings_upload_duration);
        assertEquals("5", download.getText().toString());
        assertEquals("5", upload.getText().toString());
        download.setText("1");
        upload.setText("2");
        // Settings are stored as the text changes, with no separate save step, and read back as
        // whole seconds.
        assertEquals(1, settings().get().getDownloadTestDuration());
        assertEquals(2, settings().get().getUploadTestDuration());

        open(main, R.id.navigation_speedtest);
        content(main).getView().findViewById(R.id.fragment_speedtest_start_test_view).performClick();
        assertTrue(TestHost.idleUntil(() -> history().get() != null, 40000));
        SpeedTestInfo stored = history().get().get(0);
        // One speed sample every 200 ms: about 6 for 1 s and 11 for 2 s, against 26 for the default 5 s.
        assertTrue(stored.getDownloadLog().size() <= 8);
        assertTrue(stored.getUploadLog().size() > 8 && stored.getUploadLog().size() <= 15);
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        MainActivity main = TestHost.launch();
        open(main, R.id.navigation_about);
        View about = content(main).getView();
        assertNotNull(about);
        assertTrue(viewWithText(about, "LanteBex Speedtest"));
        assertTrue(viewWithText(about, "Versión 1.0"));
    }

    // Helpers: the user's taps and what the user sees.

    static Fragment content(MainActivity main) {
        // The current screen is whichever fragment occupies the content frame.
        return main.getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame);
    }

    static void idle() {
        // Runs every task already posted to the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the main looper's clock, running delayed tasks such as animations and posted
        // transactions that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if no
        // such view exists.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The toolbar creates its navigation button as a child ImageButton; the first one found is
     * taken as it.
     */
    static ImageButton navigationButton(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("No navigation button");
    }

    /**
     * Lets the drawer's slide finish (the host draws nothing, so its scroll is run here).
     */
    static boolean drawerOpen(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        idleFor(1000);
        drawer.computeScroll();
        idle();
        return drawer.isDrawerOpen(main.findViewById(R.id.navigation_drawer));
    }

    /**
     * The second of idle time lets the fragment transaction and the drawer's closing run before
     * the caller checks the screen.
     */
    static void open(MainActivity main, int drawerEntry) {
        main.findViewById(drawerEntry).performClick();
        idleFor(1000);
    }

    static RecyclerView list(MainActivity main) {
        RecyclerView list = content(main).getView().findViewById(R.id.fragment_history_list);
        // Without an explicit measure and layout, the RecyclerView creates no child rows and
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    static View openDetail(MainActivity main) {
        open(main, R.id.navigation_history);
        // Clicks the first row, which is the newest stored result.
        list(main).getChildAt(0).performClick();
        idleFor(1000);
        return content(main).getView();
    }

    /**
     * Taps delete and answers the dialog, after rotating the screen while it asks if rotate is set.
     */
    static MainActivity answerDelete(MainActivity main, int button, boolean rotate) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0));
        idle();
        if (rotate) {
            main = rotate();
        }
        // The delete dialog is looked up by its fragment tag, so after a rotation it is found on
        // the new activity.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("REMOVE_TEST");
        assertEquals(main.getString(R.string.remove_test_dialog_text), shadowOf((AlertDialog) dialog.getDialog()).getMessage().toString());
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idleFor(1000);
        return main;
    }

    /**
     * Rotates the screen: the activity is recreated from its saved state.
     */
    static MainActivity rotate() {
        // Recreates the activity through the controller TestHost kept for the last started one;
        // the old instance must not be used afterwards.
        MainActivity main = (MainActivity) TestHost.sLastStarted.recreate().get();
        idleFor(1000);
        return main;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    static boolean viewWithText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (viewWithText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static SpeedTestInfosPreference history() {
        // A new wrapper each call, over the same preferences and key the app uses, so it sees
        // whatever the app last wrote.
        return new SpeedTestInfosPreference(prefs(), "speedtest_info_prefs");
    }

    static SettingsPreference settings() {
        return new SettingsPreference(prefs(), "settings_prefs");
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.lantebex.speedtest.PREFERENCES", Context.MODE_PRIVATE);
    }

    static long results() {
        try {
            // One published result is one line of the file; a missing file counts as none.
            return TestHost.RESULTS.exists() ? Files.readAllLines(TestHost.RESULTS.toPath()).size() : 0;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a result whose only varying fields are its date and download speed in bytes per
     * second; upload is fixed at 125,000 bytes/s, which is 1.00 Mbps.
     */
    static SpeedTestInfo result(long date, float downloadBytes) {
        SpeedTestInfo info = new SpeedTestInfo();
        info.setDate(date);
        info.setDownloadSpeed(downloadBytes);
        info.setUploadSpeed(125000f);
        info.setPing(12.4f);
        info.setDownloadLog(Arrays.asList(1f, 3f, 2f));
        info.setUploadLog(Arrays.asList(1f, 2f));
        info.setConnectionType(ConnectionType.WIFI);
        info.setConnectionDetail("home");
        info.setInternalIP("10.0.0.2");
        info.setExternalIP("127.0.0.1");
        info.setServerName("server");
        info.setLatitude(40);
        info.setLongitude(-3);
        return info;
    }
}
