/*
 * Exercises the C2C market through the "module_ctc" component calls: the tab's ad list by side,
 * coin and filter, ordering from an ad, a merchant's page, the container screen and the coin
 * picker. Screens run in Robolectric activities on a tall w360dp-h2000dp configuration, so many
 * list rows are laid out at once. Lists are read by walking the view tree: visible ad prices under
 * tvAmount in tree order, and views found inside the RecyclerView row whose text contains a given
 * string. The test object itself is registered on the EventBus for each test and records the asset
 * codes posted with COIN_SELECT in events.
 */
package com.gx.ctc;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.gx.core.app.api.AssetService;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.LoginManager;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.ui.activity.CtcChooseCoinActivity;
import com.gx.ctc.mvp.ui.activity.CtcContainerActivity;
import com.gx.ctc.mvp.ui.activity.RemittanceSlipActivity;
import com.gx.ctc.mvp.ui.activity.SellerDetailActivity;
import com.gx.ctc.mvp.ui.fragment.CtcFragment;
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
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The C2C market ("module_ctc"): the tab with its ad list and filter, ordering from an ad, a merchant's page, the container and coin picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CtcMarketTest {
    private Backend backend;
    /**
     * Filled by coin() during a test; one list per test instance.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Called through the EventBus registration made in start and removed in stop.
     */
    @Subscriber(tag = "COIN_SELECT")
    void coin(ExchangeBalanceBean bean) {
        events.add(bean.getAssetCode());
    }

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // Registered before any screen is built so a coin pick posted during a test is recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        // Unregistered before the backend stops, in the reverse order of start.
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /** A user who meets every C2C requirement (identity, phone, e-mail, asset password, C2C opened). */
    static Backend.User trader(Backend backend, String account) throws Exception {
        Backend.User user = Session.signIn(backend, account);
        // The flags are set on the backend's user after sign-in; the app sees them only once it
        // reloads the user info below.
        user.kycPassed = true;
        user.mobileNumber = "13900000009";
        user.assetPasswordActive = true;
        user.assetPassword = "654321";
        user.c2cActive = true;
        // Reloads the user info, then waits up to 10 s until the loaded copy reports C2C as
        // opened.
        LoginManager.getInstance().getUserInfo();
        assertTrue(Screens.runUntil(() -> LoginManager.getInstance().getUserInfoResp().isC2cActive(), 10000));
        return user;
    }

    /** Binds a bank card as the user's receiving payment method, as the payment form sends it. */
    static void bindBank(String card) {
        HashMap<String, Object> body = new HashMap<>();
        // The asset password sent matches the one trader sets, 654321; bindBank only works for a
        // user set up by trader.
        body.put("paymentMethodId", 1);
        body.put("paymentType", "bank");
        body.put("realName", "Zhang San");
        body.put("accountNo", card);
        body.put("bankName", "BOC");
        body.put("branchBank", "Xicheng");
        body.put("enabled", "true");
        body.put("assetPassword", "654321");
        // Fails unless the backend answers "ok" to the payment save.
        assertEquals("ok", RetrofitFactory.getRetrofit(CtcService.class).savePayment(GlobalUtils.generateJson(body)).blockingFirst().getResultCode());
    }

    /** The user's legal (fiat trading) account, as the main screen loads it. */
    static void loadLegalAccount() {
        // Loaded into AssetManager before the tab is built, as the main screen does.
        AssetManager.getInstance().setAccountLegal(RetrofitFactory.getRetrofit(AssetService.class)
                .getAccountInfo("legal", null, LanguageUtil.getCurrency(), false).blockingFirst().getData());
    }

    /** Texts of the shown views with that id under root (the laid-out rows of a list). */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // Only the view's own visibility is checked, not its parents'; text views inside a hidden
        // parent still count.
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The first view with that id in a list row that holds the text. */
    static View inRow(View root, int id, String rowText) {
        List<View> found = new ArrayList<>();
        find(root, id, found);
        // Returns the first match in tree order; views outside any RecyclerView row are skipped
        // because row gives null for them.
        for (View v : found) if (row(v) != null && contains(row(v), rowText)) return v;
        throw new AssertionError("no row with " + rowText);
    }

    /** The list row (item view) that holds the view. */
    static View row(View v) {
        // Climbs parents while they are views and returns the child sitting directly under a
        // RecyclerView, or null when no RecyclerView is above it.
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof android.support.v7.widget.RecyclerView) return row;
        }
        return null;
    }

    private static void find(View view, int id, List<View> out) {
        // Collects every view with the id, whatever its type or visibility.
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static boolean contains(View view, String text) {
        // Matches substrings, so "7.20 CNY" would also match a row showing "17.20 CNY".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) throws Exception {
        // A one-slot array holds the result because the lambda cannot assign a local; the last
        // dialog of the type whose view exists wins.
        Object[] found = new Object[1];
        Screens.runUntil(() -> {
            for (Fragment f : manager.getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        }, 5000);
        // runUntil's result is ignored; this check turns a 5 s timeout into a clear failure.
        if (found[0] == null) throw new AssertionError("no " + type.getSimpleName());
        return type.cast(found[0]);
    }

    /** The C2C tab as the main screen gets it from "module_ctc", hosted in an activity. */
    static FragmentActivity ctcTab() throws Exception {
        // The call must answer with a CtcFragment; it is hosted under the tag "ctc", which filter
        // and the tests use to find it again.
        Fragment fragment = (Fragment) CC.obtainBuilder("module_ctc").setActionName("ACTION_FRAGMENT").build().call().getDataItem("ACTION_FRAGMENT");
        assertTrue(fragment instanceof CtcFragment);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "ctc").commitNow();
        CommonTabLayout coins = host.findViewById(R.id.tabLayoutCoin);
        // Three coin tabs are expected once the coin list has loaded.
        assertTrue(Screens.runUntil(() -> coins.getTabCount() == 3, 10000));
        // Each coin-list answer reloads the ads with the filter of that moment: let them all land first.
        Screens.settle();
        return host;
    }

    /** Filters the list to CNY ads with the tab's filter panel. */
    private static void filterCny(FragmentActivity host) throws Exception {
        // Picks the row whose text contains "China", which limits the list to CNY ads.
        filter(host, "China");
    }

    /** Opens the tab's filter panel, taps the rows with those texts and applies it. */
    private static void filter(FragmentActivity host, String... rows) throws Exception {
        Fragment ctc = host.getSupportFragmentManager().findFragmentByTag("ctc");
        host.findViewById(R.id.imFilter).performClick();
        DialogFragment filter = dialog(ctc.getChildFragmentManager(), com.gx.ctc.mvp.ui.dialog.FilterDialog.class);
        // Waits for the panel's rows; with no rows given it just opens and applies the panel.
        Screens.runUntil(() -> !texts(filter.getView(), R.id.tvContent).isEmpty(), 3000);
        // Each tap toggles a row, so tapping a picked row again clears that choice.
        for (String text : rows) row(inRow(filter.getView(), R.id.tvContent, text)).performClick();
        filter.getView().findViewById(R.id.btnFilter).performClick();
        // The panel closes itself once applied.
        Screens.runUntil(() -> !filter.isAdded(), 3000);
    }

    /** Waits until the list under root shows those ad prices, in that order. */
    static void shows(View root, String... prices) throws Exception {
        // Polls for up to 10 s; if the list never matches, the assertEquals fails with the
        // expected and shown prices side by side.
        if (!Screens.runUntil(() -> texts(root, R.id.tvAmount).equals(Arrays.asList(prices)), 10000)) {
            assertEquals(Arrays.asList(prices), texts(root, R.id.tvAmount));
        }
    }

    @Test
    public void ctcTabListsAdsBySideCoinAndFilter() throws Exception {
        FragmentActivity host = ctcTab();
        View root = host.getWindow().getDecorView();
        // With the CNY filter the first coin and side show two ads, ordered 7.20 then 7.22.
        filterCny(host);
        shows(root, "7.20 CNY", "7.22 CNY");
        ((CommonTabLayout) host.findViewById(R.id.tabLayoutCoin)).getTitleView(1).performClick();
        shows(root, "300000 CNY");
        ((CommonTabLayout) host.findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        shows(root, "7.05 CNY");
        // China tapped again clears the currency; the panel reopened with none picked keeps it clear
        Screens.runUntil(() -> false, 1100);
        filter(host, "China");
        // With the currency cleared, the USD ad at 0.99 appears after the CNY one.
        shows(root, "7.05 CNY", "0.99 USD");
        Screens.runUntil(() -> false, 1100);
        filter(host);
        Screens.settle();
        // Applying the panel with nothing picked keeps the currency clear, after the reloads
        // settle.
        shows(root, "7.05 CNY", "0.99 USD");
    }

    @Test
    public void placesOrdersFromAdsBuyingAndSelling() throws Exception {
        Backend.User user = trader(backend, "buyer@x.com");
        // A bank card is bound so the sell order has a receiving method.
        bindBank("6222000011112222");
        loadLegalAccount();
        FragmentActivity host = ctcTab();
        View root = host.getWindow().getDecorView();
        filterCny(host);
        shows(root, "7.20 CNY", "7.22 CNY");
        Fragment ctc = host.getSupportFragmentManager().findFragmentByTag("ctc");
        Fragment market = ctc.getChildFragmentManager().getFragments().get(0);

        // Buys from the 7.20 ad: 720 CNY at 7.20 is 100 coins.
        inRow(root, R.id.tvBuySell, "7.20 CNY").performClick();
        DialogFragment order = dialog(market.getChildFragmentManager(), com.gx.ctc.mvp.ui.dialog.CTCBuyAndSellDialog.class);
        ((EditText) order.getView().findViewById(R.id.etDirectCount)).setText("720");
        order.getView().findViewById(R.id.btn_ensure).performClick();
        Intent[] slip = new Intent[1];
        // A placed order opens the remittance slip; polling up to 10 s for the started activity.
        assertTrue(Screens.runUntil(() -> (slip[0] = shadowOf(host).getNextStartedActivity()) != null, 10000));
        assertEquals(RemittanceSlipActivity.class.getName(), slip[0].getComponent().getClassName());
        // After the buy, the first remaining-count text in the list contains 4900.00.
        assertTrue(Screens.runUntil(() -> texts(root, R.id.tvOverplusCount).get(0).contains("4900.00"), 10000));

        ((CommonTabLayout) host.findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        shows(root, "7.05 CNY");
        inRow(root, R.id.tvBuySell, "7.05 CNY").performClick();
        order = dialog(market.getChildFragmentManager(), com.gx.ctc.mvp.ui.dialog.CTCBuyAndSellDialog.class);
        ((CommonTabLayout) order.getView().findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        ((EditText) order.getView().findViewById(R.id.etDirectCount)).setText("100");
        order.getView().findViewById(R.id.btn_ensure).performClick();
        assertTrue(Screens.runUntil(() -> (slip[0] = shadowOf(host).getNextStartedActivity()) != null, 10000));
        assertEquals(RemittanceSlipActivity.class.getName(), slip[0].getComponent().getClassName());
        // Selling 100 freezes 100 USDT in the user's legal account.
        assertEquals(0, new BigDecimal("100").compareTo(backend.accounts.balance(user, "legal", "USDT").frozen));
    }

    @Test
    public void orderDialogKeepsTheAmountWithinTheAdLimits() throws Exception {
        trader(backend, "buyer@x.com");
        FragmentActivity host = ctcTab();
        View root = host.getWindow().getDecorView();
        filterCny(host);
        shows(root, "7.20 CNY", "7.22 CNY");
        Fragment market = host.getSupportFragmentManager().findFragmentByTag("ctc").getChildFragmentManager().getFragments().get(0);
        // The 7.22 ad is used here; no bank card is needed since no order is placed.
        inRow(root, R.id.tvBuySell, "7.22 CNY").performClick();
        DialogFragment order = dialog(market.getChildFragmentManager(), com.gx.ctc.mvp.ui.dialog.CTCBuyAndSellDialog.class);
        EditText amount = order.getView().findViewById(R.id.etDirectCount);
        TextView hint = order.getView().findViewById(R.id.tvbalance);
        View ensure = order.getView().findViewById(R.id.btn_ensure);
        String outOfLimit = RuntimeEnvironment.getApplication().getString(R.string.pl_input_right_number);
        // 400 and 8100 both fall outside the ad's limits: the confirm button stays disabled and
        // the hint shows pl_input_right_number.
        amount.setText("400");
        assertFalse(ensure.isEnabled());
        assertEquals(outOfLimit, hint.getText().toString());
        amount.setText("8100");
        assertFalse(ensure.isEnabled());
        assertEquals(outOfLimit, hint.getText().toString());
        // 600 lies inside the limits, so confirm is enabled and the hint is hidden.
        amount.setText("600");
        assertTrue(ensure.isEnabled());
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void merchantPageShowsTheMerchantsAdsOfEachSide() throws Exception {
        FragmentActivity host = ctcTab();
        View root = host.getWindow().getDecorView();
        filterCny(host);
        shows(root, "7.20 CNY", "7.22 CNY");
        // The nickname line of the 7.22 row opens that merchant's page.
        inRow(root, R.id.lineNick, "7.22 CNY").performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SellerDetailActivity.class.getName(), next.getComponent().getClassName());
        SellerDetailActivity page = Robolectric.buildActivity(SellerDetailActivity.class, next).setup().get();
        View pageRoot = page.getWindow().getDecorView();
        assertEquals("FastOTC", ((TextView) page.findViewById(R.id.tvNickName)).getText().toString());
        // The merchant's ads for the first side, 7.22 CNY then 300000 CNY; tab 1 shows the other
        // side's USD ad.
        shows(pageRoot, "7.22 CNY", "300000 CNY");
        ((CommonTabLayout) page.findViewById(R.id.tabLayout)).getTitleView(1).performClick();
        shows(pageRoot, "0.99 USD");
    }

    @Test
    public void openMainShowsTheMarketAndCoinPickerReturnsTheChoice() throws Exception {
        // ACTION_OPEN_MAIN queues the container activity, whose coin tabs load like the tab's with
        // BTC as tab 1.
        assertTrue(CC.obtainBuilder("module_ctc").setActionName("ACTION_OPEN_MAIN").build().call().isSuccess());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CtcContainerActivity.class.getName(), next.getComponent().getClassName());
        CtcContainerActivity main = Robolectric.buildActivity(CtcContainerActivity.class, next).setup().get();
        CommonTabLayout coins = main.findViewById(R.id.tabLayoutCoin);
        assertTrue(Screens.runUntil(() -> coins.getTabCount() == 3, 10000));
        assertEquals("BTC", coins.getTitleView(1).getText().toString());

        Gson gson = new Gson();
        // Beans built from JSON holding only assetCode, passed as the picker's list in that order.
        ArrayList<ExchangeBalanceBean> list = new ArrayList<>(Arrays.asList(gson.fromJson("{\"assetCode\":\"USDT\"}", ExchangeBalanceBean.class),
                gson.fromJson("{\"assetCode\":\"BTC\"}", ExchangeBalanceBean.class)));
        assertTrue(CC.obtainBuilder("module_ctc").setActionName("ACTION_CTC_COIN").addParam("KEY_RESULT", list).build().call().isSuccess());
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CtcChooseCoinActivity chooser = Robolectric.buildActivity(CtcChooseCoinActivity.class, next).setup().get();
        View chooserRoot = chooser.getWindow().getDecorView();
        // The picker lists the coins in the order given, USDT then BTC.
        assertTrue(Screens.runUntil(() -> texts(chooserRoot, R.id.assetTv).equals(Arrays.asList("USDT", "BTC")), 5000));
        row(inRow(chooserRoot, R.id.assetTv, "BTC")).performClick();
        // Tapping BTC posts COIN_SELECT once with that bean and closes the picker.
        assertEquals(Arrays.asList("BTC"), events);
        assertTrue(chooser.isFinishing());
    }
}
