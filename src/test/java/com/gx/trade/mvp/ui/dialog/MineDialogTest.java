/*
 * Tests the side menu of the main screen against a local Backend that is started before each test
 * and stopped after it, with the main screen closed first. Each test signs in through Session or
 * stays signed out, opens MainScreen, and posts GOTO_MINE on EventBus to show the MineDialog. It
 * then clicks the dialog's views and checks which activity Robolectric records as started next, or
 * that the session has ended. The helpers open() and started() wait for a fixed time by running
 * Screens.runUntil with a condition that never holds.
 */
package com.gx.trade.mvp.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.gx.contract.mvp.ui.activity.CouponActivity;
import com.gx.core.utils.LoginManager;
import com.gx.sale.mvp.ui.activity.GxSaleListActivity;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.mvp.ui.activity.ChinaReadUserActivity;
import com.gx.trade.mvp.ui.activity.ColorSelectActivity;
import com.gx.trade.mvp.ui.activity.ContractActivity;
import com.gx.trade.mvp.ui.activity.LoginActivity;
import com.gx.trade.mvp.ui.activity.MainActivity;
import com.gx.trade.mvp.ui.activity.MainScreen;
import com.gx.trade.mvp.ui.activity.ReferralWebViewActivity;
import com.gx.trade.mvp.ui.activity.SafeCenterActivity;
import com.gx.trade.mvp.ui.activity.SelectLanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" side menu the home tab opens (GOTO_MINE) on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MineDialogTest {
    /**
     * A new server for each test, created in start(); tests pass it to Session.signIn and read its
     * tokens map.
     */
    private Backend backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        MainScreen.close();
        backend.stop();
    }

    private View open() throws InterruptedException {
        // The string "NULL_EVENT" is the event object and "GOTO_MINE" is the tag it is posted
        // under; the 500 ms run gives the dialog time to be added.
        EventBus.getDefault().post("NULL_EVENT", "GOTO_MINE");
        Screens.runUntil(() -> false, 500);
        // The dialog is looked up by the fragment tag "MainActivity" and cast to MineDialog, so if
        // it was never shown this throws instead of returning a view.
        return ((MineDialog) main.getSupportFragmentManager().findFragmentByTag("MainActivity")).getView();
    }

    private static String started() throws InterruptedException {
        // Runs 1200 ms before reading, so intents started by a delayed click handler are recorded;
        // each call removes one intent from the queue, and gives null when none was started.
        Screens.runUntil(() -> false, 1200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Session.signIn(backend, "user@x.com");
        main = MainScreen.open();
        // A LinkedHashMap keeps insertion order, so the entries are clicked in the order listed
        // and a failure points at the first broken one.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.safeCenter, SafeCenterActivity.class);
        entries.put(R.id.layoutIdCardVerify, ChinaReadUserActivity.class);
        entries.put(R.id.language, SelectLanguageActivity.class);
        entries.put(R.id.colorLayout, ColorSelectActivity.class);
        entries.put(R.id.contactUs, ContractActivity.class);
        entries.put(R.id.gxSale, GxSaleListActivity.class);
        entries.put(R.id.couponLayout, CouponActivity.class);
        entries.put(R.id.layoutRebate, ReferralWebViewActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // The menu is opened again for each entry; each click must make the mapped activity
            // the next recorded start, so a click that starts nothing gives null and fails.
            View mine = open();
            assertEquals(View.VISIBLE, mine.findViewById(entry.getKey()).getVisibility());
            mine.findViewById(entry.getKey()).performClick();
            assertEquals(entry.getValue().getName(), started());
        }
    }

    @Test
    public void signedOutTheHeaderOpensLogin() throws Exception {
        main = MainScreen.open();
        View mine = open();
        // Signed out, the name line shows the no_login string and the logout entry is GONE.
        assertEquals(main.getString(R.string.no_login), ((android.widget.TextView) mine.findViewById(R.id.usernameTv)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.logout).getVisibility());
        mine.findViewById(R.id.layoutUserHead).performClick();
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void logOutAsksFirstThenSignsOut() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        main = MainScreen.open();
        View mine = open();
        // Logout does not sign out at once: it first shows a CtcOrderTypeDialog, found under the
        // tag "MineDialog", and only its ensure button goes on.
        mine.findViewById(R.id.logout).performClick();
        Screens.runUntil(() -> false, 300);
        CtcOrderTypeDialog confirm = (CtcOrderTypeDialog) main.getSupportFragmentManager().findFragmentByTag("MineDialog");
        confirm.getView().findViewById(R.id.btn_ensure).performClick();
        // Waits up to 5 s for the client to drop the login.
        assertTrue(Screens.runUntil(() -> !LoginManager.getInstance().isLogin(), 5000));
        // The backend's token map must no longer hold this user as a value, so the server-side
        // session is ended too, not just the local one.
        assertFalse(backend.tokens.containsValue(user));
    }
}
