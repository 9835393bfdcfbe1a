package com.gx.trade.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.core.utils.AssetManager;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.websocket.index.ClientProxyIndex;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.core.utils.websocket.usdt.ClientProxyUsdt;
import com.gx.trade.R;
import com.gx.trade.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the main screen as the program reaches it, started by the splash once its start data is
 * loaded; the screens a test opens from it; and, after each test, the app's process-wide state put back as
 * at a fresh start (the screens destroyed, the streams closed, nobody signed in), since the test methods of a
 * class share one JVM.
 */
public final class MainScreen {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private MainScreen() {
    }

    public static MainActivity open() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = show(SplashActivity.class, null);
        Intent[] next = new Intent[1];
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = show(MainActivity.class, next[0]);
        Screens.runUntil(() -> false, 500);
        return main;
    }

    /** Builds and shows a screen from the intent that started it. */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** For @After. */
    public static void close() {
        Collections.reverse(OPENED);
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the test itself
            }
        }
        OPENED.clear();
        ClientProxy.getInstance().closeExchange();
        ClientProxy.getInstance().closeContractTicker();
        ClientProxyIndex.getInstance().closeConnect();
        ClientProxyIndex.getInstance().closeConnectAsset();
        ClientProxyUsdt.getInstance().closeConnect();
        LoginManager.getInstance().setUserInfo(null);
        AssetManager assets = AssetManager.getInstance();
        assets.setAccountExchange(null);
        assets.setAccountLegal(null);
        assets.setAccountContract(null);
        assets.setAccountFund(null);
    }

    /** The bottom tabs, in order. */
    public static ViewGroup tabs(MainActivity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.page_navigation_view)).getChildAt(0);
    }

    public static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.exViewPager);
    }

    /** The fragment of page `index`. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity main, int index) {
        return (T) ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(index);
    }

    /** The visible texts under a view, joined by "|". */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
