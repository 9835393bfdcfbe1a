/*
 * Shows closed contract orders for one symbol in a refreshable list, using the same adapter class
 * as the current-positions fragment but in TYPE_COUNTER mode. Rows open the detail screen with
 * mode 2 and have no child-view actions. The symbol starts as the first configured product; when
 * setData gets a switch message it replaces the symbol and reloads. EVENT_SUB and EVENT_UNSUB only
 * register and unregister the fragment with EventBus.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractPositionHistoryComponent;
import com.gx.contract.di.module.ContractPositionHistoryModule;
import com.gx.contract.mvp.contract.ContractPositionHistoryContract;
import com.gx.contract.mvp.presenter.ContractPositionHistoryPresenter;
import com.gx.contract.mvp.ui.activity.ContractDetailActivity;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.gx.core.constants.Constants;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.ui.widget.DividerItemDecoration;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 历史订单
 *
 */
public class ContractPositionHistoryFragment extends BaseFragment<ContractPositionHistoryPresenter> implements ContractPositionHistoryContract.View {
    /**
     * Package-private so the members injector can assign it directly; it must be set before
     * initView runs.
     */
    @Inject
    ContractPositionAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    public static ContractPositionHistoryFragment newInstance() {
        Bundle args = new Bundle();
        ContractPositionHistoryFragment fragment = new ContractPositionHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerContractPositionHistoryComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractPositionHistoryModule(new ContractPositionHistoryModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contract_history_entrust, container, false);
        RecyclerView recyclerView = ViewHelper.initRecyclerView(view, mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mAdapter.setDataType(ContractPositionCurrentFragment.TYPE_COUNTER);
        // The first listener requests history with true and the second with false; the initial
        // load below and a symbol switch in setData both use true.
        mRefreshLayout = ViewHelper.initRefreshLayout(view,
                refreshLayout -> mPresenter.getOrdersHistory(true),
                refreshLayout -> mPresenter.getOrdersHistory(false));
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ContractDetailActivity.start(getActivity(), mAdapter.getItem(position), 2);
        });
        ViewHelper.initEmptyView(mAdapter, recyclerView);
        // When the user is logged in, autoRefresh starts the refresh animation and the refresh
        // listener, which asks for history with true. The direct request below runs whether or not
        // the user is logged in.
        if (LoginManager.getInstance().isLogin()) {
            mRefreshLayout.autoRefresh();
        }
        // Needs at least one configured product, since get(0) throws on an empty list; the symbol
        // is set before the direct load so that the load uses it.
        ContractPairConfBean contractBean = ContractConfigManager.getInstance().getTradeInitialInfo().getDetailedProductList().get(0);
        mPresenter.setSymbol(contractBean.getSymbol());
        mPresenter.getOrdersHistory(true);
        return view;
    }

    @Override
    public boolean useEventBus() {
        // Returning false stops the base fragment from registering itself, so registration happens
        // only through startSub.
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Guards against registering or unregistering twice when EVENT_SUB or EVENT_UNSUB is repeated.
     */
    boolean isStartSub = false;

    private void startSub() {
        if (isStartSub) {
            return;
        }
        isStartSub = true;
        EventBus.getDefault().register(this);
    }

    private void stopSub() {
        if (isStartSub) {
            isStartSub = false;
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only Message objects are handled. For CODE_REFRESH_UI and EVENT_ACCOUNT, msg.obj must be a String symbol, and
     * the history reloads from the first page.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            Message msg = (Message) data;
            if (msg.what == Constants.CODE_REFRESH_UI || msg.what == ContractPagerFragment.EVENT_ACCOUNT) { //切换合约
                mPresenter.setSymbol((String) msg.obj);
                mPresenter.getOrdersHistory(true);
            } else if (msg.what == ContractPagerFragment.EVENT_SUB) { //开始订阅
                startSub();
            } else if (msg.what == ContractPagerFragment.EVENT_UNSUB) { //停止订阅
                stopSub();
            }
        }
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(getActivity());
    }

    @Override
    public void showMessage(String message) {
        // A null message fails this check before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Null until initView has run.
        return mRefreshLayout;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }
}
