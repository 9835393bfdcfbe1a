/*
 * Shows the user's OTC orders in a refreshable list and lets each row either start payment or
 * cancel the order. Dagger builds a component from the app component and a module holding this
 * view, and that component injects the presenter and the list adapter used by initView. initView
 * wires pull-to-refresh, an empty view that posts a login request, and the row button clicks, and
 * all of these go through the presenter. initData loads the orders once, and the parent can
 * request a reload through setData. While the presenter works, progress shows in a shared loading
 * dialog and its messages show as snackbars.
 */
package com.gx.otc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.core.constants.Constants;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.utils.ResUtil;
import com.gx.otc.R;
import com.gx.otc.di.component.DaggerOrderRecorderComponent;
import com.gx.otc.di.module.OrderRecorderModule;
import com.gx.otc.mvp.contract.OrderRecorderContract;
import com.gx.otc.mvp.presenter.OrderRecorderPresenter;
import com.gx.otc.mvp.ui.activity.RemittanceSlipActivity;
import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class OrderRecorderFragment extends BaseFragment<OrderRecorderPresenter> implements OrderRecorderContract.View {
    @Inject
    OrderRecorderAdapter mAdapter;

    /**
     * The Bundle attached here is empty, so getArguments is non-null but nothing in this class
     * reads from it.
     */
    public static OrderRecorderFragment newInstance() {
        Bundle args = new Bundle();
        OrderRecorderFragment fragment = new OrderRecorderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // mAdapter and mPresenter stay null until inject(this) runs, and initView and initData
        // dereference both, so this injection has to complete first.
        DaggerOrderRecorderComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .orderRecorderModule(new OrderRecorderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.default_rv_refresh_loadmore, container, false);
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(contentView, mAdapter);
        // The refresh callback asks the presenter for orders and then closes the refresh indicator
        // after a fixed 2000 ms, whether or not the request has finished by then.
        ViewHelper.initRefreshLayout(contentView, refreshLayout -> {
            mPresenter.getOrders();
            refreshLayout.finishRefresh(2000);
        });
        // The empty view always shows the "please log in" text, including when a logged-in user
        // simply has no orders; tapping it posts a string tagged ACTION_LOGIN on the default event
        // bus.
        ViewHelper.initEmptyView(mAdapter, mRecyclerView, ResUtil.getString(R.string.login_pls),
                v -> {
                    EventBus.getDefault().post("ACTION_LOGIN", "ACTION_LOGIN");
                });


        // Both buttons find their order from the row position at click time. Pay opens the
        // remittance slip screen for that order id, cancel hands the id to the presenter, and
        // clicks on any other child view fall through and do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.btn_pay) {
                RemittanceSlipActivity.start(getActivity(), mAdapter.getItem(position).getOrderId());
            } else if (id == R.id.btn_cancel_order) {
                mPresenter.cancelOrder(mAdapter.getItem(position).getOrderId());
            }
        });
        return contentView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is the first load; later reloads come from the refresh gesture or from OtcFragment
        // calling setData.
        mPresenter.getOrders();
    }

    @Override
    public void setData(Object data) {
        if (data != null && data instanceof Message) {
            Message message = (Message) data;
            // Only what CODE_REFRESH_UI, the value OtcFragment sends, triggers a reload; any other Message
            // or object is ignored.
            if (message.what == Constants.CODE_REFRESH_UI) {
                //刷新订单列表
                mPresenter.getOrders();
            }
        }
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws from checkNotNull before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

}
