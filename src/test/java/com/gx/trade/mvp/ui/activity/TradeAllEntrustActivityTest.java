/*
 * Places BTC_USDT limit orders straight through OrderService, then opens all orders from the trade
 * tab's link. It checks the open list, a cancel that frees the frozen balance on the backend and
 * in the app, the paged history, and the fills on one order's detail screen. Setup signs the user
 * in before any order is placed. main is kept in a field only so the activity is available, and
 * teardown closes the main screen.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.gx.core.model.Api2Account;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.app.api.OrderService;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All orders of a symbol (open and history) and one order's detail, opened from the trade tab's "all orders". */
@RunWith(RobolectricTestRunner.class)
public class TradeAllEntrustActivityTest {
    private Backend backend;
    /**
     * The signed-in user whose backend balances are checked.
     */
    private Backend.User user;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        user = Session.signIn(backend, "user@x.com");
    }

    @After
    public void stop() throws Exception {
        MainScreen.close();
        backend.stop();
    }

    /** Places an order the way the trade tab does. */
    private static void place(String side, String price, String quantity) {
        // blockingFirst waits for the first response, and any result code other than "ok" fails
        // the test.
        assertEquals("ok", RetrofitFactory.getRetrofit(OrderService.class).placeOrder("BTC_USDT", side, price, quantity, "limit")
                .blockingFirst().getResultCode());
    }

    private TradeAllEntrustActivity openAllOrders() throws Exception {
        main = MainScreen.open();
        // Tab 1 of the main screen is the trade tab, whose page holds the all-orders link.
        MainScreen.tabs(main).getChildAt(1).performClick();
        MainScreen.page(main, 1).getView().findViewById(R.id.tvAllEntrust).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TradeAllEntrustActivity.class.getName(), next.getComponent().getClassName());
        // The trade tab passes its current symbol, BTC_USDT, under KEY_SYMBOL.
        assertEquals("BTC_USDT", next.getStringExtra("KEY_SYMBOL"));
        return MainScreen.show(TradeAllEntrustActivity.class, next);
    }

    /** The frozen balance of an asset in the exchange account the app last loaded. */
    private static BigDecimal appFrozen(String asset) {
        for (Api2Account.AccountsBean account : AssetManager.getInstance().getAccountExchange().getAccounts()) {
            if (asset.equals(account.getAssetCode())) return account.getFrozenBalance();
        }
        // A missing asset gives ONE, so a wait for a zero frozen balance keeps waiting instead of
        // passing.
        return BigDecimal.ONE;
    }

    private static RecyclerView list(TradeAllEntrustActivity orders, int page) {
        // Fragments are indexed in the manager's order; the tests use 0 for open orders and 1 for
        // history.
        return orders.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void listsOpenOrdersCancelsOneAndPagesTheHistory() throws Exception {
        place("buy", "30000", "0.1");
        place("sell", "90000", "0.2");
        // Only the first two orders stay open, so these eleven buys at 99999 are expected to fill
        // and later go to the history.
        for (int i = 0; i < 11; i++) place("buy", "99999", "0.001");
        TradeAllEntrustActivity orders = openAllOrders();
        RecyclerView open = list(orders, 0);
        assertTrue(Screens.runUntil(() -> ((EntrustAdapter) open.getAdapter()).getData().size() == 2, 5000));
        // The newest order comes first, so the sell placed after the first buy is row 0.
        assertTrue(MainScreen.texts(open.getChildAt(0)).startsWith("Sell|BTC/USDT|"));
        open.getChildAt(0).findViewById(R.id.cancelOrderCb).performClick();
        // Cancelling the sell frees its 0.2 BTC, and the open list drops to the one buy.
        assertTrue(Screens.runUntil(() -> backend.accounts.balance(user, "exchange", "BTC").frozen.signum() == 0
                && ((EntrustAdapter) open.getAdapter()).getData().size() == 1, 5000));
        // The remaining buy still freezes 30000 × 0.1 = 3000 USDT.
        assertEquals(0, new BigDecimal("3000").compareTo(backend.accounts.balance(user, "exchange", "USDT").frozen));
        // the cancel's asset push reloads the app's exchange account, and with it the order history
        assertTrue(Screens.runUntil(() -> appFrozen("BTC").signum() == 0, 5000));

        ((SlidingTabLayout) orders.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        RecyclerView history = list(orders, 1);
        // The first history page holds 10 orders.
        assertTrue(Screens.runUntil(() -> ((EntrustAdapter) history.getAdapter()).getData().size() == 10, 5000));
        // The list settles before the scroll, so the scroll reaches its end and loads the next
        // page.
        Screens.settle();
        history.scrollBy(0, 100_000);
        // The second page brings the total to 12: the eleven filled buys plus the cancelled sell.
        assertTrue(Screens.runUntil(() -> ((EntrustAdapter) history.getAdapter()).getData().size() == 12, 5000));
        // newest first: the cancelled sell was placed before the filled buys
        history.scrollToPosition(11);
        // The condition is never true, so this just runs pending layout for 200 ms after the
        // scroll.
        Screens.runUntil(() -> false, 200);
        // The last child on screen is the oldest order, the cancelled sell.
        View oldest = history.getChildAt(history.getChildCount() - 1);
        assertTrue(MainScreen.texts(oldest).startsWith("Sell|BTC/USDT|"));
        assertTrue(MainScreen.texts(oldest).contains("|" + orders.getString(R.string.order_state_cancel) + "|"));
        history.scrollToPosition(0);
        Screens.runUntil(() -> false, 200);
        assertTrue(MainScreen.texts(history.getChildAt(0)).contains("|" + orders.getString(R.string.order_filled) + "|"));
    }

    @Test
    public void aFilledOrderOpensItsTrades() throws Exception {
        // A buy at 99999 is expected to fill, so it appears in the history with one fill.
        place("buy", "99999", "0.01");
        TradeAllEntrustActivity orders = openAllOrders();
        ((SlidingTabLayout) orders.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        RecyclerView history = list(orders, 1);
        assertTrue(Screens.runUntil(() -> ((EntrustAdapter) history.getAdapter()).getData().size() == 1, 5000));
        history.getChildAt(0).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = MainScreen.show(OrderDetailActivity.class, next);
        android.widget.ListView fills = detail.findViewById(R.id.listView);
        // The detail screen lists that single fill once its adapter is set.
        assertTrue(Screens.runUntil(() -> fills.getAdapter() != null && fills.getAdapter().getCount() == 1, 5000));
        String texts = MainScreen.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("BTC/USDT|" + detail.getString(R.string.order_buy) + "|" + detail.getString(R.string.order_filled)));
    }
}
