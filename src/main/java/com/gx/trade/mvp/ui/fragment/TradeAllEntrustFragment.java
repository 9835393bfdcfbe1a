/*
 * Lists the user's current open orders for one symbol in a pull-to-refresh RecyclerView fed by the
 * injected EntrustAdapter. Loading is delegated to the presenter's getEntrustCurrent with the
 * symbol from the arguments. The lazy first load, setData, pull-to-refresh and each
 * ASSET_CHANGED_EXCHANGE event all trigger the same request. Tapping a row with a filled quantity
 * above zero opens OrderDetailActivity, and the cancel control asks the presenter to cancel that
 * order.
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
import com.gx.trade.di.component.DaggerTradeAllEntrustComponent;
import com.gx.trade.domain.Order;
import com.gx.trade.mvp.contract.TradeAllEntrustContract;
import com.gx.trade.mvp.presenter.TradeAllEntrustPresenter;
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
 * 当前委托 Fragment
 *
 * ================================================
 */
public class TradeAllEntrustFragment extends BaseLazyLoadFragment<TradeAllEntrustPresenter> implements TradeAllEntrustContract.View {
    /**
     * Package-private so the members injector in this package can assign it; initView needs it
     * already set.
     */
    @Inject
    EntrustAdapter mAdapter;
    private String symbol;
    private SmartRefreshLayout mRefreshLayout;



    public static TradeAllEntrustFragment newInstance(String symbol) {
        Bundle args = new Bundle();
        args.putString("KEY_SYMBOL", symbol);
        TradeAllEntrustFragment fragment = new TradeAllEntrustFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerTradeAllEntrustComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    protected void lazyLoadData() {
        // Deferred first load, running only after the base lazy-load fragment decides the page
        // should fetch.
        mPresenter.getEntrustCurrent(symbol);
    }

    @Override
    public void setData(Object data) {
        // An external data push does not use its argument and just reloads the current orders.
        mPresenter.getEntrustCurrent(symbol);

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.default_rv_refresh_loadmore, container, false);
        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        symbol = getArguments().getString("KEY_SYMBOL");
        // The refresh callback reads symbol when it fires, so it uses the value assigned just
        // above.
        mRefreshLayout = ViewHelper.initRefreshLayout(inflate, refreshLayout -> mPresenter.getEntrustCurrent(symbol));
        ViewHelper.initEmptyView(mAdapter, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Order item = mAdapter.getItem(position);
            // Only orders with some quantity already filled open the detail screen; a tap on an
            // unfilled order does nothing.
            if (item.getFilledQuantity().floatValue() > 0) {
                ActivityCompatUtil.startActivity(getActivity(), OrderDetailActivity.class, item);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Order item = mAdapter.getItem(position);
            switch (view.getId()) {
                // The cancel request carries the order id and the symbol; the child view id picks
                // the action.
                case R.id.cancelOrderCb: // 取消
                    mPresenter.cancelOrder(item.getOrderId(), symbol);
                    break;
            }
        });
        return inflate;

    }



    @Subscriber(tag = "ASSET_CHANGED_EXCHANGE")
    public void onAccountExchangeEvent(String exchange) {
        // The exchange string is ignored; any asset change reloads the list for the same symbol.
        mPresenter.getEntrustCurrent(symbol);
    }

    @Override
    public void showMessage(String message) {
        // A null message fails the check before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Exposes the refresh layout through the view contract. It is null until initView has run.
        return mRefreshLayout;
    }


}
