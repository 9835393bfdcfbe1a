/*
 * Drives the contract module's position and entrust screens against a backend started per test,
 * with a freshly named user each run. Orders are placed and changed through ContractRun.
 * contractTab hosts the module's pager fragment, obtained through a CC call, and switches its
 * segment; page and entrustList pick child fragments by class. Dialogs are looked up in the
 * hosting fragment manager after a short idle, filled in and confirmed. Results are checked
 * through the screens' adapters or through ContractRun.positions and backend balances, polled with
 * Screens.runUntil.
 */
package com.gx.contract;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.contract.mvp.ui.activity.ContractDetailActivity;
import com.gx.contract.mvp.ui.activity.ContractEntrustActivity;
import com.gx.contract.mvp.ui.activity.ContractSharePreviewActivity;
import com.gx.contract.mvp.ui.dialog.ClosePostionHintDialog;
import com.gx.contract.mvp.ui.dialog.ContractAwardEnsureDialog;
import com.gx.contract.mvp.ui.dialog.ContractCloseHintDialog;
import com.gx.contract.mvp.ui.dialog.ContractEnableAutoMarginDialog;
import com.gx.contract.mvp.ui.dialog.ContractMarginAssertChangeDialog;
import com.gx.contract.mvp.ui.dialog.ContractStopInputerDialog;
import com.gx.contract.mvp.ui.dialog.ContractStopSettingDialog;
import com.gx.contract.mvp.ui.dialog.OrderFilterSelectDialog;
import com.gx.contract.mvp.ui.fragment.ContractCurrentEntrustFragment;
import com.gx.contract.mvp.ui.fragment.ContractHistoryEntrustFragment;
import com.gx.contract.mvp.ui.fragment.ContractPagerFragment;
import com.gx.contract.mvp.ui.fragment.ContractPositionCurrentFragment;
import com.gx.contract.mvp.ui.fragment.ContractPositionHistoryFragment;
import com.gx.contract.mvp.ui.fragment.ContractUsdtFragment;
import com.gx.core.ui.widget.ContractInputerView;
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

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open positions, position history and detail, the share poster, and the entrust list. */
@RunWith(RobolectricTestRunner.class)
public class ContractPositionsTest {
    private Backend backend;
    private Backend.User user;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // nanoTime in the sign-in name gives each run a user with no earlier positions or
        // entrusts.
        user = Session.signIn(backend, "holder" + System.nanoTime() + "@x.com");
        ContractRun.startApp();
        ContractRun.openContractAccount();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private static ContractPagerFragment contractTab(int tab) throws InterruptedException {
        // INDEX is passed as KEY_CONTRACT_MODE, and the fragment comes back synchronously as the
        // ACTION_FRAGMENT item.
        Object pager = CC.obtainBuilder("module_contract").setActionName("ACTION_FRAGMENT")
                .addParam("KEY_CONTRACT_MODE", "INDEX").build().call().getDataItem("ACTION_FRAGMENT");
        ContractPagerFragment contract = ContractRun.host((ContractPagerFragment) pager);
        // The idles let the hosted pager settle before and after the segment click. The tests use
        // segment 0 for the order form page, 1 for open positions and 2 for position history.
        ContractRun.idle(500);
        ((SegmentTabLayout) contract.getView().findViewById(R.id.tabLayout)).getTitleView(tab).performClick();
        ContractRun.idle(500);
        return contract;
    }

