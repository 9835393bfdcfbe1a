/*
 * Extends ListView with a footer that starts loading the next page when scrolling stops at the
 * bottom. The footer is hidden by a negative bottom padding equal to its measured height and shown
 * by setting that padding back to zero. When more data is allowed, the OnRefreshListener is asked
 * to load, and isLoadingMore stays set until setDataComplete runs complete. Otherwise a short
 * bounce shows the no-data view and clears the flag when it ends. Touches are refused while the
 * flag is set. The view registers its own scroll listener with the superclass and forwards every
 * event to the one callers set.
 */
package com.gx.trade.mvp.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gx.trade.R;

/**
 * 上拉加载更多的ListView
 */

public class LoadMoreListView extends ListView implements OnRefreshStateListener {
    private View footView;               //脚布局文件，用于加载数据
    private boolean isLoadingMore;       //是否正在加载数据
    private int measuredFootViewHeight;  //脚布局的高度
    private ProgressBar pb;
    private TextView tv_more;
    private View contentWrap, noData;
    private boolean isCanLoadData = true;//是否可以加载更多的标志
    private OnRefreshListener listener;
    private ValueAnimator valueAnimator;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * measure(0, 0) measures with an unspecified size, which gives the footer's height before any
     * layout pass.
     */
    private void init() {
        //初始化底布局
        footView = View.inflate(getContext(), R.layout.layout_foot, null);
        addFooterView(footView);
        footView.measure(0, 0);//量出view的高度
        measuredFootViewHeight = footView.getMeasuredHeight();
        footView.setPadding(0, 0, 0, -measuredFootViewHeight);
        findView();
        super.setOnScrollListener(new SimpleOnScrollListener());
    }

    //初始化控件
    private void findView() {
        tv_more = footView.findViewById(R.id.tv_more);
        pb = footView.findViewById(R.id.pb);
        contentWrap = footView.findViewById(R.id.fool_ll);
        noData = footView.findViewById(R.id.noData);
    }

    //设置是否有更多数据
    public void setCanLoadData(boolean isCanLoadData) {
        this.isCanLoadData = isCanLoadData;
    }

    //设置文案
    public void setTextShow(String text) {
        tv_more.setText(text);
    }

    //更换进度条
    public void setIndeterminateDrawable(Drawable d) {
        pb.setIndeterminateDrawable(d);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    //让监听器不错位
    @Override
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        // While loading, a click whose position equals the adapter's count is dropped; every other
        // click goes to the given listener.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isLoadingMore && position == getAdapter().getCount()) {
                    return;
                } else {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    //让监听器不错位
    @Override
    public void setOnItemLongClickListener(final AdapterView.OnItemLongClickListener listener) {
        // Same filter as item clicks; a dropped long click reports false, meaning not handled.
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (isLoadingMore && position == getAdapter().getCount()) {
                    return false;
                } else {
                    return listener.onItemLongClick(parent, view, position, id);
                }

            }
        });
    }

    //设置底部状态
    private void setFootState() {
        // Exactly one of the loading row and the no-data view ends up visible; the other is
        // INVISIBLE, so it keeps its space in the footer.
        if (isCanLoadData) {
            if (contentWrap.getVisibility() != View.VISIBLE) {
                contentWrap.setVisibility(View.VISIBLE);
            }
            if (noData.getVisibility() == View.VISIBLE) {
                noData.setVisibility(View.INVISIBLE);
            }
        } else {
            if (contentWrap.getVisibility() == View.VISIBLE) {
                contentWrap.setVisibility(View.INVISIBLE);
            }
            if (noData.getVisibility() != View.VISIBLE) {
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    //正在加载的时候 让其响应不了事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super makes the list ignore drags and taps while a load
        // or the bounce runs.
        if (isLoadingMore) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    private static final int TIME = 1000;
    private long startLoadTime;

    /**
     * If the load finished within TIME ms, complete runs after the rest of TIME. For example, a 300
     * ms load completes 700 ms later, and anything over 1000 ms completes at once.
     */
    public void setDataComplete() {
        // startLoadTime is set only when a load actually starts. If none has started, it is still
        // 0, dTime is huge, and complete runs at once.
        long dTime = System.currentTimeMillis() - startLoadTime;
        if (dTime <= TIME) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    complete();
                }
            }, TIME - dTime);
        } else {
            complete();
        }
    }

    /**
     * flushData is called first. The footer is then pushed below its own height by a further TIME
     * pixels and the flag is cleared, which lets the next stop at the bottom trigger again.
     */
    private void complete() {
        if (listener != null) {
            listener.flushData();
        }
        footView.setPadding(0, 0, 0, -measuredFootViewHeight - TIME);
        isLoadingMore = false;
    }

    //返回是否正在加载更多数据
    public boolean isLoadingMore() {
        return this.isLoadingMore;
    }

    private AbsListView.OnScrollListener mOnScrollListener;


    /**
     * Only stores the outer listener and never calls super. init registers SimpleOnScrollListener
     * with super, and it forwards events to the stored listener.
     */
    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    class SimpleOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (null != listener) {
                // getCount includes the footer, so this matches only when scrolling has stopped
                // and the footer row is the last visible position.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getCount() - 1 == getLastVisiblePosition()) {
                    //说明宣布到底部了   要去加载更多数据
                    if (!isLoadingMore) {//没有正在加载数据
                        if (isCanLoadData) {
                            isLoadingMore = true;
                            footView.setPadding(0, 0, 0, 0);//显示进度条
                            setFootState();
                            setSelection(Integer.MAX_VALUE);//将ListView显示在最后，分页时使用较多
                            // The flag and the visible footer are set before this check. If the
                            // listener returns false, nothing loads, and the footer and flag stay
                            // until setDataComplete is called.
                            if (listener.isCanLoadData(0)) {
                                startLoadTime = System.currentTimeMillis();
                                listener.onLoadingMore();
                            }
                        } else {
                            isLoadingMore = true;
                            footView.setPadding(0, 0, 0, 0);
                            setSelection(Integer.MAX_VALUE);
                            setFootState();
                            if (valueAnimator == null) {
                                // Built once and reused. It animates the bottom padding from 0 to
                                // minus (footer height + 20), for example 0 to -120 for a 100 px
                                // footer, over 600 ms. A repeat count of 1 plays it twice and
                                // leaves the footer hidden. The end listener then clears
                                // isLoadingMore.
                                valueAnimator = ValueAnimator.ofInt(0, -measuredFootViewHeight - 20);
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        Integer currentValue = (Integer) animation.getAnimatedValue();
                                        footView.setPadding(0, 0, 0, currentValue);
                                    }
                                });
                                valueAnimator.setRepeatCount(1);
                                valueAnimator.setDuration(600);
                                valueAnimator.setInterpolator(new AccelerateInterpolator());
                                valueAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        isLoadingMore = false;
                                    }
                                });
                            }
                            valueAnimator.start();
                        }

                    }
                }
            }
            // The caller's listener receives every state change, after this view's own handling.
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
