package com.gx.trade;

import com.gx.trade.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start's error path: no backend and nothing cached (each test class runs in its own JVM). */
@RunWith(RobolectricTestRunner.class)
public class StartOfflineTest {
    @Test
    public void splashStaysWhenBackendIsUnreachable() throws Exception {
        SplashActivity splash = StartTest.launch();
        Screens.runUntil(() -> false, 4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
