/*
 * Exercises the message list reached from the home tab, against a Backend started fresh before
 * each test and stopped after it. Each test signs in through Session, optionally replacing the
 * seeded notices first, then builds NoticeActivity either from the intent the home tab starts or
 * directly. The tests cover paging by 20, loading more on scroll, pull to refresh, marking all
 * read, opening a detail from a row or through the ACTION_MESSAGE_DETAIL component action, and the
 * empty view. Waits go through Screens.runUntil because the list fills from network loads.
 */
package com.gx.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.billy.cc.core.component.CC;
import com.gx.home.mvp.ui.activity.MessageDetailActivity;
import com.gx.home.mvp.ui.activity.NoticeActivity;
import com.gx.server.Backend;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre of the home tab, against the backend stand-in's push messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void homeMessageEntryListsPagesRefreshesAndMarksAllRead() throws Exception {
        List<Object[]> notices = new ArrayList<>();
        // 25 notices make one full page of 20 plus a second page of 5. Notice i gets 30 minus i as
        // its third field, so Notice 1 carries 29 and Notice 25 carries 5; the list is expected to
        // show Notice 25 first and Notice 1 last.
        for (int i = 1; i <= 25; i++) notices.add(new Object[]{"Notice " + i, "Text " + i, 30 - i});
        // Seeded before sign-in and before any screen loads, so the first request already sees
        // them.
        backend.seed.notices = notices;
        Session.signIn(backend, "user@x.com");
        Fragment home = CC.obtainBuilder("module_tab_home").setActionName("ACTION_FRAGMENT").build().call()
                .getDataItem("ACTION_FRAGMENT");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The hint layout on the home tab is the entry point; the click only records an intent,
        // which is built into a real activity below.
        home.getView().findViewById(R.id.layoutHomeHint).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());

        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        RecyclerView list = notice.findViewById(R.id.recycler_view);
        // The first load gives exactly one page, 20 of the 25 notices.
        assertTrue(Screens.runUntil(() -> list.getAdapter().getItemCount() == 20, 10000));
        assertEquals("Notice 25", title(list.getChildAt(0)));
        // Seeded notices start unread, shown by a visible tvUnreadHint on the row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvUnreadHint).getVisibility());

        // Scrolling to the end loads the second (last) page.
        list.scrollBy(0, 100000);
        // The large scroll reaches the last row and triggers the next page: 20 plus the remaining
        // 5 gives 25.
        assertTrue(Screens.runUntil(() -> list.getAdapter().getItemCount() == 25, 10000));
        list.scrollBy(0, 100000);
        // The condition never holds, so this only lets the list run for 300 ms after the second
        // scroll before the last child is read.
        Screens.runUntil(() -> false, 300);
        assertEquals("Notice 1", title(list.getChildAt(list.getChildCount() - 1)));

        // Pull to refresh starts again at page 1.
        SmartRefreshLayout refresh = notice.findViewById(R.id.refreshLayout);
        // autoRefresh returns true when the refresh actually starts.
        assertTrue(refresh.autoRefresh());
        // Refreshing reloads page 1 only, so the count drops from 25 back to 20; the wait also
        // requires the refresh header to be hidden.
        assertTrue(Screens.runUntil(() -> list.getAdapter().getItemCount() == 20 && !refreshing(refresh), 10000));

        TitleBarView titleBar = notice.findViewById(R.id.titleBar);
        // The title bar's end-side text is the mark-all-read control.
        TextView allRead = titleBar.getTextView(Gravity.END);
        assertEquals("All read", allRead.getText().toString());
        allRead.performClick();
        // After marking, the first row's unread hint turns GONE while the list still holds the 20
        // rows of page 1.
        assertTrue(Screens.runUntil(() -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tvUnreadHint).getVisibility() == View.GONE, 10000));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void messageOpensDetailAlsoThroughMessageDetailAction() throws Exception {
        Session.signIn(backend, "user@x.com");
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notice.findViewById(R.id.recycler_view);
        // With the default seed the list shows three messages.
        assertTrue(Screens.runUntil(() -> list.getChildCount() == 3, 10000));
        list.getChildAt(0).performClick();
        Intent fromList = shadowOf(notice).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, fromList).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        assertTrue(Screens.runUntil(() -> title.getText().length() > 0, 10000));
        assertEquals("Scheduled maintenance", title.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tvContent)).getText().toString().startsWith("Deposits and withdrawals pause"));

        // Called without an activity, so the started intent is read from the application's shadow;
        // param 1 must open the message titled "Welcome to the exchange", unlike the first list
        // row.
        CC.obtainBuilder("module_tab_home").setActionName("ACTION_MESSAGE_DETAIL").addParam("KEY_PARAM", 1).build().call();
        Intent fromAction = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), fromAction.getComponent().getClassName());
        MessageDetailActivity pushed = Robolectric.buildActivity(MessageDetailActivity.class, fromAction).setup().get();
        TextView pushedTitle = pushed.findViewById(R.id.tvTitle);
        assertTrue(Screens.runUntil(() -> pushedTitle.getText().length() > 0, 10000));
        assertEquals("Welcome to the exchange", pushedTitle.getText().toString());
    }

    @Test
    public void emptyMessageListShowsTheEmptyView() throws Exception {
        backend.seed.notices = Collections.emptyList();
        Session.signIn(backend, "user@x.com");
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        SmartRefreshLayout refresh = notice.findViewById(R.id.refreshLayout);
        // autoRefresh is retried until it returns true, then the test waits for the refresh header
        // to hide.
        assertTrue(Screens.runUntil(() -> refresh.autoRefresh(), 5000));
        assertTrue(Screens.runUntil(() -> !refreshing(refresh), 10000));
        RecyclerView list = notice.findViewById(R.id.recycler_view);
        Screens.runUntil(() -> false, 300);
        // With no notices the adapter shows a single row, the empty view carrying lbl_empty.
        assertEquals(1, list.getChildCount());
        TextView empty = list.getChildAt(0).findViewById(R.id.tv_empty);
        assertNotNull(empty);
        assertEquals(notice.getString(R.string.lbl_empty), empty.getText().toString());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Whether the pull-to-refresh header still shows. */
    private static boolean refreshing(SmartRefreshLayout layout) {
        // The first child implementing RefreshHeader decides; a layout with none fails with an
        // AssertionError instead of reporting false.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof RefreshHeader) return child.getVisibility() == View.VISIBLE;
        }
        throw new AssertionError("no refresh header");
    }
}
