/*
 * Tests the app's start from the splash screen. launch() grants the storage and phone permissions
 * and builds SplashActivity; StartOfflineTest uses it too. With a stored token, the splash opens
 * MainActivity after the trade configuration, favorites and user info have loaded. On a first
 * start it also starts BootInitIntentService; the test runs that service by hand, and the next
 * launch then opens AdActivity, whose image loads. The backend is started inside each test and
 * stopped afterwards.
 */
package com.gx.trade;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.server.Backend;
import com.gx.trade.app.service.BootInitIntentService;
import com.gx.trade.mvp.ui.activity.AdActivity;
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
        // Null if the test failed before Backend.start() returned, so this check keeps a second
        // error from hiding the first.
        if (backend != null) backend.stop();
    }

    /**
     * Package-private and static so other start tests can launch the splash the same way.
     */
    static SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    @Test
    public void splashLoadsStartDataAndOpensMainScreen() throws Exception {
        backend = Backend.start();
        // Checks the runner built the app's own application class rather than a default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GXApplication);
        Backend.User user = backend.addUser("start@example.com", "Passw0rd1");
        user.favorites.add("ETH_USDT");
        // The token is stored before launch, so the splash starts as this signed-in user.
        SharedPref.putString("token", backend.issueToken(user));
        SplashActivity splash = launch();
        Intent[] next = new Intent[1];
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The "USDT" trade configuration holds two products once the splash has finished.
        assertEquals(2, ContractConfigManager.getInstance().getTradeInitialInfo("USDT").getDetailedProductList().size());
        // Favorites can arrive after MainActivity starts, so this waits instead of asserting at
        // once.
        assertTrue(Screens.runUntil(() -> LoginManager.getInstance().isTickerCollect("ETH_USDT"), 5000));
        assertEquals("start@example.com", LoginManager.getInstance().getUserInfoResp().getEmail());
    }

    @Test
    public void splashOpensTheAdFetchedAtTheStartBefore() throws Exception {
        backend = Backend.start();
        SplashActivity splash = launch();
        Intent[] next = new Intent[1];
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The splash had the ads fetched for the next start.
        Intent fetch;
        // Takes started services in order, discarding others, until the boot service's intent is
        // found.
        do {
            fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BootInitIntentService.class.getName().equals(fetch.getComponent().getClassName()));
        // Robolectric does not run started services on its own; handleIntent runs the service on
        // this thread, so the ad is fetched before the second launch.
        Robolectric.buildIntentService(BootInitIntentService.class, fetch).create().handleIntent();

        SplashActivity again = launch();
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null, 15000));
        // With an ad fetched on the earlier start, the splash opens the ad screen instead of the
        // main screen.
        assertEquals(AdActivity.class.getName(), next[0].getComponent().getClassName());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, next[0]).setup().get();
        // The image is taken as the first child of the content view's first child.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(Screens.runUntil(() -> image.getDrawable() != null, 5000));
    }
}
