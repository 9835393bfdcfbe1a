/*
 * Drives the contract tab the way a user does and checks the result either on screen or in the
 * in-process backend's balances. Each test starts a fresh Backend, signs in a new user and runs
 * the splash through ContractRun.startApp, so the contract start data is in place before any
 * screen is built. The tab comes from the "module_contract" component call and is hosted in a
 * plain FragmentActivity; the tests then find its pages among its child fragments and tap their
 * views. Order tests open and load the contract account before building the tab, and tests that
 * need prices open the streams first. After each test the streams close and then the backend
 * stops.
 */
package com.gx.contract;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.bralevo.mmkv.SharedPref;
import com.flyco.tablayout.SegmentTabLayout;
import com.github.jalvitra.klinechart.KLineChartView;
import com.gx.contract.mvp.ui.dialog.ChooseCouponDialog;
import com.gx.contract.mvp.ui.dialog.ContractAwardHintDialog;
import com.gx.contract.mvp.ui.dialog.ContractIndexOpenDialog;
import com.gx.contract.mvp.ui.dialog.RiskAnnouceDialog;
import com.gx.contract.mvp.ui.dialog.SymbolSelectDialog;
import com.gx.contract.mvp.ui.fragment.ContractIndexFragment;
import com.gx.contract.mvp.ui.fragment.ContractPagerFragment;
import com.gx.contract.mvp.ui.fragment.ContractUsdtFragment;
import com.gx.core.ui.widget.CounterView;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.server.Accounts;
import com.gx.server.Backend;
import com.gx.trade.Screens;
import com.gx.trade.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.math.BigDecimal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The contract tab: market switch and pages, account opening, USDT orders, the index contract. */
@RunWith(RobolectricTestRunner.class)
public class ContractTabTest {
    /**
     * The server each test talks to; balance checks read its accounts directly instead of the
     * screen.
     */
    private Backend backend;
    private Backend.User user;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // The nanoTime suffix makes the account name differ on every run, so a test does not reuse
        // a user, its balances or its coupons from an earlier test.
        user = Session.signIn(backend, "trader" + System.nanoTime() + "@x.com");
        // Blocks until ContractConfigManager reports the start data as loaded; the tab and its
        // symbol picker are built from that data.
        ContractRun.startApp();
    }

    @After
    public void stop() throws Exception {
        // Runs after every test, including the ones that never opened the streams.
        ContractRun.closeStreams();
        backend.stop();
    }

    /** MainActivity's tab: module_contract's ACTION_FRAGMENT. */
    private static ContractPagerFragment contractTab() throws InterruptedException {
        // The component call returns the tab as a data item; the cast below fails with
        // ClassCastException if the call hands back any other fragment type.
        Object tab = CC.obtainBuilder("module_contract").setActionName("ACTION_FRAGMENT")
                .addParam("KEY_CONTRACT_MODE", "INDEX").build().call().getDataItem("ACTION_FRAGMENT");
        ContractPagerFragment pager = ContractRun.host((ContractPagerFragment) tab);
        // Hosting already idles 400 ms; this extra 500 ms lets the pager add its pages and finish
        // delayed steps before a test looks for them.
        ContractRun.idle(500);
        return pager;
    }

    private static Fragment page(ContractPagerFragment tab, Class<?> type) {
        // Returns the first child fragment of the requested type, whatever its position in the
        // pager, so only the page's class matters to the callers.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type.getSimpleName() + " is not a page");
    }

    /** MainActivity.gotoContract: what a GOTO_CONTRACT post does to the tab. */
    private static void gotoContract(ContractPagerFragment tab, String[] content) {
        Message msg = Message.obtain();
        // The content array, for example {"GOTO_CONTRACT_INDEX", "ETH_USDT"}, travels in obj and
        // reaches the tab through setData without any EventBus post.
        msg.what = 2015;
        msg.obj = content;
        tab.setData(msg);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than laid-out children, so rows that were never laid
        // out still count; the cast holds only while the list uses a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private Accounts.Balance usdt() {
        // The USDT balance the backend books for this user in the "contract" account, read fresh
        // on each call so the polling loops below see every change.
        return backend.accounts.balance(user, "contract", "USDT");
    }

    /**
     * Keeps only the latest content array posted with tag GOTO_CONTRACT; it stays null if no post
     * arrives.
     */
    public static class GotoContract {
        String[] content;

        @Subscriber(tag = "GOTO_CONTRACT")
        public void on(String[] content) {
            this.content = content;
        }
    }

    @Test
    public void contractTabSwitchesPagesAndMarketsFromTheSymbolPicker() throws Exception {
        // The streams open before the tab is built so the index prices are already in
        // ContractConfigManager when the picker lists index symbols.
        ContractRun.openStreams();
        ContractPagerFragment tab = contractTab();
        View v = tab.getView();
        TextView title = v.findViewById(R.id.tvSymbol);
        // Although the tab was requested with mode INDEX, it opens on BTC/USDT under the
        // sustainability label.
        assertEquals("BTC/USDT " + str(R.string.sustainability), title.getText().toString());
        ExViewPager pages = v.findViewById(R.id.view_pager);
        SegmentTabLayout tabs = v.findViewById(R.id.tabLayout);
        assertEquals(str(R.string.hold), tabs.getTitleView(1).getText().toString());
        // Tapping a segment title moves the pager to the same index, checked here for items 2 and
        // 0.
        tabs.getTitleView(2).performClick();
        assertEquals(2, pages.getCurrentItem());
        tabs.getTitleView(0).performClick();
        assertEquals(0, pages.getCurrentItem());

        GotoContract gotoContract = new GotoContract();
        // Registered before the title tap so the post made by the picker row is caught.
        EventBus.getDefault().register(gotoContract);
        title.performClick();
        ContractRun.idle(300);
        SymbolSelectDialog picker = ContractRun.dialog(tab.getChildFragmentManager(), SymbolSelectDialog.class);
        assertNotNull(picker);
        // After switching the picker to its index list, exactly two rows are expected and row 1
        // must be ETH_USDT.
        picker.getView().findViewById(R.id.zhishuContract).performClick();
        RecyclerView rows = picker.getView().findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        ContractRun.clickRow(rows, 1, 0);
        // Choosing a row does not switch the tab by itself; the picker only posts GOTO_CONTRACT,
        // which is replayed to the tab below.
        assertArrayEquals(new String[]{"GOTO_CONTRACT_INDEX", "ETH_USDT"}, gotoContract.content);
        EventBus.getDefault().unregister(gotoContract);

        gotoContract(tab, gotoContract.content);
        ContractRun.idle(300);
        // The index page is pager item 3; the title changes to ETH/USDT with the index label and
        // the K-line icon is hidden on that page.
        assertEquals(3, pages.getCurrentItem());
        assertEquals("ETH/USDT " + str(R.string.index), title.getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.ivContractKline).getVisibility());
    }

    @Test
    public void riskDisclosureOpensTheContractAccount() throws Exception {
        // Unlike the order tests, this one does not open the contract account first, and it raises
        // the dialog by posting the event itself.
        ContractPagerFragment tab = contractTab();
        // MainPresenter.getUserContractInfo posts this when the account is not open.
        EventBus.getDefault().post("NULL_EVENT", "SHOW_RISK_ANNOUCE_CONTRACT");
        ContractRun.idle(400);
        RiskAnnouceDialog risk = ContractRun.dialog(tab.getChildFragmentManager(), RiskAnnouceDialog.class);
        View ensure = risk.getView().findViewById(R.id.btn_ensure);
        // The confirm button starts disabled; only ticking the checkbox enables it.
        assertFalse(ensure.isEnabled());
        ((CheckBox) risk.getView().findViewById(R.id.checkbox)).setChecked(true);
        ensure.performClick();
        // The award hint dialog is the sign that opening succeeded; after it the backend holds
        // 10000 EXT in the contract account and the KEY_IS_OPEN flag for this user name is set.
        assertTrue(Screens.runUntil(() -> ContractRun.dialog(tab.getChildFragmentManager(), ContractAwardHintDialog.class) != null, 5000));
        assertEquals(0, new BigDecimal("10000").compareTo(backend.accounts.balance(user, "contract", "EXT").available));
        assertTrue(SharedPref.getBoolean("KEY_IS_OPEN" + com.gx.core.utils.LoginManager.getInstance().getUserInfoResp().getUserName(), false));
    }

    /** Picks the order type (0 market, 1 limit) from the order form's popup. */
    private static void orderType(View form, int row) {
        // Must be called right after the tap, because the popup is taken as the latest one the
        // application shows; row 0 is market, row 1 limit.
        form.findViewById(R.id.layoutOrderType).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ContractRun.clickRow(popup.getContentView().findViewById(R.id.recycler_view), row, 0);
    }

    @Test
    public void usdtOrderFormPlacesLimitAndCouponOrdersAndCancelsTheEntrust() throws Exception {
        // The account is opened before it is loaded, so AssetManager holds the opened account that
        // the order form reads its balance from.
        ContractRun.openContractAccount();
        ContractRun.loadContractAccount();
        ContractPagerFragment tab = contractTab();
        ContractUsdtFragment usdt = (ContractUsdtFragment) page(tab, ContractUsdtFragment.class);
        View form = usdt.getView();
        // The first recycler_view under the USDT page is its entrust list.
        RecyclerView entrusts = form.findViewById(R.id.recycler_view);

        orderType(form, 1);
        ((CounterView) form.findViewById(R.id.cPrice)).getNumberView().setText("40000");
        ((CounterView) form.findViewById(R.id.cNumber)).getNumberView().setText("0.01");
        form.findViewById(R.id.submit).performClick();
        // margin 0.01 × 40000 ÷ 10 = 40 and the open fee 0.2 are frozen while the entrust rests
        assertTrue(Screens.runUntil(() -> rows(entrusts) == 1, 5000));
        // stripTrailingZeros and toPlainString make the check independent of scale: 40 margin plus
        // 0.2 fee, stored as 40.2000, still reads "40.2".
        assertEquals("40.2", usdt().frozen.stripTrailingZeros().toPlainString());

        ContractRun.clickRow(entrusts, 1, R.id.cancelTv);
        // The wait needs both conditions: the frozen 40.2 released to zero and the entrust list
        // empty.
        assertTrue(Screens.runUntil(() -> usdt().frozen.signum() == 0 && rows(entrusts) == 0, 5000));

        // This pause lets the form take clicks again after the cancel.
        ContractRun.idle(1100);
        orderType(form, 0);
        ContractRun.idle(200);
        // On the market form the coupon row reads the count 2 followed by the coupon-count label.
        assertEquals("2" + str(R.string.counpon_count), ((TextView) form.findViewById(R.id.tvCouponTypeCount)).getText().toString());
        form.findViewById(R.id.layoutCoupon).performClick();
        ContractRun.idle(300);
        ChooseCouponDialog coupons = ContractRun.dialog(usdt.getChildFragmentManager(), ChooseCouponDialog.class);
        ContractRun.clickRow(coupons.getView().findViewById(R.id.recycler_view), 0, R.id.tvUseable);
        // A long pause after picking the coupon, before submitting the market order with it.
        ContractRun.idle(3100);
        form.findViewById(R.id.submit).performClick();
        // the coupon is spent (one usable coupon is left to pick) and no balance was taken
        ContractRun.idle(2000);
        form.findViewById(R.id.layoutCoupon).performClick();
        ContractRun.idle(300);
        coupons = ContractRun.dialog(usdt.getChildFragmentManager(), ChooseCouponDialog.class);
        assertEquals(1, ((RecyclerView) coupons.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The account started with 5000 USDT; it is still 5000 because the cancelled limit order
        // released its 40.2 and the coupon order took nothing.
        assertEquals(0, new BigDecimal("5000").compareTo(usdt().available));
    }

    @Test
    public void usdtOrderFormRefusesAnEmptyPriceOrAmount() throws Exception {
        ContractRun.openContractAccount();
        ContractRun.loadContractAccount();
        // Same setup as the order test: account opened, then loaded, then the USDT page's view
        // used as the form.
        View form = page(contractTab(), ContractUsdtFragment.class).getView();
        orderType(form, 1);
        ((CounterView) form.findViewById(R.id.cPrice)).getNumberView().setText("");
        ((CounterView) form.findViewById(R.id.cNumber)).getNumberView().setText("0.01");
        form.findViewById(R.id.submit).performClick();
        ContractRun.idle(100);
        // An empty price with a valid quantity is refused with the price_invalid toast.
        assertEquals(str(R.string.price_invalid), ShadowToast.getTextOfLatestToast());

        // The same long pause as before the coupon submit, so the second tap is not swallowed.
        ContractRun.idle(3100);
        ((CounterView) form.findViewById(R.id.cPrice)).getNumberView().setText("40000");
        ((CounterView) form.findViewById(R.id.cNumber)).getNumberView().setText("");
        form.findViewById(R.id.submit).performClick();
        ContractRun.idle(100);
        // This time the price is valid and the empty quantity gives the quantity_invalid toast.
        assertEquals(str(R.string.quantity_invalid), ShadowToast.getTextOfLatestToast());
        ContractRun.idle(500);
        // Neither refused submit froze any USDT in the contract account.
        assertEquals(0, usdt().frozen.signum());
    }

    @Test
    public void indexContractDrawsTheIndexKLineAndOpensAPosition() throws Exception {
        ContractRun.openContractAccount();
        ContractRun.loadContractAccount();
        ContractRun.openStreams();
        ContractPagerFragment tab = contractTab();
        // Switches the tab to the BTC_USDT index contract as a GOTO_CONTRACT post would.
        gotoContract(tab, new String[]{"GOTO_CONTRACT_INDEX", "BTC_USDT"});
        ContractIndexFragment index = (ContractIndexFragment) page(tab, ContractIndexFragment.class);
        View v = index.getView();
        KLineChartView chart = v.findViewById(R.id.kLineChartView);
        TextView price = v.findViewById(R.id.tvPrice);
        // Waits up to 15 s for at least 300 bars in the chart and a non-empty price, both fed by
        // the streams opened above.
        assertTrue(Screens.runUntil(() -> ContractRun.bars(chart) >= 300 && price.getText().length() > 0, 15000));

        // The many button opens the open-position dialog in the index page's child fragment
        // manager.
        v.findViewById(R.id.many).performClick();
        ContractRun.idle(300);
        ContractIndexOpenDialog open = ContractRun.dialog(index.getChildFragmentManager(), ContractIndexOpenDialog.class);
        ((EditText) open.getView().findViewById(R.id.etPromiseMoney)).setText("100");
        // Worked: the fee is 100 × 10 × 0.0005 = 0.5, so from the opened account's 5000 USDT, 5000
        // − 100 − 0.5 = 4899.5 stays available.
        open.getView().findViewById(R.id.btnTrade).performClick();
        // margin 100 plus the open fee 100 × 10 × 0.0005 leave the contract account
        assertTrue(Screens.runUntil(() -> new BigDecimal("4899.5").compareTo(usdt().available) == 0, 5000));
        // The dialog removes itself after a successful trade.
        assertTrue(Screens.runUntil(() -> !open.isAdded(), 3000));
    }
}
