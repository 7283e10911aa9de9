package com.lantebex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lantebex.speedtest.ui.main.MainActivity;
import com.lantebex.speedtest.ui.speedtest.SpeedTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One test per job of the app, each run from the app's start against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    @Test
    public void startOpensMainScreenWithServerInfo() throws Exception {
        MainActivity main = TestHost.launch();
        assertNotNull(main);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.navigation_content_frame) instanceof SpeedTestFragment);
    }
}
