package com.gx.trade;

import android.Manifest;
import android.content.Intent;

import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.server.Backend;
import com.gx.trade.mvp.ui.activity.MainActivity;
import com.gx.trade.mvp.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @After
    public void stop() throws Exception {
        if (backend != null) backend.stop();
    }

    static SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    @Test
    public void splashLoadsStartDataAndOpensMainScreen() throws Exception {
        backend = Backend.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GXApplication);
        SplashActivity splash = launch();
        Intent[] next = new Intent[1];
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, ContractConfigManager.getInstance().getTradeInitialInfo("USDT").getDetailedProductList().size());
    }
}
