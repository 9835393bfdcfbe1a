/*
 * Tests the spot trade tab against a local Backend. Each test opens the main screen, clicks tab 1
 * and waits until the order book has filled the price field. It then types into the CounterView
 * fields, clicks submit, and checks balances in the user's exchange account, the latest toast and
 * the open-order rows. @Config h2000dp gives a tall screen, so the book and order lists lay out
 * enough rows to be read. The helpers counter, book, order and openOrders all read the trade
 * field, so openTradeTab must run before them.
 */
package com.gx.trade.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.gx.core.ui.widget.CounterView;
import com.gx.server.Accounts;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.mvp.ui.activity.LoginActivity;
import com.gx.trade.mvp.ui.activity.MainActivity;
import com.gx.trade.mvp.ui.activity.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The spot trade tab (tab 1 of the main screen): the order form, its checks and the open orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TradeTransactionFragmentTest {
    private Backend backend;
    private MainActivity main;
    /**
     * Root view of the trade page, set by openTradeTab.
     */
    private View trade;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        MainScreen.close();
        backend.stop();
    }

    /** The main screen's trade tab, once the order book has filled in the price. */
    private void openTradeTab() throws Exception {
        main = MainScreen.open();
        MainScreen.tabs(main).getChildAt(1).performClick();
        trade = MainScreen.page(main, 1).getView();
        // Waits up to 5 s for both a non-empty price and at least one bid row, because tests read
        // the prefilled price and the book.
        assertTrue(Screens.runUntil(() -> !counter(R.id.cPrice).getText().toString().isEmpty() && book() > 0, 5000));
    }

    private TextView counter(int id) {
        // The text view inside a CounterView; setting its text goes through the view's own input
        // handling, which the decimals test relies on.
        return ((CounterView) trade.findViewById(id)).getNumberView();
    }

    private int book() {
        return ((RecyclerView) trade.findViewById(R.id.buyListView)).getAdapter().getItemCount();
    }

    /**
     * Sets price, then amount, then submits, without waiting; callers wait for the outcome
     * themselves.
     */
    private void order(String price, String amount) {
        counter(R.id.cPrice).setText(price);
        counter(R.id.cNumber).setText(amount);
        trade.findViewById(R.id.submit).performClick();
    }

    private Accounts.Balance balance(Backend.User user, String asset) {
        // Reads the server-side "exchange" account; frozen is the part held by open orders and
        // available is the rest.
        return backend.accounts.balance(user, "exchange", asset);
    }

    /** The open-order rows shown under the form: their texts. */
    private String openOrders() {
        RecyclerView list = trade.findViewById(R.id.recycler_view);
        // Scrolls to the last item so its rows are laid out; only attached children are read, and
        // only rows that have a cancelOrderCb are treated as orders.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.cancelOrderCb) != null) out.append(MainScreen.texts(list.getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void aLimitBuyBelowTheMarketRestsUntilItIsCancelled() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        openTradeTab();
        // the book's six bid rows fit in its height
        assertTrue(Screens.runUntil(() -> ((RecyclerView) trade.findViewById(R.id.buyListView)).getChildCount() >= 6, 5000));
        order("30000", "0.1");
        // A buy of 0.1 at 30000 holds 30000 × 0.1 = 3000 USDT as frozen.
        assertTrue(Screens.runUntil(() -> balance(user, "USDT").frozen.compareTo(new BigDecimal("3000")) == 0, 5000));
        assertTrue(Screens.runUntil(() -> main.getString(R.string.place_order_success).equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertTrue(Screens.runUntil(() -> openOrders().startsWith("Buy|BTC/USDT|"), 5000));
        // The row must show the price 30000 and the amount 0.1, followed by a 0 field.
        assertTrue(openOrders().contains("|30000|0.1|0|"));

        RecyclerView list = trade.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cancel = list.getChildAt(i).findViewById(R.id.cancelOrderCb);
            // Clicks every visible row's cancel control; the test has placed only one order.
            if (cancel != null) cancel.performClick();
        }
        assertTrue(Screens.runUntil(() -> balance(user, "USDT").frozen.signum() == 0 && openOrders().isEmpty(), 5000));
        // With nothing left frozen, the whole 10000 USDT is available again.
        assertEquals(0, balance(user, "USDT").available.compareTo(new BigDecimal("10000")));
    }

    @Test
    public void aSellAtOrBelowTheMarketFillsAtTheMarketPrice() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        openTradeTab();
        ((SegmentTabLayout) trade.findViewById(R.id.segmentTabLayout)).getTabView(1).performClick();
        assertEquals(main.getString(R.string.order_sell), ((TextView) trade.findViewById(R.id.submit)).getText().toString());
        order("1", "0.1");
        // Available BTC drops to 0.4 and nothing stays frozen, so the 0.1 sold was filled at once
        // rather than left resting.
        assertTrue(Screens.runUntil(() -> balance(user, "BTC").available.compareTo(new BigDecimal("0.4")) == 0, 5000));
        // At the typed price of 1, the sale would bring only 0.1 USDT; more than 3000 over the
        // 10000 means it filled above 30000 per BTC, at the market price.
        assertTrue(balance(user, "USDT").available.compareTo(new BigDecimal("13000")) > 0);
        assertEquals(0, balance(user, "BTC").frozen.signum());
        Screens.runUntil(() -> false, 1500);
        // After waiting 1.5 s the list must be empty, so no rest of the order stays open.
        assertEquals("", openOrders());
    }

    @Test
    public void anEmptyPriceOrAmountIsRefused() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        openTradeTab();
        order("", "0.1");
        Screens.runUntil(() -> false, 200);
        // An empty price is refused on the client with the price_invalid toast.
        assertEquals(main.getString(R.string.price_invalid), ShadowToast.getTextOfLatestToast());
        Thread.sleep(3100);
        order("30000", "");
        Screens.runUntil(() -> false, 200);
        assertEquals(main.getString(R.string.quantity_invalid), ShadowToast.getTextOfLatestToast());
        Screens.runUntil(() -> false, 1000);
        // After a further second neither asset is frozen, so neither refused order reached the
        // server.
        assertEquals(0, balance(user, "USDT").frozen.signum());
        assertEquals(0, balance(user, "BTC").frozen.signum());
    }

    @Test
    public void signedOutTheOrderAsksForALogin() throws Exception {
        openTradeTab();
        order("30000", "0.1");
        Screens.runUntil(() -> false, 300);
        // Signed out, submitting starts LoginActivity from the main activity instead of placing
        // the order.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void priceAndAmountKeepTheDecimalsOfTheSymbolsConfig() throws Exception {
        openTradeTab();
        counter(R.id.cPrice).setText("30000.129");
        counter(R.id.cNumber).setText("0.1234567");
        // BTC/USDT prices keep 2 decimals and extra digits are cut off, not rounded: 30000.129
        // becomes 30000.12, not 30000.13.
        assertEquals("30000.12", counter(R.id.cPrice).getText().toString());
        // Amounts keep 6 decimals: 0.1234567 becomes 0.123456.
        assertEquals("0.123456", counter(R.id.cNumber).getText().toString());
        // a total turns into the exact amount it buys at the price
        counter(R.id.cPrice).setText("50000");
        counter(R.id.cTotal).setText("250");
        // 250 / 50000 = 0.005, written with the amount's 6 decimals as 0.005000.
        assertEquals("0.005000", counter(R.id.cNumber).getText().toString());
        // Switches the tab to ETH_BTC, whose config gives 6 price decimals (0.0527119 becomes
        // 0.052711) and 4 amount decimals (1.23456 becomes 1.2345).
        EventBus.getDefault().post("ETH_BTC", "GOTO_TRANSACTION");
        Screens.runUntil(() -> false, 300);
        counter(R.id.cPrice).setText("0.0527119");
        counter(R.id.cNumber).setText("1.23456");
        assertEquals("0.052711", counter(R.id.cPrice).getText().toString());
        assertEquals("1.2345", counter(R.id.cNumber).getText().toString());
    }
}
