/*
 * Static helpers that find a screen's standard views by fixed ids and wire them up, so each screen
 * repeats less set-up code. Title bars and toolbars get their text and a back action that calls
 * onBackPressed. Lists get a layout manager and a BaseQuickAdapter, and refresh layouts are turned
 * on only for the listeners passed. Further helpers inflate empty, header and footer views against
 * the list's parent, convert HTML, keep a focused input above the keyboard and tie tabs to a
 * pager. Each lookup casts or dereferences the found view directly, so the layout must contain the
 * expected id.
 */
package com.gx.core.ui.base;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gx.core.R;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Sets up the common views of a screen, found by their standard ids: title bar (titleBar),
 * toolbar (toolbar), list (recycler_view), pull-to-refresh (refreshLayout). A list root may
 * also be the RecyclerView itself.
 */
public class ViewHelper {

    /**
     * Resolves the string resource in the activity's current language, then continues like the
     * String overload.
     */
    public static TitleBarView initTitleBar(int titleRes, Activity activity) {
        return initTitleBar(activity.getString(titleRes), activity);
    }

    /**
     * With a back action that behaves like the back key.
     */
    public static TitleBarView initTitleBar(String title, Activity activity) {
        return initTitleBar(true, title, activity);
    }

    public static TitleBarView initTitleBar(boolean showBack, String title, Activity activity) {
        TitleBarView titleBar = activity.findViewById(R.id.titleBar);
        titleBar.setTitleMainText(title);
        if (showBack) {
            // The back icon is the left action, and its click goes through onBackPressed so
            // overridden back handling still runs.
            titleBar.addLeftAction(titleBar.new ImageAction(R.drawable.ic_back, v -> activity.onBackPressed()));
        }
        return titleBar;
    }

    public static TitleBarView initTitleBar(boolean showBack, String title, Activity activity, boolean showDivider) {
        TitleBarView titleBar = initTitleBar(showBack, title, activity);
        // Runs after the title and back action are set, so only the divider differs from the
        // three-argument form.
        titleBar.setDividerVisible(showDivider);
        return titleBar;
    }

    /**
     * For a title bar inside a fragment's layout; the fragment adds its own actions.
     */
    public static TitleBarView initTitleBar(String title, View root, Fragment fragment) {
        TitleBarView titleBar = root.findViewById(R.id.titleBar);
        titleBar.setTitleMainText(title);
        return titleBar;
    }

    public static Toolbar initToolBar(String title, Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        // The navigation icon comes from the toolbar's layout; only its click is wired here.
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        return toolbar;
    }

    public static RecyclerView initRecyclerView(BaseQuickAdapter adapter, Activity activity) {
        // Defaults to a vertical LinearLayoutManager built on the activity.
        return initRecyclerView(adapter, activity, new LinearLayoutManager(activity));
    }

    public static RecyclerView initRecyclerView(BaseQuickAdapter adapter, Activity activity, RecyclerView.LayoutManager layoutManager) {
        return bind((RecyclerView) activity.findViewById(R.id.recycler_view), adapter, layoutManager);
    }

    public static RecyclerView initRecyclerView(View root, BaseQuickAdapter adapter) {
        return initRecyclerView(root, adapter, new LinearLayoutManager(root.getContext()));
    }

    public static RecyclerView initRecyclerView(View root, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        // Lets a layout whose root view is the RecyclerView itself be passed in; otherwise the
        // list is looked up by recycler_view below root.
        RecyclerView recyclerView = root instanceof RecyclerView ? (RecyclerView) root : (RecyclerView) root.findViewById(R.id.recycler_view);
        return bind(recyclerView, adapter, layoutManager);
    }