    private static Fragment page(ContractPagerFragment tab, Class<?> type) {
        // Searches every child fragment of the pager, not only the selected segment, and returns
        // the first one of the class.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type.getSimpleName() + " is not a page");
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, so rows that are not laid out on screen still count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static ContractPositionListBean position() {
        // Asserts exactly one open BTC_USDT position. Polling lambdas call this repeatedly, so
        // each poll re-reads the live position.
        List<ContractPositionListBean> open = ContractRun.positions("BTC_USDT");
        assertEquals(1, open.size());
        return open.get(0);
    }

    @Test
    public void holdTabClosesSetsStopsChangesMarginAndAutoMargin() throws Exception {
        // The position is created and the contract account reloaded before the tab is built, so
        // the first load already shows the row.
        ContractRun.order("BTC_USDT", "long", "0.1", null);
        ContractRun.loadContractAccount();
        Fragment hold = page(contractTab(1), ContractPositionCurrentFragment.class);
        RecyclerView list = hold.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.runUntil(() -> rows(list) == 1, 5000));

        // stop profit and stop loss, confirmed in a second dialog
        ContractRun.clickRow(list, 0, R.id.tvStopLossAward);
        ContractRun.idle(300);
        // The dialog is looked up in the hold page's child fragment manager after the 300 ms idle
        // lets it show.
        ContractStopInputerDialog stops = ContractRun.dialog(hold.getChildFragmentManager(), ContractStopInputerDialog.class);
        ((ContractInputerView) stops.getView().findViewById(R.id.inputerStopAward)).getNumberView().setText("200000.01");
        ((ContractInputerView) stops.getView().findViewById(R.id.inputerStopLoss)).getNumberView().setText("30000");
        stops.getView().findViewById(R.id.btn_ensure).performClick();
        ContractRun.idle(300);
        ContractRun.dialog(hold.getChildFragmentManager(), ContractAwardEnsureDialog.class).getView().findViewById(R.id.submitButton).performClick();
        // compareTo ignores scale, so a stored 30000.00 still matches 30000 where equals would
        // not.
        assertTrue(Screens.runUntil(() -> position().getStopProfitPrice().compareTo(new BigDecimal("200000.01")) == 0
                && position().getStopLossPrice().compareTo(new BigDecimal("30000")) == 0, 5000));

        // both stops set to 0: the position closes at its liquidation price, which the next dialog names
        ContractRun.idle(1100);
        ContractRun.clickRow(list, 0, R.id.tvStopLossAward);
        ContractRun.idle(300);
        stops = ContractRun.dialog(hold.getChildFragmentManager(), ContractStopInputerDialog.class);
        ((ContractInputerView) stops.getView().findViewById(R.id.inputerStopAward)).getNumberView().setText("0");
        ((ContractInputerView) stops.getView().findViewById(R.id.inputerStopLoss)).getNumberView().setText("0");
        ContractRun.idle(200);
        stops.getView().findViewById(R.id.btn_ensure).performClick();
        ContractRun.idle(300);
        ContractStopSettingDialog atPrice = ContractRun.dialog(hold.getChildFragmentManager(), ContractStopSettingDialog.class);
        // toPlainString keeps the expected price free of exponent notation before it is searched
        // for in the hint.
        assertTrue(text(atPrice.getView(), R.id.hint).contains(position().getMarginCallPrice().toPlainString()));
        atPrice.getView().findViewById(R.id.submitButton).performClick();
        // signum tests for zero whatever the scale.
        assertTrue(Screens.runUntil(() -> position().getStopProfitPrice().signum() == 0 && position().getStopLossPrice().signum() == 0, 5000));

        // margin change: 2.3 more margin
        BigDecimal margin = position().getAssureQuantity();
        ContractRun.clickRow(list, 0, R.id.tvChangeMarginAsset);
        ContractRun.idle(300);
        ContractMarginAssertChangeDialog change = ContractRun.dialog(hold.getChildFragmentManager(), ContractMarginAssertChangeDialog.class);
        ((EditText) change.getView().findViewById(R.id.etCount)).setText("2.3");
        change.getView().findViewById(R.id.btn_ensure).performClick();
        assertTrue(Screens.runUntil(() -> position().getAssureQuantity().compareTo(margin.add(new BigDecimal("2.3"))) == 0, 5000));

        // auto margin on
        ContractRun.clickRow(list, 0, R.id.addMarginAutoSwitch);
        ContractRun.idle(300);
        // Auto margin is switched on only after this confirmation, and isAutoAppend then reports
        // it on the position.
        ContractRun.dialog(hold.getChildFragmentManager(), ContractEnableAutoMarginDialog.class).getView().findViewById(R.id.btn_ensure).performClick();
        assertTrue(Screens.runUntil(() -> position().isAutoAppend(), 5000));

        // close
        ContractRun.clickRow(list, 0, R.id.tvSalePosition);
        ContractRun.idle(300);
        ContractRun.dialog(hold.getChildFragmentManager(), ClosePostionHintDialog.class).getView().findViewById(R.id.btn_ensure).performClick();
        // The close hint shows once the close has gone through; only then are the position list
        // and the frozen balance checked.
        assertTrue(Screens.runUntil(() -> ContractRun.dialog(hold.getChildFragmentManager(), ContractCloseHintDialog.class) != null, 5000));
        assertTrue(ContractRun.positions("BTC_USDT").isEmpty());
        // No USDT remains frozen in the contract account after the close.
        assertEquals(0, backend.accounts.balance(user, "contract", "USDT").frozen.signum());
    }

