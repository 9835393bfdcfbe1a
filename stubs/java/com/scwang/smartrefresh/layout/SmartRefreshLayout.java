// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a plain FrameLayout around one content
// view. Pulling down where the content can't scroll further up (or calling autoRefresh) starts a refresh and calls
// the refresh listener; pulling up at the end of the content, or a RecyclerView scrolled to its end, calls the
// load-more listener. The header/footer views (made by the default creators, or placed in the layout) show the
// state until finishRefresh/finishLoadMore. No animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshInitializer sInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float density;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, disableContentWhenRefresh;
    private boolean refreshing, loading;
    private int[] primaryColors;
    private float footerHeightDp = 50;
    private float downY;
    private boolean dragging;
    private RecyclerView watched;

    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        if (sInitializer != null) sInitializer.initialize(context, this);
        header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
        footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        addStateView(header.getView(), 60, Gravity.TOP);
        addStateView(footer.getView(), footerHeightDp, Gravity.BOTTOM);
    }

    private void addStateView(View view, float heightDp, int gravity) {
        if (primaryColors != null && view.getBackground() == null) view.setBackgroundColor(primaryColors[0]);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightDp * density), gravity));
    }

    /** The first child that is neither header nor footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)
                    && child != header.getView() && child != footer.getView()) return child;
        }
        return null;
    }

    /** A header or footer placed in the layout file replaces the default one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View oldHeader = header.getView(), oldFooter = footer.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && child != oldHeader) {
                header = (RefreshHeader) child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.TOP;
                child.setVisibility(GONE);
            } else if (child instanceof RefreshFooter && child != oldFooter) {
                footer = (RefreshFooter) child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
                child.setVisibility(GONE);
            }
        }
        if (header.getView() != oldHeader) removeView(oldHeader);
        if (footer.getView() != oldFooter) removeView(oldFooter);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        View content = getContent();
        // Load-more at the end of the list is wired only when the content view itself is a
        // RecyclerView; the library also detects the end of other scrollable content such as a
        // ListView.
        if (content instanceof RecyclerView && content != watched) {
            watched = (RecyclerView) content;
            watched.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && recyclerView == watched && !recyclerView.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    // ---- touch: a pull past the slop at either end of the content ----

    private void trackDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && !refreshing && !loading) {
            View content = getContent();
            float dy = ev.getY() - downY;
            if (content != null && Math.abs(dy) > touchSlop) {
                dragging = dy > 0 ? enableRefresh && !content.canScrollVertically(-1)
                        : canLoadMore() && !content.canScrollVertically(1);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing && disableContentWhenRefresh) return true;
        trackDrag(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        int action = ev.getActionMasked();
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            float dy = ev.getY() - downY;
            // A release farther than four touch slops from the down point starts the action,
            // whereas the library requires the drag to pass the header or footer trigger height,
            // by default its full height.
            if (action == MotionEvent.ACTION_UP && Math.abs(dy) > 4 * touchSlop) {
                if (dy > 0) autoRefresh();
                else startLoadMore();
            }
        }
        return true;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void startLoadMore() {
        if (refreshing || loading || !canLoadMore()) return;
        loading = true;
        showState(footer.getView(), true);
        footer.onLoading(true);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void showState(View view, boolean show) {
        view.setVisibility(show ? VISIBLE : GONE);
        if (show) view.bringToFront();
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        showState(header.getView(), true);
        header.onRefreshing(true);
        // The listener runs synchronously inside this call, while the library calls it after the
        // header has opened; so a finishRefresh made from onRefresh here hides the header before
        // autoRefresh returns.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        header.onRefreshing(false);
        showState(header.getView(), false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        footer.onLoading(false);
        showState(footer.getView(), false);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
        if (noMoreData) finishLoadMore();
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(@NonNull int... primaryColorId) {
        // The colors are only stored: addStateView, which runs in the constructor, applies the
        // first one, so only a call from the default initializer reaches the header and footer,
        // while the library passes the colors to them at once.
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        footerHeightDp = heightDp;
        if (footer != null) footer.getView().getLayoutParams().height = Math.round(heightDp * density);
        return this;
    }
}