    private static RecyclerView bind(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The layout manager is attached before the adapter, so the adapter's first layout pass
        // already has a manager.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Without listeners the layout only gives the overscroll bounce: refresh and load-more are off.
     */
    public static SmartRefreshLayout initRefreshLayout(Activity activity) {
        return initRefreshLayout(activity, null, null);
    }

    public static SmartRefreshLayout initRefreshLayout(Activity activity, OnRefreshListener onRefresh) {
        return initRefreshLayout(activity, onRefresh, null);
    }

    /**
     * Refresh and load-more are each switched on only when their listener is non-null; passing
     * both nulls gives the bounce-only layout.
     */
    public static SmartRefreshLayout initRefreshLayout(Activity activity, OnRefreshListener onRefresh, OnLoadMoreListener onLoadMore) {
        return listen((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout), onRefresh, onLoadMore);
    }

    public static SmartRefreshLayout initRefreshLayout(View root, OnRefreshListener onRefresh) {
        return initRefreshLayout(root, onRefresh, null);
    }

    public static SmartRefreshLayout initRefreshLayout(View root, OnRefreshListener onRefresh, OnLoadMoreListener onLoadMore) {
        return listen((SmartRefreshLayout) root.findViewById(R.id.refreshLayout), onRefresh, onLoadMore);
    }

    private static SmartRefreshLayout listen(SmartRefreshLayout layout, OnRefreshListener onRefresh, OnLoadMoreListener onLoadMore) {
        // Enabling is derived from the listener, so a later call with null turns that gesture off
        // but keeps any listener set before.
        layout.setEnableRefresh(onRefresh != null);
        layout.setEnableLoadMore(onLoadMore != null);
        if (onRefresh != null) {
            layout.setOnRefreshListener(onRefresh);
        }
        if (onLoadMore != null) {
            layout.setOnLoadMoreListener(onLoadMore);
        }
        return layout;
    }

    /**
     * The default "no data" view.
     */
    public static void initEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        initEmptyView(R.layout.layout_default_empty_view, adapter, recyclerView);
    }

    public static void initEmptyView(int layoutRes, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        adapter.setEmptyView(inflate(layoutRes, recyclerView));
    }

    /**
     * Same as the overload above with the first two arguments swapped; both end in one
     * implementation.
     */
    public static void initEmptyView(BaseQuickAdapter adapter, int layoutRes, RecyclerView recyclerView) {
        initEmptyView(layoutRes, adapter, recyclerView);
    }

    /**
     * The default empty view showing text; a tap on it calls listener.
     */
    public static void initEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, String text, View.OnClickListener listener) {
        // The layout must contain a TextView with id tv_empty, which receives the text.
        View emptyView = inflate(R.layout.layout_default_empty_view, recyclerView);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(text);
        // The whole empty view is the tap target, for example to retry a failed load.
        emptyView.setOnClickListener(listener);
        adapter.setEmptyView(emptyView);
    }

    public static View initHeaderView(int layoutRes, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        View header = inflate(layoutRes, recyclerView);
        adapter.addHeaderView(header);
        return header;
    }

    public static View addFooterView(int layoutRes, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        View footer = inflate(layoutRes, recyclerView);
        adapter.addFooterView(footer);
        return footer;
    }

    private static View inflate(int layoutRes, RecyclerView recyclerView) {
        // Inflates against the list's parent so the root's layout parameters are kept, with attach
        // false because the adapter adds the view itself.
        return LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, (ViewGroup) recyclerView.getParent(), false);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // Uses the flag form from API 24 on; legacy mode matches the older one-argument parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * While the soft keyboard is up, scrolls scrollView so the focused input inside root stays
     * visible with offset pixels below it.
     */
    public static void solveKeyboard(View root, View scrollView, int offset) {
        // The listener stays registered for the life of the view tree, so it runs again after
        // every layout pass, including those the scroll itself triggers.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // Keyboard height is what the visible frame lacks of the full root height: a 1920 px
            // root with visible.bottom 1100 gives 820.
            int keyboardHeight = root.getRootView().getHeight() - visible.bottom;
            View focus = root.findFocus();
            // Acts only when the covered height exceeds offset, so a small difference, such as
            // from a navigation bar, does not count as an open keyboard.
            if (keyboardHeight > offset && focus != null) {
                int[] location = new int[2];
                focus.getLocationInWindow(location);
                // How far the focused view plus offset reaches past the visible area: top 1000,
                // height 120, offset 40 against visible.bottom 1100 gives 60, so the view scrolls
                // 60 px; zero or less means it is already visible.
                int hidden = location[1] + focus.getHeight() + offset - visible.bottom;
                if (hidden > 0) {
                    scrollView.scrollBy(0, hidden);
                }
            }
        });
    }

    public static <T extends Fragment> void initSlieTabLayout(SlidingTabLayout tabLayout, ViewPager viewPager, FragmentManager fm,
                                                              List<T> fragments, String[] titles) {
        viewPager.setAdapter(new FragmentPageAdapter<>(fm, fragments));
        // titles are matched to pages by index, so they should be as many as the fragments.
        tabLayout.setViewPager(viewPager, titles);
    }
}
