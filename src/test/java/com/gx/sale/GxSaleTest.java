/*
 * Tests the token sale screens end to end: the list opened through the "module_gxsale" component
 * call, a project's detail screen and its purchase dialog, and the purchase records. Each test
 * starts a fresh Backend, clears any login and registers on the event bus, so posts tagged
 * "GOTO_LOGIN" are recorded in events. Helpers chain the screens in order: openList waits for the
 * three projects, and openPurchase clicks the first row, waits for the detail screen and opens its
 * SaleDialog. signIn creates the buyer with a chosen USDT balance and loads the exchange account
 * into AssetManager, which is where the dialog's buy limits come from. Every asynchronous load is
 * waited for with Screens.runUntil.
 */
package com.gx.sale;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.billy.cc.core.component.CC;
import com.gx.core.app.api.AssetService;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.sale.app.api.GxSaleService;
import com.gx.sale.mvp.ui.activity.GxSaleListActivity;
import com.gx.sale.mvp.ui.activity.SaleDetailActivity;
import com.gx.sale.mvp.ui.activity.SaleRecorderActivity;
import com.gx.sale.mvp.ui.dialog.SaleDialog;
import com.gx.server.Backend;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The token sale ("module_gxsale"): project list, detail and purchase, purchase records, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GxSaleTest {
    /**
     * Started in start() and stopped in stop(), so no test sees another's users, balances or
     * orders.
     */
    private Backend backend;
    /**
     * Names of the event bus posts this test has received, in order; tests compare its toString,
     * such as "[login]".
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Receives posts tagged "GOTO_LOGIN" only while this instance is registered in start(); each
     * one appends "login".
     */
    @Subscriber(tag = "GOTO_LOGIN")
    void login(String s) {
        events.add("login");
    }

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        LoginManager.getInstance().clearLogin();  // the app's singletons outlive a test: each starts signed out
        // The default bus is process-wide, so registering here must be matched by the unregister
        // in stop(), or earlier test instances would keep collecting events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /**
     * Reads the next activity start recorded on the application's shadow, which is where the
     * component call's start is looked for; returns null when none is pending.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The list screen, as ACTION_OPEN_MAIN opens it, once its projects have loaded. */
    private static GxSaleListActivity openList() throws Exception {
        // The component must accept the action; only then is a started intent there for next() to
        // return.
        assertTrue(CC.obtainBuilder("module_gxsale").setActionName("ACTION_OPEN_MAIN").build().call().isSuccess());
        // setup() takes the activity through create, start and resume, which begins its project
        // load.
        GxSaleListActivity list = Robolectric.buildActivity(GxSaleListActivity.class, next()).setup().get();
        // Waits up to 10 seconds for three rows, the number of projects the first test lists.
        assertTrue(Screens.runUntil(() -> rows(list).size() == 3, 10000));
        return list;
    }

    /** Each row's project name and status. */
    private static List<String> rows(Activity screen) {
        List<String> out = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Counts only the row views currently attached to the RecyclerView, not the adapter's
        // items.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.tv_project_status);
            // Children without a status view are skipped, so each entry is "name status", for
            // example "Orbit Token In Progress".
            if (status != null) out.add(text(list.getChildAt(i), R.id.tv_project_name) + " " + status.getText());
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView titleRight(Activity screen) {
        // The title bar's right-hand text is the entry to the purchase records.
        return ((TitleBarView) screen.findViewById(R.id.titleBar)).getTextView(Gravity.END);
    }

    /** A signed-in user whose exchange account the main screen has loaded, with this much USDT. */
    private void signIn(String usdt) throws Exception {
        Backend.User user = Session.signIn(backend, "buyer@x.com");
        // Sets the available USDT directly on the backend account, after the user exists.
        backend.accounts.balance(user, "exchange", "USDT").available = new BigDecimal(usdt);
        // Fetches the exchange account through the app's own Retrofit service and blocks until it
        // answers, then stores it where the purchase dialog reads the balance.
        AssetManager.getInstance().setAccountExchange(RetrofitFactory.getRetrofit(AssetService.class)
                .getAccountInfo("exchange", null, LanguageUtil.getCurrency(), false).blockingFirst().getData());
    }

    /**
     * Kept in a field so tests can wait for the detail screen to finish after openPurchase
     * returns.
     */
    private SaleDetailActivity detail;

    /** The purchase dialog of the open sale, from its row in the list and its detail screen. */
    private View openPurchase() throws Exception {
        GxSaleListActivity list = openList();
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The detail screen was started from the list activity, so its intent is read from that
        // activity's shadow, not the application's.
        detail = Robolectric.buildActivity(SaleDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View submit = detail.findViewById(R.id.submitButton);
        // The submit button only gets its listener after the detail has loaded, so clicking
        // earlier would do nothing.
        assertTrue(Screens.runUntil(() -> submit.hasOnClickListeners(), 10000));
        assertEquals("Orbit Token", text(detail.getWindow().getDecorView(), R.id.tv_project_name));
        submit.performClick();
        // A one-slot array lets the lambda below store the fragment it finds, since a lambda can
        // only capture effectively final locals.
        SaleDialog[] dialog = new SaleDialog[1];
        // The dialog is looked up by the tag "SaleDetailActivity", and the wait also requires its
        // view to be created before it is returned.
        assertTrue(Screens.runUntil(() -> (dialog[0] = (SaleDialog) detail.getSupportFragmentManager().findFragmentByTag("SaleDetailActivity")) != null
                && dialog[0].getView() != null, 2000));
        return dialog[0].getView();
    }

    @Test
    public void saleListShowsTheProjectsAndRefreshes() throws Exception {
        GxSaleListActivity list = openList();
        assertEquals("[Orbit Token In Progress, Nova Chain Pending, Echo Coin Ended]", rows(list).toString());
        backend.seed.saleProjects.get(1)[9] = -1;  // the Nova Chain sale opens
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh fetches the list again, so the changed status shows without reopening the
        // screen.
        assertTrue(Screens.runUntil(() -> rows(list).contains("Nova Chain In Progress"), 10000));
    }

    @Test
    public void recordsEntryAsksForLoginWhenLoggedOut() throws Exception {
        GxSaleListActivity list = openList();
        titleRight(list).performClick();
        // Signed out, the records entry only posts the login event, once.
        assertEquals("[login]", events.toString());
        // No records screen is started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void purchaseCreatesTheOrderAndPaysFromTheBalance() throws Exception {
        signIn("10000");  // pays 20000 ORB at 0.5: the 5000 maximum caps the purchase
        View dialog = openPurchase();
        EditText count = dialog.findViewById(R.id.et_count);
        count.setText("2500");
        // 2500 is half of the 5000 maximum, so the seek bar shows 50.
        assertEquals(50f, ((IndicatorSeekBar) dialog.findViewById(R.id.indicatorSeekBar)).getProgressFloat(), 0.01f);
        count.setText("100");
        // 100 ORB at 0.5 costs 50 USDT.
        dialog.findViewById(R.id.submitButton).performClick();
        assertTrue(Screens.runUntil(() -> detail.isFinishing(), 10000));
        // Success shows the string resource's text as a toast.
        assertEquals(detail.getString(R.string.gxsale_rush_success), ShadowToast.getTextOfLatestToast());
        Backend.User user = backend.users.get("buyer@x.com");
        // 10000 - 50 = 9950; compareTo ignores scale, so 9950 and 9950.00 both match.
        assertEquals(0, new BigDecimal("9950").compareTo(backend.accounts.balance(user, "exchange", "USDT").available));
    }

    @Test
    public void purchaseIsCappedByWhatTheBalancePays() throws Exception {
        signIn("1000");  // pays 2000 ORB at 0.5, under the 5000 maximum
        View dialog = openPurchase();
        EditText count = dialog.findViewById(R.id.et_count);
        IndicatorSeekBar seekBar = dialog.findViewById(R.id.indicatorSeekBar);
        count.setText("1000");
        // Here the cap is 2000, so 1000 is half of it and the bar shows 50.
        assertEquals(50f, seekBar.getProgressFloat(), 0.01f);
        count.setText("3000");
        // 3000 is over the 2000 cap: the bar goes to 100 and the field is rewritten to the cap.
        assertEquals(100f, seekBar.getProgressFloat(), 0.01f);
        assertEquals("2000", count.getText().toString());
        // One left key press on the seek bar lowers the amount, which the field then shows as
        // 1900.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("1900", count.getText().toString());
        // 1900 ORB at 0.5 needs 950 USDT.
        assertEquals("950 USDT", text(dialog, R.id.tv_need_asset));
        dialog.findViewById(R.id.submitButton).performClick();
        assertTrue(Screens.runUntil(() -> detail.isFinishing(), 10000));
        Backend.User user = backend.users.get("buyer@x.com");
        // 1000 - 950 leaves 50 USDT.
        assertEquals(0, new BigDecimal("50").compareTo(backend.accounts.balance(user, "exchange", "USDT").available));
    }

    @Test
    public void purchaseIsDisabledWhenTheBalanceCannotPayTheMinimum() throws Exception {
        signIn("4");  // 8 ORB, under the minimum of 10
        View dialog = openPurchase();
        // With too little balance, both the button and the amount field are disabled.
        assertFalse(dialog.findViewById(R.id.submitButton).isEnabled());
        assertFalse(dialog.findViewById(R.id.et_count).isEnabled());
    }

    @Test
    public void recordsShowTheUsersPurchases() throws Exception {
        signIn("10000");
        // The order is created straight through the service rather than the dialog, so the records
        // have exactly one entry.
        HashMap<String, String> order = new HashMap<>();
        order.put("projectId", "1");
        order.put("quantity", "100");
        // The backend answers a created order with the result code "ok".
        assertEquals("ok", RetrofitFactory.getRetrofit(GxSaleService.class).createOrder(order).blockingFirst().getResultCode());
        GxSaleListActivity list = openList();
        titleRight(list).performClick();
        // Signed in, the title bar's entry starts the records screen instead of posting the login
        // event.
        Intent records = shadowOf(list).getNextStartedActivity();
        assertEquals(SaleRecorderActivity.class.getName(), records.getComponent().getClassName());
        SaleRecorderActivity screen = Robolectric.buildActivity(SaleRecorderActivity.class, records).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertTrue(Screens.runUntil(() -> rows.getChildCount() == 1, 10000));
        View row = rows.getChildAt(0);
        assertEquals("Orbit Token", text(row, R.id.tv_project_name));
        // The records show 100 ORB and its cost: 100 at 0.5 gives 50 USDT.
        assertEquals("100ORB", text(row, R.id.tv_project_count));
        assertEquals("50USDT", text(row, R.id.tv_project_total));
    }
}
