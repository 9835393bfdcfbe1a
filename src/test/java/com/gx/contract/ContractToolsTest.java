/*
 * Checks the contract module's tool screens: the calculator, the USDT market detail, the transfer
 * between accounts and the coupon list. Each test starts a fresh Backend, signs in a new user and
 * runs the splash through ContractRun.startApp, and after it the streams close and the backend
 * stops. Screens reached from the tab or from a "module_contract" component call are not started
 * directly: the test takes the Intent the app queued on Robolectric's shadow application, checks
 * its target and extras, then builds the activity from that Intent. Results are read from the
 * screens' text views and, for transfers, from the backend's balances.
 */
package com.gx.contract;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.jalvitra.klinechart.KLineChartView;
import com.gx.contract.mvp.ui.activity.CalcActivity;
import com.gx.contract.mvp.ui.activity.CouponActivity;
import com.gx.contract.mvp.ui.activity.ExchangeActivity;
import com.gx.contract.mvp.ui.activity.MarketDetailActivity;
import com.gx.contract.mvp.ui.fragment.ClosePriceFragment;
import com.gx.contract.mvp.ui.fragment.ContractPagerFragment;
import com.gx.contract.mvp.ui.fragment.ForceCloseFragment;
import com.gx.contract.mvp.ui.fragment.MarketDetailTradeRecordFragment;
import com.gx.contract.mvp.ui.fragment.ProfitFragment;
import com.gx.core.ui.widget.FixNumberView;
import com.gx.server.Backend;
import com.gx.trade.Screens;
import com.gx.trade.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.math.BigDecimal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calculator, the USDT market detail, transfers between accounts and the coupon list. */
@RunWith(RobolectricTestRunner.class)
public class ContractToolsTest {
    /**
     * The server the screens talk to; the transfer test reads both accounts from it.
     */
    private Backend backend;
    private Backend.User user;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // A name unique to each run keeps every test on a new user.
        user = Session.signIn(backend, "tools" + System.nanoTime() + "@x.com");
        ContractRun.startApp();
    }

    @After
    public void stop() throws Exception {
        ContractRun.closeStreams();
        backend.stop();
    }

    private static ContractPagerFragment contractTab() throws InterruptedException {
        // Built like the tab in the other contract test: the data item is cast to
        // ContractPagerFragment, hosted, then idled 500 ms.
        Object pager = CC.obtainBuilder("module_contract").setActionName("ACTION_FRAGMENT")
                .addParam("KEY_CONTRACT_MODE", "INDEX").build().call().getDataItem("ACTION_FRAGMENT");
        ContractPagerFragment tab = ContractRun.host((ContractPagerFragment) pager);
        ContractRun.idle(500);
        return tab;
    }

    private static Intent started() {
        // Takes the next Intent the app queued and removes it from the queue; it is null when
        // nothing was started, so the component check after it would fail.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        // Only works for ids whose view is a TextView; the cast throws otherwise.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Fills the calculator page's fields (id, text pairs), picks the side and calculates; the result shown. */
    private static String calc(Fragment page, boolean isLong, Object... fields) throws InterruptedException {
        View v = page.getView();
        // The side is picked before the fields are filled, and with no fields given only the side
        // changes, reusing the values typed earlier.
        v.findViewById(isLong ? R.id.rbSideBuyLong : R.id.rbSideBuyShort).performClick();
        // fields alternate view id and text, so an odd-length list runs past its end on the last
        // id.
        for (int i = 0; i < fields.length; i += 2) ((EditText) v.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        // Gives the page time to react to the typed values before the calculate button is tapped.
        ContractRun.idle(1100);
        v.findViewById(R.id.btnCalc).performClick();
        return text(v, R.id.tvCalcResult);
    }

    private static Fragment calcPage(CalcActivity calc, Class<?> type) {
        // Looks among the calculator activity's own fragments, so all three tool pages must be
        // added when it is set up.
        for (Fragment f : calc.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void calculatorFromTheContractTabWorksOutTheProfit() throws Exception {
        // The tab's calculator icon queues CalcActivity, checked before it is built.
        contractTab().getView().findViewById(R.id.ivContractCalc).performClick();
        Intent intent = started();
        assertEquals(CalcActivity.class.getName(), intent.getComponent().getClassName());
        CalcActivity calc = Robolectric.buildActivity(CalcActivity.class, intent).setup().get();
        Fragment profit = calcPage(calc, ProfitFragment.class);
        // Worked for a long: (110 − 100) × 10 margin × 10 lever ÷ 100 = 10.00, which is 100.00% of
        // the 10 margin.
        assertEquals("10.00", calc(profit, true, R.id.etMultiple, "10", R.id.etOpenPrice, "100", R.id.etClosePrice, "110", R.id.etMarginAsset, "10"));
        assertEquals("100.00%", text(profit.getView(), R.id.tvProfitPercent));
    }

    @Test
    public void calculatorFormulasForProfitClosePriceAndLiquidation() throws Exception {
        // Built without an Intent; the pages work the same as when opened from the tab.
        CalcActivity calc = Robolectric.buildActivity(CalcActivity.class).setup().get();
        // short profit: (open - close) × margin × lever ÷ open
        assertEquals("-10.00", calc(calcPage(calc, ProfitFragment.class), false,
                R.id.etMultiple, "10", R.id.etOpenPrice, "100", R.id.etClosePrice, "110", R.id.etMarginAsset, "10"));
        // close price: open ± profit × open ÷ lever ÷ margin
        Fragment close = calcPage(calc, ClosePriceFragment.class);
        // Worked for a long: 100 + 10 × 100 ÷ 10 ÷ 50 = 102.00; the short call keeps these fields
        // and gives 100 − 2 = 98.00.
        assertEquals("102.00", calc(close, true, R.id.etMultiple, "10", R.id.etOpenPrice, "100", R.id.etMarginAsset, "50", R.id.etProfit, "10"));
        assertEquals("98.00", calc(close, false));
        // liquidation: open × (1 ∓ 0.8 × (margin + added) ÷ (margin × lever))
        Fragment force = calcPage(calc, ForceCloseFragment.class);
        // Worked: 100 × (1 − 0.8 × 10 ÷ 100) = 92.00 for a long; the short call adds 10 margin,
        // 100 × (1 + 0.8 × 20 ÷ 100) = 116.00.
        assertEquals("92.00", calc(force, true, R.id.etMultiple, "10", R.id.etOpenPrice, "100", R.id.etMarginAsset, "10"));
        assertEquals("116.00", calc(force, false, R.id.etAddMargin, "10"));
        // the calculate button waits for every field
        ((EditText) force.getView().findViewById(R.id.etOpenPrice)).setText("");
        ContractRun.idle(100);
        // Clearing a single field disables calculate again.
        assertTrue(!force.getView().findViewById(R.id.btnCalc).isEnabled());
    }

    @Test
    public void usdtMarketDetailShowsTheKLineAndTrades() throws Exception {
        ContractRun.openStreams();
        // The tab's K-line icon queues the market detail with KEY_SYMBOL BTC_USDT, the tab's
        // starting symbol.
        contractTab().getView().findViewById(R.id.ivContractKline).performClick();
        Intent intent = started();
        assertEquals("BTC_USDT", intent.getStringExtra("KEY_SYMBOL"));
        MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();
        KLineChartView chart = detail.findViewById(R.id.kLineChartView);
        MarketDetailTradeRecordFragment trades = null;
        // Keeps the last trade-record fragment found among the activity's fragments.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketDetailTradeRecordFragment) trades = (MarketDetailTradeRecordFragment) f;
        }
        // The price view inside the first entry of the trade list's depth view.
        TextView lastTradePrice = ((FixNumberView) trades.getView().findViewById(R.id.depthView)).getViewByIndex(0).findViewById(R.id.price);
        // The last trade's price shows as a number once the trade stream has sent it.
        assertTrue(Screens.runUntil(() -> ContractRun.bars(chart) >= 300 && lastTradePrice.getText().toString().matches("\\d+(\\.\\d+)?")
                && text(detail.getWindow().getDecorView(), R.id.tv_price).length() > 0, 15000));
    }

    @Test
    public void transferMovesFundsFromTheExchangeToTheContractAccount() throws Exception {
        // The ACTION_EXCHANGE call with asset USDT queues the transfer screen.
        CC.obtainBuilder("module_contract").setActionName("ACTION_EXCHANGE").addParam("KEY_ASSET_CODE", "USDT").build().call();
        Intent intent = started();
        assertEquals(ExchangeActivity.class.getName(), intent.getComponent().getClassName());
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        TextView available = exchange.findViewById(R.id.tv_coin_available);
        // The exchange account shows 10000.0000 USDT available before any transfer.
        assertTrue(Screens.runUntil(() -> "10000.0000".equals(available.getText().toString()), 5000));
        // The target account is already the contract account, so only the amount is typed.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.contract_account), text(exchange.getWindow().getDecorView(), R.id.tvTo));
        ((EditText) exchange.findViewById(R.id.et_count)).setText("100");
        exchange.findViewById(R.id.submitButton).performClick();
        assertTrue(Screens.runUntil(() -> "9900.0000".equals(available.getText().toString()), 5000));
        // Worked: 100 moves across, 5000 + 100 = 5100 in the contract account and 10000 − 100 =
        // 9900 left in the exchange account.
        assertEquals(0, new BigDecimal("5100").compareTo(backend.accounts.balance(user, "contract", "USDT").available));
        assertEquals(0, new BigDecimal("9900").compareTo(backend.accounts.balance(user, "exchange", "USDT").available));
    }

    /**
     * Keeps the latest GOTO_CONTRACT content; it stays null when nothing is posted.
     */
    public static class GotoContract {
        String[] content;

        @Subscriber(tag = "GOTO_CONTRACT")
        public void on(String[] content) {
            this.content = content;
        }
    }

    @Test
    public void couponListOpensTheContractOfAUsableCoupon() throws Exception {
        CC.obtainBuilder("module_contract").setActionName("ACTION_COUNPON").build().call();
        Intent intent = started();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // Waits for all three coupons to load; the first row is a BTC/USDT coupon.
        assertTrue(Screens.runUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3, 5000));
        assertEquals("BTC/USDT", text(ContractRun.row(list, 0), R.id.tv_symbol));
        GotoContract gotoContract = new GotoContract();
        EventBus.getDefault().register(gotoContract);
        // It is unregistered right after the tap, so the check below relies on the post being
        // delivered during the click.
        ContractRun.clickRow(list, 0, R.id.tvUseable);
        EventBus.getDefault().unregister(gotoContract);
        assertArrayEquals(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, gotoContract.content);
        // Using a coupon posts GOTO_CONTRACT for the USDT contract on BTC_USDT and closes the
        // coupon list.
        assertTrue(coupons.isFinishing());
    }
}
