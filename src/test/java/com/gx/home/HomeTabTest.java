/*
 * Drives the home tab end to end on a Robolectric screen. The splash runs first against a freshly
 * started Backend. The tab fragment is then fetched through CC, hosted in a bare FragmentActivity,
 * and the exchange and contract ticker clients are opened. The test polls the RecyclerView until
 * the header, banner and three ticker rows are present, checks the tab titles, sorts by price both
 * ways and clicks a row, catching the resulting detail event through its own EventBus
 * subscription.
 */
package com.gx.home;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.flyco.tablayout.CommonTabLayout;
import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.utils.websocket.trade.ClientProxy;
import com.gx.server.Backend;
import com.gx.trade.Screens;
import com.gx.trade.mvp.ui.activity.SplashActivity;
import com.superluo.textbannerlibrary.TextBannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab as MainActivity builds it: the splash has loaded the start data, the tab comes from
 * "module_tab_home" ACTION_FRAGMENT, and the market stream clients are started as MainActivity.initData
 * starts them. A tall screen lays out every list row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeTabTest {
    private Backend backend;
    /**
     * Every GOTO_MARKET_DETAIL event received while this instance is registered; the test expects
     * exactly one after its single row click.
     */
    private final List<ShowKLineDataEvent> details = new ArrayList<>();

    @After
    public void stop() throws Exception {
        // Undoes the registration made in the test, since the singleton bus would otherwise keep
        // this instance after the test ends.
        EventBus.getDefault().unregister(this);
        // Both stream clients opened in the test are closed on the shared ClientProxy singleton
        // before the backend stops.
        ClientProxy.getInstance().closeExchange();
        ClientProxy.getInstance().closeContractTicker();
        backend.stop();
    }

    /**
     * The test asserts right after performClick, so it relies on this being called during the
     * click itself.
     */
    @Subscriber(tag = "GOTO_MARKET_DETAIL")
    public void onMarketDetail(ShowKLineDataEvent event) {
        details.add(event);
    }

    @Test
    public void homeTabShowsHeaderAndStreamedTickersSortsAndOpensDetail() throws Exception {
        backend = Backend.start();
        // Granted on the application before the splash is built, so the splash runs with storage
        // and phone-state permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starting its next activity is taken as the sign that start data has loaded;
        // that activity is never built, only its start is awaited for up to 15 seconds.
        assertTrue(Screens.runUntil(() -> shadowOf(splash).getNextStartedActivity() != null, 15000));

        Fragment home = CC.obtainBuilder("module_tab_home").setActionName("ACTION_FRAGMENT").build().call()
                .getDataItem("ACTION_FRAGMENT");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView below is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The stream clients start only once the tab is on screen, following the order
        // MainActivity.initData uses.
        ClientProxy.getInstance().initExchange();
        ClientProxy.getInstance().initContractTicker();
        EventBus.getDefault().register(this);

        View root = home.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Waits up to 15 seconds until three ticker rows, two banner pages and two notice lines
        // are all present at the same time.
        assertTrue(Screens.runUntil(() -> symbols(list).size() == 3 && pages(list) == 2
                && ((TextBannerView) header(list).findViewById(R.id.tvNotice)).getChildCount() == 2, 15000));
        Screens.settle();
        TextBannerView notice = header(list).findViewById(R.id.tvNotice);
        assertEquals("New listing: LTC/USDT", ((TextView) notice.getChildAt(0)).getText().toString());
        // The banner's page shows its image, as the backend serves it.
        ViewPager banner = (ViewPager) ((ViewGroup) header(list).findViewById(R.id.banner)).getChildAt(0);
        // The first page's ImageView gets its drawable only after the image load, so this is
        // polled as well.
        assertTrue(Screens.runUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null, 5000));
        CommonTabLayout tabs = root.findViewById(R.id.viewTabLayout).findViewById(R.id.commonTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("Favorites", "USDT", "BTC", "Contracts"), titles);
        // Index 1 of the titles above, so the tab opens on USDT.
        assertEquals(1, tabs.getCurrentTab());

        // The price arrows: low to high, then high to low.
        row(list, 1).findViewById(R.id.layoutPrice).performClick();
        // The price sort control sits in the row at position 1, under the header; its first click
        // gives LTC, ETH, BTC and the second the reverse.
        assertTrue(Screens.runUntil(() -> symbols(list).equals(Arrays.asList("LTC", "ETH", "BTC")), 3000));
        row(list, 1).findViewById(R.id.layoutPrice).performClick();
        assertTrue(Screens.runUntil(() -> symbols(list).equals(Arrays.asList("BTC", "ETH", "LTC")), 3000));

        // Tickers follow the sort row, so with the order BTC, ETH, LTC position 3 holds ETH, and
        // its click must post one event for ETH_USDT.
        row(list, 3).performClick();
        assertEquals(1, details.size());
        assertEquals("ETH_USDT", details.get(0).getSymbol());
    }

    private static View header(RecyclerView list) {
        // findViewByPosition returns null for a position that is not laid out, which the tall
        // screen qualifier avoids for this list.
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Pages of the header's banner. */
    private static int pages(RecyclerView list) {
        // Returns 0 while the header is not laid out or the pager has no adapter yet, so it can be
        // polled from the start.
        View header = header(list);
        if (header == null) return 0;
        ViewPager pager = (ViewPager) ((ViewGroup) header.findViewById(R.id.banner)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** The base assets the ticker rows show, top to bottom. */
    private static List<String> symbols(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are walked, in layout order; rows without a currencyTv, such as
        // the header, add nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView currency = list.getChildAt(i).findViewById(R.id.currencyTv);
            if (currency != null) out.add(currency.getText().toString());
        }
        return out;
    }
}