    @Test
    public void positionHistoryDetailClosesWithOneClickAndSharesAPoster() throws Exception {
        ContractRun.order("BTC_USDT", "long", "0.1", null);
        // blockingFirst waits for the service's first emission, so the hand close completes before
        // the short order goes in. The history then holds one closed position and the hold list
        // one open position.
        ContractRun.service().handClose(position().getOrderId()).blockingFirst();
        ContractRun.order("BTC_USDT", "short", "0.2", null);
        ContractPagerFragment tab = contractTab(2);
        Fragment history = page(tab, ContractPositionHistoryFragment.class);
        RecyclerView bills = history.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.runUntil(() -> rows(bills) == 1, 5000));
        assertEquals("Closed by hand", text(bills.findViewHolderForAdapterPosition(0).itemView, R.id.tvType));

        // the open position's detail: one click closes it and the screen
        Fragment hold = page(tab, ContractPositionCurrentFragment.class);
        RecyclerView list = hold.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.runUntil(() -> rows(list) == 1, 5000));
        ContractRun.clickRow(list, 0, 0);
        // Opening the row starts ContractDetailActivity, whose intent is then built into a real
        // activity.
        Intent detailIntent = shadowOf(hold.getActivity()).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class, detailIntent).setup().get();
        // On an open position's detail, submitButton leads to the same ClosePostionHintDialog as
        // the list. Confirming it closes the position and finishes the screen.
        detail.findViewById(R.id.submitButton).performClick();
        ContractRun.idle(300);
        ContractRun.dialog(detail.getSupportFragmentManager(), ClosePostionHintDialog.class).getView().findViewById(R.id.btn_ensure).performClick();
        assertTrue(Screens.runUntil(detail::isFinishing, 5000));
        assertTrue(ContractRun.positions("BTC_USDT").isEmpty());

        // a closed position's detail shares a poster with the invite QR code
        ContractRun.clickRow(bills, 0, 0);
        Intent closedIntent = shadowOf(history.getActivity()).getNextStartedActivity();
        ContractDetailActivity closed = Robolectric.buildActivity(ContractDetailActivity.class, closedIntent).setup().get();
        assertEquals("Closed by hand", text(closed.getWindow().getDecorView(), R.id.tvCloseType));
        LinearLayout actions = ((TitleBarView) closed.findViewById(R.id.titleBar)).getLinearLayout(Gravity.END);
        // The share action is the last child of the title bar's end layout.
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        Intent shareIntent = shadowOf(closed).getNextStartedActivity();
        assertEquals(ContractSharePreviewActivity.class.getName(), shareIntent.getComponent().getClassName());
        FragmentActivity share = Robolectric.buildActivity(ContractSharePreviewActivity.class, shareIntent).setup().get();
        // imgQrcode is a private field of the share screen, read by reflection to wait until a
        // bitmap QR code is set.
        java.lang.reflect.Field field = ContractSharePreviewActivity.class.getDeclaredField("imgQrcode");
        field.setAccessible(true);
        ImageView qr = (ImageView) field.get(share);
        assertTrue(Screens.runUntil(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));
        // The signed-in user must have an invitation code for the poster's QR code.
        assertNotNull(user.invitationCode);
        share.findViewById(R.id.tv_save_poster).performClick();
        ContractRun.idle(100);
        // Saving is confirmed only through the latest toast matching the post_image_save_success
        // string.
        assertEquals(str(R.string.post_image_save_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entrustListShowsCurrentAndHistoryEntrusts() throws Exception {
        ContractRun.order("BTC_USDT", "long", "0.01", "40000");
        // order returns the entrust id that cancelEntrust takes. The cancelled short lands in
        // history, and the 40000 long stays current.
        String cancelled = ContractRun.order("BTC_USDT", "short", "0.02", "50000");
        ContractRun.service().cancelEntrust(cancelled).blockingFirst();
        ContractRun.loadContractAccount();
        View form = page(contractTab(0), ContractUsdtFragment.class).getView();
        form.findViewById(R.id.tvAllEntrust).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContractEntrustActivity.class.getName(), intent.getComponent().getClassName());
        ContractEntrustActivity entrusts = Robolectric.buildActivity(ContractEntrustActivity.class, intent).setup().get();
        ContractRun.idle(300);
        RecyclerView current = entrustList(entrusts, ContractCurrentEntrustFragment.class);
        RecyclerView history = entrustList(entrusts, ContractHistoryEntrustFragment.class);
        assertTrue(Screens.runUntil(() -> rows(current) == 1 && rows(history) == 1, 5000));
        // The price is shown as entered, "40000", with no added decimals.
        assertEquals("40000", text(current.findViewHolderForAdapterPosition(0).itemView, R.id.tvEntrustPirce));
    }

    private static RecyclerView entrustList(ContractEntrustActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the list of the first fragment of the class; the lookup fails with the
            // class's simple name otherwise.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void entrustFiltersNarrowTheListsBySymbolAndStatus() throws Exception {
        ContractRun.order("BTC_USDT", "long", "0.01", "40000");
        ContractRun.order("ETH_USDT", "long", "0.5", "2000");
        // The ETH short is cancelled right away. Current then holds the BTC and ETH longs, and
        // history holds the cancelled short.
        ContractRun.service().cancelEntrust(ContractRun.order("ETH_USDT", "short", "0.5", "2500")).blockingFirst();
        ContractRun.loadContractAccount();
        page(contractTab(0), ContractUsdtFragment.class).getView().findViewById(R.id.tvAllEntrust).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContractEntrustActivity entrusts = Robolectric.buildActivity(ContractEntrustActivity.class, intent).setup().get();
        RecyclerView current = entrustList(entrusts, ContractCurrentEntrustFragment.class);
        RecyclerView history = entrustList(entrusts, ContractHistoryEntrustFragment.class);
        assertTrue(Screens.runUntil(() -> rows(current) == 2 && rows(history) == 1, 5000));

        // symbol ETH/USDT: one current entrust left
        filter(entrusts, R.id.layoutSymbol, "ETH/USDT");
        // The symbol filter's label shows the chosen symbol.
        assertEquals("ETH/USDT", text(entrusts.getWindow().getDecorView(), R.id.tvSymbol));
        assertTrue(Screens.runUntil(() -> rows(current) == 1 && rows(history) == 1, 5000));
        // status "Pending" leaves no history entrust (the one there was cancelled)
        ((SlidingTabLayout) entrusts.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        ContractRun.idle(1100);
        filter(entrusts, R.id.layoutOrderStatus, "Pending");
        assertTrue(Screens.runUntil(() -> rows(history) == 0, 5000));
        assertEquals("Pending", text(entrusts.getWindow().getDecorView(), R.id.tvOrderStatus));
    }

    /** Opens a filter of the entrust list, picks the entry with the given text and confirms. */
    private static void filter(ContractEntrustActivity activity, int layout, String entry) throws InterruptedException {
        activity.findViewById(layout).performClick();
        ContractRun.idle(300);
        OrderFilterSelectDialog dialog = ContractRun.dialog(activity.getSupportFragmentManager(), OrderFilterSelectDialog.class);
        RecyclerView grid = dialog.getView().findViewById(R.id.recycler_view);
        // -1 means no match. The loop keeps the last row whose texts include entry, so when
        // several rows match, the one at the highest index is clicked.
        int row = -1;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (!ContractRun.texts(ContractRun.row(grid, i), entry).isEmpty()) row = i;
        }
        assertTrue(entry + " is offered", row >= 0);
        ContractRun.clickRow(grid, row, 0);
        // The choice applies only once btn_ensure is clicked, followed by an idle for the lists to
        // reload.
        dialog.getView().findViewById(R.id.btn_ensure).performClick();
        ContractRun.idle(300);
    }
}
