/*
 * Lists the user's current entrust orders in a RecyclerView that has an empty view and a refresh
 * layout. The refresh layout's two callbacks ask the presenter to load with true and with false.
 * Tapping a row's cancel view sends that row's order id to the presenter's cancelEntrust. A
 * CODE_REFRESH_UI message passed to setData repeats the true load. getRefreshLayout, onFailed and
 * getFragmentActivity let the presenter reach the refresh layout, show failures and get the
 * hosting activity through the view contract.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractCurrentEntrustComponent;
import com.gx.contract.di.module.ContractCurrentEntrustModule;
import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;
import com.gx.contract.mvp.presenter.ContractCurrentEntrustPresenter;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.core.constants.Constants;
import com.gx.core.ui.base.ViewHelper;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import javax.inject.Inject;

public class ContractCurrentEntrustFragment extends BaseFragment<ContractCurrentEntrustPresenter> implements ContractCurrentEntrustContract.View {

    public static ContractCurrentEntrustFragment newInstance() {
        ContractCurrentEntrustFragment fragment = new ContractCurrentEntrustFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerContractCurrentEntrustComponent.builder()
                .appComponent(appComponent)
                .contractCurrentEntrustModule(new ContractCurrentEntrustModule(this))
                .build()
                .inject(this);
    }

    /**
     * Must be set by injection before initView runs, because initView passes it straight to the
     * RecyclerView and the empty view.
     */
    @Inject
    ContractEnrustAdapter mAdapter;

    /**
     * Stays null until initView assigns it, so getRefreshLayout returns null if it is called
     * earlier.
     */
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_contract_current_entrust, container, false);
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        ViewHelper.initEmptyView(mAdapter, mRecyclerView);
        // The first callback asks the presenter for orders with true and the second with false.
        // The CODE_REFRESH_UI case in setData makes the same true call as the first callback.
        mRefreshLayout = ViewHelper.initRefreshLayout(inflate, refreshLayout -> mPresenter.getValidEntrustOrdersByUserId(true), refreshLayout -> mPresenter.getValidEntrustOrdersByUserId(false));

        // Only taps on a row's cancel view act. The order id comes from the adapter item at the
        // tapped position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cancelTv) {
                mPresenter.cancelEntrust(mAdapter.getItem(position).getOrderId());
            }
        });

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
                    mPresenter.getValidEntrustOrdersByUserId(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onFailed(String msg) {
        // Shows msg as a snackbar styled with the failed theme over the hosting activity.
        TSnackbar
                .make(getActivity(), msg)
                .setPromptThemBackground(Prompt.FAILED)
                .show();
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Gives the presenter the hosting activity through the view contract. It is null while the
     * fragment is not attached.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }



}
