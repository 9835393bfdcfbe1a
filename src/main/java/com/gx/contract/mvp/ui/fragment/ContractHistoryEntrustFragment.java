/*
 * Lists the user's historical entrust orders in a RecyclerView that has an empty view and a
 * refresh layout. The refresh layout's two callbacks ask the presenter to load with true and with
 * false. A CODE_REFRESH_UI message passed to setData repeats the true load. getRefreshLayout lets
 * the presenter reach the refresh layout through the view contract. Unlike the current-orders
 * screen, rows here have no child click handling.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractHistoryEntrustComponent;
import com.gx.contract.di.module.ContractHistoryEntrustModule;
import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;
import com.gx.contract.mvp.presenter.ContractHistoryEntrustPresenter;
import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;
import com.gx.core.constants.Constants;
import com.gx.core.ui.base.ViewHelper;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import javax.inject.Inject;

public class ContractHistoryEntrustFragment extends BaseFragment<ContractHistoryEntrustPresenter> implements ContractHistoryEntrustContract.View {

    public static ContractHistoryEntrustFragment newInstance() {
        ContractHistoryEntrustFragment fragment = new ContractHistoryEntrustFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerContractHistoryEntrustComponent.builder()
                .appComponent(appComponent)
                .contractHistoryEntrustModule(new ContractHistoryEntrustModule(this))
                .build()
                .inject(this);
    }

    /**
     * Must be set by injection before initView, which passes it straight to the RecyclerView and
     * the empty view.
     */
    @Inject
    HistoryEntrustAdapter mAdapter;

    /**
     * Null until initView assigns it; getRefreshLayout returns this field as it is.
     */
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_contract_history_entrust, container, false);
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        ViewHelper.initEmptyView(mAdapter, mRecyclerView);
        // The first callback loads with true and the second with false. The refresh message in
        // setData makes the same true load.
        mRefreshLayout = ViewHelper.initRefreshLayout(inflate, refreshLayout -> mPresenter.getHistoryEntrustOrdersByUserId(true), refreshLayout -> mPresenter.getHistoryEntrustOrdersByUserId(false));
        return inflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            Message message = (Message) data;
            switch (message.what) {
                case Constants.CODE_REFRESH_UI:
                    mPresenter.getHistoryEntrustOrdersByUserId(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }
}
