/*
 * Exercises the asset tab end to end with a fresh backend per test. AssetManager's accounts are
 * cleared before sign-in, and two EventBus subscribers are registered. MainSide answers the tab's
 * EVENT_ASSET_* requests by calling MainPresenter's loaders, which fill AssetManager. The test
 * object records the GOTO_* events the rows post, in arrival order. openTab hosts the fragment
 * returned by a CC call, starts the first load and polls with Screens.runUntil until accounts and
 * rows are present. codes, row and text then read the RecyclerView's laid-out children.
 */
package com.gx.asset;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.gx.asset.mvp.ui.activity.AssetActivity;
import com.gx.asset.mvp.ui.activity.SearchRechargeActivity;
import com.gx.asset.mvp.ui.widget.SideBar;
import com.gx.contract.mvp.ui.activity.ExchangeActivity;
import com.gx.core.model.Api2Account;
import com.gx.core.utils.AssetManager;
import com.gx.server.Backend;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.mvp.contract.MainContract;
import com.gx.trade.mvp.presenter.MainPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The asset tab ("module_tab_asset"): my assets and the deposit coin picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AssetTabTest {
    /**
     * Started in start and stopped in stop, so each test gets its own backend.
     */
    private Backend backend;
    /**
     * Lets tests change balances directly through backend.accounts before the tab loads.
     */
    private Backend.User user;
    /**
     * Registered on the default bus together with the test itself in start, and unregistered in
     * stop, so handlers do not carry over between tests.
     */
    private final MainSide main = new MainSide();
    /**
     * Filled by deposit, withdraw and trade in the order the bus delivers their events.
     * rowActionsPostTheirEventsOrOpenTheTransfer compares it as a whole list.
     */
    private final List<String> events = new ArrayList<>();

    /** MainActivity's part: it answers the tab's EVENT_ASSET_* requests through its presenter. */
    private static class MainSide {
        /**
         * Model and view come from none(), so every call the presenter makes on them returns null.
         * The account data the tests check is read from AssetManager instead.
         */
        final MainPresenter presenter = new MainPresenter(none(MainContract.Model.class), none(MainContract.View.class));

        /**
         * Each handler ignores its String payload and starts the matching presenter load.
         */
        @Subscriber(tag = "EVENT_ASSET_EXCHANGE")
        void exchange(String s) {
            presenter.getAccountExchange();
        }

        @Subscriber(tag = "EVENT_ASSET_LEGAL")
        void legal(String s) {
            presenter.getAccountLegal();
        }

        @Subscriber(tag = "EVENT_ASSET_CONTRACT")
        void contract(String s) {
            presenter.getAccountContract();
        }

        @Subscriber(tag = "EVENT_ASSET_MANAGE")
        void fund(String s) {
            presenter.getAccountFund();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        // Every interface method answers null. A method with a primitive return type would
        // therefore throw NullPointerException when called, so this fits types whose called
        // methods return objects or void.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> null);
    }

    @Subscriber(tag = "GOTO_ASSET_OPERATE")
    void deposit(String code) {
        events.add("deposit " + code);
    }

    /**
     * The withdraw action posts the whole account bean, so only its asset code is recorded.
     */
    @Subscriber(tag = "GOTO_ASSET_WITHDRAW")
    void withdraw(Api2Account.AccountsBean account) {
        events.add("withdraw " + account.getAssetCode());
    }

    /**
     * The trade action posts a symbol rather than a code, for example BTC_USDT from the BTC row.
     */
    @Subscriber(tag = "GOTO_TRANSACTION")
    void trade(String symbol) {
        events.add("trade " + symbol);
    }

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        AssetManager assets = AssetManager.getInstance();  // the app's singletons outlive a test: start with none loaded
        assets.setAccountExchange(null);
        assets.setAccountLegal(null);
        assets.setAccountContract(null);
        assets.setAccountFund(null);
        // Sign-in needs the backend already started.
        user = Session.signIn(backend, "user@x.com");
        // Registration comes after the singleton is cleared, so no handler runs against accounts
        // left over from an earlier test.
        EventBus.getDefault().register(main);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        // Unregistering before the backend stops keeps the shared bus from delivering into a
        // finished test.
        EventBus.getDefault().unregister(main);
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /** The tab's fragment from ACTION_FRAGMENT in an activity, once the main screen has loaded every account. */
    private View openTab() throws Exception {
        // The CC call returns synchronously, with the fragment as the ACTION_FRAGMENT data item.
        Fragment fragment = CC.obtainBuilder("module_tab_asset").setActionName("ACTION_FRAGMENT").build().call().getDataItem("ACTION_FRAGMENT");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView is non-null when it is read below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Starts the load that fills AssetManager. The tab's own EVENT_ASSET_* requests reach the
        // same presenter through MainSide.
        main.presenter.getAccountAsset();
        AssetManager assets = AssetManager.getInstance();
        // The fund account is checked separately from checkAllNotNull. Each wait gives up after
        // 10000 ms and then fails through assertTrue.
        assertTrue(Screens.runUntil(() -> assets.checkAllNotNull() && assets.getAccountFund() != null, 10000));
        View root = fragment.getView();
        // Rows appear only once the fragment renders the loaded accounts, so an empty list still
        // means loading.
        assertTrue(Screens.runUntil(() -> !codes(root).isEmpty(), 10000));
        return root;
    }

    /** The coin codes of the list's rows, top to bottom. */
    private static List<String> codes(View root) {
        List<String> out = new ArrayList<>();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Only attached children are read, which is why the class asks for a 2000dp-tall screen. A
        // row with neither coinNameTv nor tv_name adds nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.coinNameTv);
            if (code == null) code = list.getChildAt(i).findViewById(R.id.tv_name);
            if (code != null) out.add(code.getText().toString());
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void selectTab(View root, int index) {
        ViewGroup tabs = root.findViewById(R.id.viewlayout).findViewById(R.id.commonTabLayout);
        // Index 0 is the exchange account, since its amountTv matches the exchange estimate. Index
        // 3 is the fund account, as myAssetsShowsEachAccountAndTheTotal checks.
        tabs.getChildAt(index).performClick();
    }

    private static View row(View root, String code) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.coinNameTv);
            // Matches on coinNameTv only, without the tv_name fallback that codes uses. A missing
            // row fails with AssertionError.
            if (name != null && name.getText().toString().equals(code)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + code);
    }

    @Test
    public void myAssetsShowsEachAccountAndTheTotal() throws Exception {
        View root = openTab();
        AssetManager assets = AssetManager.getInstance();
        // The total adds the exchange, contract and legal estimates; the fund account is not part
        // of it.
        BigDecimal total = assets.getAccountExchange().getEstimateValue().add(assets.getAccountContract().getEstimateValue())
                .add(assets.getAccountLegal().getEstimateValue());
        assertEquals(total.toPlainString(), text(root, R.id.totalBalanceTv));
        assertEquals(Arrays.asList("BTC", "USDT", "ETH", "LTC"), codes(root));
        assertEquals(assets.getAccountExchange().getEstimateValue().toPlainString(), text(root, R.id.amountTv));
        selectTab(root, 1);
        assertTrue(Screens.runUntil(() -> codes(root).equals(Arrays.asList("USDT", "BTC")), 5000));
        selectTab(root, 2);
        assertTrue(Screens.runUntil(() -> codes(root).equals(Arrays.asList("USDT")), 5000));
        selectTab(root, 3);
        assertTrue(Screens.runUntil(() -> codes(root).equals(Arrays.asList("USDT Flexible")), 5000));
        // On the fund tab, amountTv shows the fund's total token unit value rather than an
        // estimate.
        assertEquals(assets.getAccountFund().getTotalTokenUnitValue().toPlainString(), text(root, R.id.amountTv));
    }

    @Test
    public void hideAmountsMasksTotalsAndRows() throws Exception {
        View root = openTab();
        // showIv toggles. The first click masks values with six asterisks; the second restores
        // BTC's 0.5 balance printed with eight decimals.
        root.findViewById(R.id.showIv).performClick();
        assertEquals("******", text(root, R.id.totalBalanceTv));
        assertTrue(Screens.runUntil(() -> text(row(root, "BTC"), R.id.usedBalanceTv).equals("******"), 2000));
        root.findViewById(R.id.showIv).performClick();
        assertTrue(Screens.runUntil(() -> text(row(root, "BTC"), R.id.usedBalanceTv).equals("0.50000000"), 2000));
    }

    @Test
    public void rowActionsPostTheirEventsOrOpenTheTransfer() throws Exception {
        View root = openTab();
        // Clicking a row expands its operationLl, and the action views are then read from that
        // same row.
        row(root, "BTC").performClick();
        assertTrue(Screens.runUntil(() -> row(root, "BTC").findViewById(R.id.operationLl).getVisibility() == View.VISIBLE, 2000));
        View btc = row(root, "BTC");
        btc.findViewById(R.id.rechargeTv).performClick();
        btc.findViewById(R.id.withdrawTv).performClick();
        btc.findViewById(R.id.layoutTrade).performClick();
        assertEquals(Arrays.asList("deposit BTC", "withdraw BTC", "trade BTC_USDT"), events);
        // Transfer starts ExchangeActivity with the code in ASSET_CODE instead of posting an
        // event, so events keeps its three entries.
        btc.findViewById(R.id.exchangeTv).performClick();
        Intent transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExchangeActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("BTC", transfer.getStringExtra("ASSET_CODE"));
    }

    @Test
    public void openMainStartsTheAssetScreen() throws Exception {
        assertTrue(CC.obtainBuilder("module_tab_asset").setActionName("ACTION_OPEN_MAIN").build().call().isSuccess());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AssetActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is built into a real AssetActivity, which loads its own list without
        // openTab.
        AssetActivity screen = Robolectric.buildActivity(AssetActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(Screens.runUntil(() -> codes(root).contains("BTC"), 10000));
        TitleBarView title = root.findViewById(R.id.titleBar);
        title.getLinearLayout(Gravity.START).getChildAt(1).performClick();  // the back action, after the left text
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchKeepsCodesContainingTheTextInAnyCase() throws Exception {
        View root = openTab();
        EditText search = root.findViewById(R.id.searchEd);
        // Search runs on the IME search action. "t" occurs in all four codes, and "Us" matches
        // only USDT despite the difference in case.
        search.setText("t");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.runUntil(() -> codes(root).equals(Arrays.asList("BTC", "USDT", "ETH", "LTC")), 5000));
        search.setText("Us");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.runUntil(() -> codes(root).equals(Arrays.asList("USDT")), 5000));
    }

    @Test
    public void hideSmallBalancesDropsRowsWorthLessThanTheThreshold() throws Exception {
        // Balances are changed before openTab, so the first load already carries them. With these
        // values the rows start with USDT instead of BTC.
        backend.accounts.balance(user, "exchange", "BTC").available = new BigDecimal("0.0005");
        backend.accounts.balance(user, "exchange", "ETH").available = new BigDecimal("0.005");
        View root = openTab();
        assertEquals(Arrays.asList("USDT", "BTC", "ETH", "LTC"), codes(root));
        // Hiding small balances keeps BTC at 0.0005 but drops ETH at 0.005 and LTC, so the cut
        // follows worth, not raw amount.
        root.findViewById(R.id.hideSmallAsset).performClick();
        assertTrue(Screens.runUntil(() -> codes(root).equals(Arrays.asList("USDT", "BTC")), 5000));
    }

    /**
     * The shorter h470dp screen replaces the class's tall one, so the picker list has to scroll
     * when the sidebar jumps to a letter.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void pickCoinToDepositReturnsTheChosenAccountThroughTheCcResult() throws Exception {
        // balance() is called only to create empty exchange balances for six more coins, giving
        // the picker more letter groups, D among them.
        for (String coin : new String[]{"ADA", "DOT", "NEO", "TRX", "XRP", "ZEC"}) backend.accounts.balance(user, "exchange", coin);
        // The picker reads the exchange account from AssetManager, so it must be loaded before the
        // picker opens.
        main.presenter.getAccountExchange();
        assertTrue(Screens.runUntil(() -> AssetManager.getInstance().getAccountExchange() != null, 10000));
        // A one-slot array lets the async callback store its result from inside the lambda.
        CCResult[] result = new CCResult[1];
        CC.obtainBuilder("module_tab_asset").setActionName("ACTION_SEARCH_ACTIVITY").build().callAsync((cc, r) -> result[0] = r);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchRechargeActivity picker = Robolectric.buildActivity(SearchRechargeActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertTrue(Screens.runUntil(() -> list.getChildCount() > 0, 2000));

        SideBar letters = picker.findViewById(R.id.contact_sidebar);
        float y = letters.getHeight() * (4 + 0.5f) / 28;  // "热", "A", "B", "C", "D": the fifth letter
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN near the sidebar's left edge is enough to select the letter.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The list has scrolled once its first visible position leaves 0, the hot row. The first
        // visible view should then be the D header.
        assertTrue(Screens.runUntil(() -> layout.findFirstVisibleItemPosition() > 0, 2000));
        View first = layout.findViewByPosition(layout.findFirstVisibleItemPosition());
        assertEquals("D", text(first, R.id.character));

        ((EditText) picker.findViewById(R.id.editText)).setText("et");
        // Typing "et" leaves the E header and ETH below the hot row, which puts ETH at adapter
        // position 2.
        assertTrue(Screens.runUntil(() -> shown(list).equals(Arrays.asList("E", "ETH")), 5000));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking the coin completes the async call with the chosen account bean under
        // ACCOUNT_SELECT and finishes the picker.
        assertTrue(result[0].isSuccess());
        assertEquals("ETH", ((Api2Account.AccountsBean) result[0].getDataItem("ACCOUNT_SELECT")).getAssetCode());
        assertTrue(picker.isFinishing());
    }

    /** The picker's letter headers and coins, below its hot row. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Adapter position 0 is the hot row and is skipped. Rows without a character header
            // are read from hot_name.
            if (list.getChildAdapterPosition(child) == 0) continue;
            TextView character = child.findViewById(R.id.character);
            out.add((character != null ? character : (TextView) child.findViewById(R.id.hot_name)).getText().toString());
        }
        return out;
    }
}
