/*
 * Drives the market detail screen end to end under Robolectric, on a screen 2000dp high. A
 * GOTO_MARKET_DETAIL event posted on the main screen makes it start an activity, and that intent
 * is captured and shown. The test then waits for candles, the order book, trade records and depth
 * to fill, and it switches the interval and the indicators. It toggles the favourite star and
 * follows the sell button's result back into the main screen's trade tab. Each test gets its own
 * Backend, started in start; stop closes the main screen and then stops that Backend.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.github.jalvitra.klinechart.KLineChartAdapter;
import com.github.jalvitra.klinechart.KLineEntity;
import com.github.jalvitra.klinechart.draw.Status;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.ui.widget.DepthView;
import com.gx.core.utils.LoginManager;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.mvp.ui.fragment.MarketDetailDepthViewFragment;
import com.gx.trade.mvp.ui.fragment.MarketDetailTradeRecordFragment;
import com.gx.trade.mvp.ui.fragment.TradeTransactionFragment;
import com.gx.trade.mvp.ui.widget.DepthMapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market detail screen, opened by the home tab's GOTO_MARKET_DETAIL on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MarketDetailActivityTest {
    /**
     * Assigned anew for each test in start and stopped in stop.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        MainScreen.close();
        backend.stop();
    }

    /**
     * Reads a private field by reflection. Only fields declared on the owner's own runtime class
     * are found, not inherited ones. A missing field or a failed access becomes an AssertionError,
     * so the test fails instead of throwing a checked exception. The cast to T is unchecked, so a
     * wrong expected type shows up as a ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gives the time between the last two candles in milliseconds. It needs at least two items, or
     * getItem gets an index below zero. Candles at t and t + 900000 give 900000.
     */
    private static long spacing(KLineChartAdapter candles) {
        return candles.getLastData().time - ((KLineEntity) candles.getItem(candles.getCount() - 2)).time;
    }

    @Test
    public void showsKLinesBookTradesAndDepthAndBuyOpensTheTradeTab() throws Exception {
        // The favourites start with LTC_USDT, so the star toggle can be checked to append ETH_USDT
        // after it and later remove only ETH_USDT.
        Backend.User user = Session.signIn(backend, "detail@x.com");
        user.favorites.add("LTC_USDT");
        MainActivity main = MainScreen.open();
        // The tag routes the event to the main screen, which answers by starting an activity; the
        // next line captures that intent.
        EventBus.getDefault().post(new ShowKLineDataEvent("ETH_USDT"), "GOTO_MARKET_DETAIL");
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        MarketDetailActivity detail = MainScreen.show(MarketDetailActivity.class, toDetail);
        // The chart's adapter comes from the activity's private field, because the test counts
        // candles and reads their times directly.
        KLineChartAdapter candles = field(detail, "adapter");
        assertTrue(Screens.runUntil(() -> candles.getCount() == 100, 5000));
        // The default interval puts 15 minutes, 15 × 60000 = 900000 ms, between candles.
        assertEquals(15 * 60_000L, spacing(candles));
        // the order book: ask and bid rows from the market stream
        View root = detail.getWindow().getDecorView();
        // MainScreen.texts gathers the shown texts under root, and the ask column header appears
        // once the book has loaded.
        assertTrue(Screens.runUntil(() -> MainScreen.texts(root).contains("Ask amount(ETH)"), 3000));
        // each level's bar is its share of the largest level
        assertTrue(Screens.runUntil(() -> widest(root) > 0, 3000));
        // the column headers stand above the rows
        int[] header = new int[2], rows = new int[2];
        // Window coordinates of the header and of the depth rows. Index 1 holds y, so a smaller y
        // means higher on screen.
        detail.findViewById(R.id.tv_price).getLocationInWindow(header);
        detail.findViewById(R.id.depthView).getLocationInWindow(rows);
        assertTrue(header[1] < rows[1]);

        ((CommonTabLayout) detail.findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        // The second interval tab reloads 100 candles one hour apart, 3600000 ms. Both conditions
        // are checked together because the count alone would already hold from the earlier load.
        assertTrue(Screens.runUntil(() -> candles.getCount() == 100 && spacing(candles) == 3600_000L, 5000));

        // indicators: the popup of the last tab switches the main and the sub chart
        com.github.jalvitra.klinechart.KLineChartView chart = detail.findViewById(R.id.kLineChartView);
        ((CommonTabLayout) detail.findViewById(R.id.tabLayout)).getTitleView(6).performClick();
        // The last tab opens a popup window, and its content is found as the application's latest
        // popup.
        View indicators = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        indicators.findViewById(R.id.mainBoll).performClick();
        indicators.findViewById(R.id.secondKdj).performClick();
        // The choice is checked on the chart's own private fields, not on anything drawn.
        assertEquals(Status.BOLL, (int) field(chart, "mainDrawType"));
        assertEquals(1, (int) field(chart, "childDraw"));

        // The lower tab layout swaps the fragment held in layoutRootView.
        CommonTabLayout below = detail.findViewById(R.id.tabLayoutFragment);
        below.getTitleView(1).performClick();
        // MainScreen.texts joins texts with "|", so more than 20 pieces means the trade record
        // rows have filled.
        assertTrue(Screens.runUntil(() -> fragment(detail) instanceof MarketDetailTradeRecordFragment
                && MainScreen.texts(fragment(detail).getView()).split("\\|").length > 20, 5000));
        below.getTitleView(2).performClick();
        // The depth fragment's view has a depthView whose private buy list fills once data
        // arrives.
        assertTrue(Screens.runUntil(() -> fragment(detail) instanceof MarketDetailDepthViewFragment
                && !((List<?>) field(fragment(detail).getView().findViewById(R.id.depthView), "buy")).isEmpty(), 5000));

        // the star toggles the symbol among the user's favourites
        detail.findViewById(R.id.head_rig).performClick();
        // The first tap must change both the backend user's list and LoginManager's local record.
        assertTrue(Screens.runUntil(() -> user.favorites.equals(Arrays.asList("LTC_USDT", "ETH_USDT"))
                && LoginManager.getInstance().isCollectTicker("ETH_USDT"), 5000));
        detail.findViewById(R.id.head_rig).performClick();
        // The second tap removes ETH_USDT again and leaves LTC_USDT in place.
        assertTrue(Screens.runUntil(() -> user.favorites.equals(Collections.singletonList("LTC_USDT"))
                && !LoginManager.getInstance().isCollectTicker("ETH_USDT"), 5000));

        detail.findViewById(R.id.sellSubmit).performClick();
        // The sell button finishes the detail screen with a result instead of opening a screen
        // itself.
        assertTrue(detail.isFinishing());
        // The detail's result code and intent are handed to the main screen, as the framework
        // would on return.
        shadowOf(main).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The condition is never true, so this just runs pending work for 300 ms while the main
        // screen acts on the result.
        Screens.runUntil(() -> false, 300);
        // Page 1 of the main pager is the trade tab, and its fragment must now hold the chosen
        // symbol on the sell side.
        assertEquals(1, MainScreen.pager(main).getCurrentItem());
        TradeTransactionFragment trade = MainScreen.page(main, 1);
        assertEquals("ETH_USDT", trade.getTickerBean().getSymbol());
        // The "|" separators from MainScreen.texts are removed, so the submit button's text alone
        // is compared with the order_sell string.
        assertEquals(main.getString(R.string.order_sell), MainScreen.texts(trade.getView().findViewById(R.id.submit)).replace("|", ""));
    }

    /** The widest depth bar under the view, as a fraction of its row. */
    private static float widest(View view) {
        // A DepthView contributes its private drawWidth, and any other view contributes 0. The
        // loop runs only for a ViewGroup and takes the maximum over all descendants, so a tree
        // without depth bars gives 0.
        float widest = view instanceof DepthView ? (float) field(view, "drawWidth") : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            widest = Math.max(widest, widest(((ViewGroup) view).getChildAt(i)));
        }
        return widest;
    }

    private static Fragment fragment(MarketDetailActivity detail) {
        // The fragment currently in layoutRootView, or null while none is attached.
        return detail.getSupportFragmentManager().findFragmentById(R.id.layoutRootView);
    }
}
