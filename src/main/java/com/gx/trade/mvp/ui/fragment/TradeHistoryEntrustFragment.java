/*
 * Lists the user's past orders for one symbol in a RecyclerView with both pull-to-refresh and
 * load-more. All loading goes through the presenter's getEntrustHistory with the symbol from the
 * arguments. The boolean is true for the lazy first load, setData, refresh and
 * ASSET_CHANGED_EXCHANGE, and false only for load-more. Tapping a row whose filled quantity is
 * above zero opens OrderDetailActivity.
 */
package com.gx.trade.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.core.support.base.fragment.BaseLazyLoadFragment;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ActivityCompatUtil;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerTradeHistoryEntrustComponent;
import com.gx.trade.domain.Order;
import com.gx.trade.mvp.contract.TradeHistoryEntrustContract;
import com.gx.trade.mvp.presenter.TradeHistoryEntrustPresenter;
import com.gx.trade.mvp.ui.activity.OrderDetailActivity;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

/**
 * ================================================
 * 历史委托 Fragment
 *
 * ================================================
 */
public class TradeHistoryEntrustFragment extends BaseLazyLoadFragment<TradeHistoryEntrustPresenter>
        implements TradeHistoryEntrustContract.View {
    @Inject
    EntrustAdapter mAdapter;
    private String symbol;
    private SmartRefreshLayout mRefreshLayout;

    public static TradeHistoryEntrustFragment newInstance(String symbol) {
        Bundle args = new Bundle();
        args.putString("KEY_SYMBOL", symbol);
        TradeHistoryEntrustFragment fragment = new TradeHistoryEntrustFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerTradeHistoryEntrustComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void setData(Object data) {
        // Any pushed data is ignored; the history is requested again with the first-load flag.
        mPresenter.getEntrustHistory(symbol, true);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.default_rv_refresh_loadmore, container, false);
        symbol = getArguments().getString("KEY_SYMBOL");
        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        // The first callback handles pull-to-refresh (flag true) and the second handles load-more
        // (flag false). Both read symbol when they fire.
        mRefreshLayout = ViewHelper.initRefreshLayout(inflate, refreshLayout -> mPresenter.getEntrustHistory(symbol, true)
                , refreshLayout -> mPresenter.getEntrustHistory(symbol, false));
        ViewHelper.initEmptyView(mAdapter, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Order item = mAdapter.getItem(position);
            // Orders with nothing filled do not open the detail screen.
            if (item.getFilledQuantity().floatValue() > 0) {
                ActivityCompatUtil.startActivity(getActivity(), OrderDetailActivity.class, item);
            }
        });
        return inflate;
    }


    @Override
    protected void lazyLoadData() {
        // Deferred first load, run when the base lazy-load fragment triggers it.
        mPresenter.getEntrustHistory(symbol, true);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped because the same hide call follows either a refresh or a
        // load-more. This relies on initView having set mRefreshLayout.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @Subscriber(tag = "ASSET_CHANGED_EXCHANGE")
    public void onRefreshEntrustHistory(String exchange) {
        // The exchange argument is ignored; any asset change reloads the history from the start.
        mPresenter.getEntrustHistory(symbol, true);
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;

    }


}
