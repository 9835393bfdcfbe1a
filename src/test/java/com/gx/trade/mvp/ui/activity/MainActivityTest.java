/*
 * Each test opens the main screen the way the app reaches it, through the splash with
 * MainScreen.open, and stop calls MainScreen.close before the backend goes down, which destroys
 * the opened screens, closes the market streams and clears the signed-in user and cached accounts
 * that live on in the shared process. The tests cover the five tabs and their pages, the EventBus
 * tags the tabs post and the screen or tab each leads to, the second-factor gate on withdrawals,
 * the red packet and launch dialogs, and exiting by pressing back twice. Robolectric does not
 * build started screens, so started() reads the next started intent after a short wait. The three
 * dialog types checked here are each found under the fragment tag MainActivity.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gx.asset.mvp.ui.fragment.AssetListFragment;
import com.gx.contract.mvp.ui.fragment.ContractPagerFragment;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.model.TickerBean;
import com.gx.ctc.mvp.ui.fragment.CtcFragment;
import com.gx.home.mvp.ui.fragment.HomeFragment;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.mvp.ui.dialog.LauncherDialog;
import com.gx.trade.mvp.ui.dialog.MineDialog;
import com.gx.trade.mvp.ui.dialog.RedPackageDialog;
import com.gx.trade.mvp.ui.fragment.TradeTransactionFragment;
import com.gx.webview.mvp.ui.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after the splash: its tabs, the events its tabs post, the launch dialogs and back-to-exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    private Backend backend;
    /**
     * Collects one entry per ticker push while the back-twice test is registered; only whether it
     * is empty is checked.
     */
    private final List<String> tickerPushes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        MainScreen.close();
        backend.stop();
    }

    @Test
    public void showsFiveTabsAndTheUsersBalancesOnTheAssetTab() throws Exception {
        // Signing in before the splash runs lets the main screen start signed in.
        Session.signIn(backend, "user@x.com");
        MainActivity main = MainScreen.open();
        List<String> titles = new ArrayList<>();
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < MainScreen.tabs(main).getChildCount(); i++) {
            // texts joins every visible text with a bar, so stripping the separators leaves each
            // tab's single label.
            titles.add(MainScreen.texts(MainScreen.tabs(main).getChildAt(i)).replace("|", ""));
            pages.add(MainScreen.page(main, i).getClass());
        }
        assertEquals(Arrays.asList("Home", "Trade", "Fiat", "Futures", "Assets"), titles);
        assertEquals(Arrays.asList(HomeFragment.class, TradeTransactionFragment.class, CtcFragment.class,
                ContractPagerFragment.class, AssetListFragment.class), pages);

        MainScreen.tabs(main).getChildAt(4).performClick();
        assertEquals(4, MainScreen.pager(main).getCurrentItem());
        View assets = MainScreen.page(main, 4).getView();
        // A fresh user's USDT balance shows as 10000.00000000 once the asset list has loaded.
        assertTrue(Screens.runUntil(() -> "10000.00000000".equals(usedBalance(assets, "USDT")), 10000));
        MainScreen.tabs(main).getChildAt(1).performClick();
        assertEquals(1, MainScreen.pager(main).getCurrentItem());
    }

    /**
     * Scans only the rows the list has laid out and returns null when the coin has none; the
     * class's tall-screen qualifier keeps more rows laid out.
     */
    private static String usedBalance(View assets, String code) {
        RecyclerView list = assets.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.coinNameTv);
            if (name != null && name.getText().toString().equals(code)) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.usedBalanceTv)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void theAssetTabAsksASignedOutUserToLogIn() throws Exception {
        // Signed out, the asset tab starts the login screen and the pager stays on the first page.
        MainActivity main = MainScreen.open();
        MainScreen.tabs(main).getChildAt(4).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MainScreen.pager(main).getCurrentItem());
    }

    private static String started(MainActivity main) throws InterruptedException {
        // The condition is never met, so this only runs the app's pending work for 300 ms before
        // the started intent is read; null means nothing was started.
        Screens.runUntil(() -> false, 300);
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eventsOfTheTabsOpenTheirScreens() throws Exception {
        Session.signIn(backend, "user@x.com");
        MainActivity main = MainScreen.open();
        EventBus bus = EventBus.getDefault();
        // Tags that carry no data are posted with the string NULL_EVENT; each post must start
        // exactly the named screen.
        bus.post("NULL_EVENT", "GOTO_LOGIN");
        assertEquals(LoginActivity.class.getName(), started(main));
        bus.post("NULL_EVENT", "GOTO_SEARCH");
        assertEquals(SearchActivity.class.getName(), started(main));
        bus.post(new ShowKLineDataEvent("ETH_USDT"), "GOTO_MARKET_DETAIL");
        assertEquals(MarketDetailActivity.class.getName(), started(main));
        bus.post("http://127.0.0.1:18080/notice/welcome", "GOTO_WEBVIEW");
        assertEquals(WebViewActivity.class.getName(), started(main));
        bus.post("BTC", "GOTO_ASSET_OPERATE");
        assertEquals(CoinRechageOperationActivity.class.getName(), started(main));
        bus.post("NULL_EVENT", "GOTO_ASSET_REC");
        assertEquals(AssetRecoderActivity.class.getName(), started(main));
        bus.post("NULL_EVENT", "GOTO_CHAT_SERVICE");
        // The chat service tag starts no screen here.
        assertNull(started(main));

        // The transaction, fiat and futures tags switch the pager instead of starting screens; the
        // transaction tag also passes its symbol to the trade page.
        bus.post("ETH_USDT", "GOTO_TRANSACTION");
        assertEquals(1, MainScreen.pager(main).getCurrentItem());
        TickerBean ticker = ((TradeTransactionFragment) MainScreen.page(main, 1)).getTickerBean();
        assertEquals("ETH_USDT", ticker.getSymbol());
        bus.post("NULL_EVENT", "GOTO_TCT_FRAGMENT");
        assertEquals(2, MainScreen.pager(main).getCurrentItem());
        bus.post("BTC_USDT", "GOTO_CONTRACT");
        assertEquals(3, MainScreen.pager(main).getCurrentItem());

        // The mine dialog is shown as a fragment rather than started, so it is looked up by tag
        // after the wait.
        bus.post("NULL_EVENT", "GOTO_MINE");
        Screens.runUntil(() -> false, 300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MainActivity") instanceof MineDialog);
    }

    @Test
    public void aWithdrawalNeedsASecondFactor() throws Exception {
        Session.signIn(backend, "user@x.com");
        MainActivity main = MainScreen.open();
        // The main screen loads the accounts itself; the wait makes sure there is one to post.
        assertTrue(Screens.runUntil(() -> com.gx.core.utils.AssetManager.getInstance().getAccountExchange() != null, 5000));
        // Without a bound second factor the post starts nothing and only shows a toast asking for
        // verification to be turned on.
        EventBus.getDefault().post(com.gx.core.utils.AssetManager.getInstance().getAccountExchange().getAccounts().get(0), "GOTO_ASSET_WITHDRAW");
        Screens.runUntil(() -> false, 300);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.please_open_google_or_mobile_verify), ShadowToast.getTextOfLatestToast());

        // Turning googleAuthActive on in the backend and reloading the user info is enough for the
        // same post to open the withdraw screen.
        backend.users.get("user@x.com").googleAuthActive = true;
        com.gx.core.utils.LoginManager.getInstance().getUserInfo();
        assertTrue(Screens.runUntil(() -> com.gx.core.utils.LoginManager.getInstance().getUserInfoResp().isGoogleAuthActive(), 5000));
        EventBus.getDefault().post(com.gx.core.utils.AssetManager.getInstance().getAccountExchange().getAccounts().get(0), "GOTO_ASSET_WITHDRAW");
        assertEquals(CoinWithdrawOperationActivity.class.getName(), started(main));
    }

    @Test
    public void aLaunchDialogShowsOncePerInstallation() throws Exception {
        // One launch dialog is seeded whose image tap leads to a web page; it is waited for for up
        // to 15 s.
        backend.seed.launchDialogs = Collections.singletonList(new Object[]{7, "remote/public/getImageFile?fileId=launch-7", 1,
                "http://127.0.0.1:18080/notice/welcome", 30, false});
        MainActivity main = MainScreen.open();
        assertTrue(Screens.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivity") instanceof LauncherDialog, 15000));
        LauncherDialog dialog = (LauncherDialog) main.getSupportFragmentManager().findFragmentByTag("MainActivity");
        dialog.getView().findViewById(R.id.iv_album_cover).performClick();
        assertEquals(WebViewActivity.class.getName(), started(main));
        Screens.runUntil(() -> false, 500);
        // Tapping the image also dismisses the dialog.
        assertFalse(dialog.isAdded());

        // A second main screen from the same intent must not show the dialog again within 2 s,
        // since it was already shown once.
        MainActivity again = MainScreen.show(MainActivity.class, main.getIntent());
        Screens.runUntil(() -> false, 2000);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("MainActivity"));
    }

    @Test
    public void signedInTheRedPacketsComeFirstThenTheLaunchDialogs() throws Exception {
        Session.signIn(backend, "user@x.com");
        // Two red packets are seeded; their dialog comes first and its text opens with the count,
        // and the launch dialog appears only after it is closed.
        backend.seed.redPackets = 2;
        backend.seed.launchDialogs = Collections.singletonList(new Object[]{8, "remote/public/getImageFile?fileId=launch-8", 2, "3", 30, true});
        MainActivity main = MainScreen.open();
        assertTrue(Screens.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivity") instanceof RedPackageDialog, 5000));
        RedPackageDialog packets = (RedPackageDialog) main.getSupportFragmentManager().findFragmentByTag("MainActivity");
        assertTrue(MainScreen.texts(packets.getView()).startsWith("2"));
        packets.getView().findViewById(R.id.iv_close).performClick();
        assertTrue(Screens.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivity") instanceof LauncherDialog, 15000));
        // jump type 2, page "3": the spot trade tab
        main.getSupportFragmentManager().findFragmentByTag("MainActivity").getView().findViewById(R.id.iv_album_cover).performClick();
        Screens.runUntil(() -> false, 300);
        assertEquals(1, MainScreen.pager(main).getCurrentItem());
    }

    @Subscriber(tag = "TICKER_DATA_REFRESH")
    void onTickers(List<TickerBean> tickers) {
        tickerPushes.add("tickers");
    }

    @Test
    public void backTwiceExitsAndClosesTheMarketStreams() throws Exception {
        // Opening the main screen starts the market streams; registering afterwards and waiting
        // for the first push shows they are live.
        MainActivity main = MainScreen.open();
        EventBus.getDefault().register(this);
        try {
            assertTrue(Screens.runUntil(() -> !tickerPushes.isEmpty(), 5000));
            // The first back press only shows the next-click-exit toast; a second one shortly
            // after finishes the screen.
            main.onBackPressed();
            Screens.runUntil(() -> false, 100);
            assertEquals(main.getString(R.string.next_click_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onBackPressed();
            Screens.runUntil(() -> false, 300);
            assertTrue(main.isFinishing());
            // Pushes already under way get one second to arrive, then the list is cleared and 2.5
            // s more must pass without any push, showing the streams were closed on exit.
            Screens.runUntil(() -> false, 1000);
            tickerPushes.clear();
            Screens.runUntil(() -> false, 2500);
            assertTrue(tickerPushes.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
