/*
 * Checks market search. GOTO_SEARCH on the main screen starts the search activity, and typed text
 * filters symbols by their base asset regardless of letter case. Picking a row finishes the search
 * with a result, and the main screen turns that result into a start of the market detail for the
 * picked symbol. A second search with no match then offers the earlier pick from history.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.gx.core.model.ShowKLineDataEvent;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market search, opened by the home tab's GOTO_SEARCH on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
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

    @Test
    public void findsSymbolsByBaseAssetAndOpensTheChosenOnesDetail() throws Exception {
        MainActivity main = MainScreen.open();
        // Only the tag routes this event to the main screen, which answers by starting the
        // activity captured on the next line.
        EventBus.getDefault().post("NULL_EVENT", "GOTO_SEARCH");
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        SearchActivity search = MainScreen.show(SearchActivity.class, toSearch);
        ((EditText) search.findViewById(R.id.editText)).setText("eth");
        ListView list = search.findViewById(R.id.listView);
        // Rows are joined with "|" and end with one, and ETH/USDT is listed before ETH/BTC.
        assertTrue(Screens.runUntil(() -> MainScreen.texts(list).equals("ETH/USDT|ETH/BTC|"), 3000));
        ((EditText) search.findViewById(R.id.editText)).setText("usdt");
        // USDT is only ever a quote asset here, and matching is on the base asset, so the list
        // empties.
        assertTrue(Screens.runUntil(() -> list.getAdapter().getCount() == 0, 3000));
        ((EditText) search.findViewById(R.id.editText)).setText("Et");
        // The mixed-case "Et" still finds both ETH pairs, so the match ignores case.
        assertTrue(Screens.runUntil(() -> list.getAdapter().getCount() == 2, 3000));

        shadowOf(list).performItemClick(1);
        assertTrue(search.isFinishing());
        // The main screen must receive the search's result for it to start the detail; nothing is
        // started before this.
        shadowOf(main).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The symbol travels as a ShowKLineDataEvent inside the extras, in the underscore form
        // ETH_BTC rather than the shown ETH/BTC.
        assertEquals("ETH_BTC", ((ShowKLineDataEvent) ActivityCompatUtil.getArgument(toDetail.getExtras())).getSymbol());

        // With no match, the searches made before are offered.
        SearchActivity again = MainScreen.show(SearchActivity.class, toSearch);
        ((EditText) again.findViewById(R.id.editText)).setText("xyz");
        // A new search screen built from the same intent, with text that matches nothing, shows
        // the history block.
        assertTrue(Screens.runUntil(() -> again.findViewById(R.id.historyWrap).getVisibility() == android.view.View.VISIBLE, 3000));
        // The history holds only the symbol picked above.
        assertEquals("ETH/BTC|", MainScreen.texts(again.findViewById(R.id.historyListView)));
    }
}
