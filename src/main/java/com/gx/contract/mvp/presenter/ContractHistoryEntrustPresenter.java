/*
 * Loads the logged-in user's past contract orders page by page into the injected
 * HistoryEntrustAdapter. The filters (margin asset, order status, symbol) are read from the
 * hosting ContractEntrustActivity on every call. The same method serves pull-to-refresh and
 * load-more. The pageIndex field links those calls: a refresh resets it, and each page that
 * arrives advances it. When the lifecycle owner resumes, a full refresh runs. When the user is
 * logged out, no request is made and the list is cleared.
 */
package com.gx.contract.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.contract.mvp.ui.activity.ContractEntrustActivity;
import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ContractHistoryEntrustPresenter extends BasePresenter<ContractHistoryEntrustContract.Model, ContractHistoryEntrustContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    HistoryEntrustAdapter mAdapter;

    /**
     * Next page to request. A refresh sets it to 1, and each successful response increments it by
     * one.
     */
    private int pageIndex = 1;

    @Inject
    public ContractHistoryEntrustPresenter(ContractHistoryEntrustContract.Model model, ContractHistoryEntrustContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }


    /**
     * Runs on every ON_RESUME of the lifecycle this presenter observes, so coming back to the
     * screen reloads page 1 with the activity's current filters.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void getHistoryEntrustOrdersByUserId() {

        getHistoryEntrustOrdersByUserId(true);

    }

    public void getHistoryEntrustOrdersByUserId(boolean isRefresh) {

        boolean isLogin = LoginManager.getInstance().isLogin();
        if (isLogin) {
            // The cast requires the view to be hosted by ContractEntrustActivity, because all
            // three filters are read from that activity; any other host throws ClassCastException
            // here.
            ContractEntrustActivity contractEntrustActivity = (ContractEntrustActivity) mRootView.getActivity();
            String assureAsset = contractEntrustActivity.getMargin();
            String status = contractEntrustActivity.getStatus() != null ?
                    contractEntrustActivity.getStatus().getCode() : null;
            String symbol = contractEntrustActivity.getSymbol();
            if (isRefresh) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier last
                // page may have turned off.
                pageIndex = 1;
                mRootView.getRefreshLayout().setNoMoreData(false);
            }
            HashMap<String, String> maps = new HashMap<>();
            // Margin, status and symbol are sent only when non-empty, so a blank filter means no
            // restriction. codeType, contractType and the paging keys are always sent, with a
            // fixed page size of 15.
            if (!TextUtils.isEmpty(assureAsset))
                maps.put("assureAsset", assureAsset);
            if (!TextUtils.isEmpty(status))
                maps.put("orderStatus", status);
            if (!TextUtils.isEmpty(symbol))
                maps.put("symbol", symbol);
            maps.put("codeType", ContractConfigManager.getInstance().getCodeType());
            maps.put("contractType", String.valueOf(ContractConfigManager.getInstance().getContractTypeInt()));
            maps.put("pageNum", String.valueOf(pageIndex));
            maps.put("pageSize", String.valueOf(15));

            mModel.getHistoryEntrustOrdersByUserId(maps)
                    .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                    .doFinally(() -> {
                        if (isRefresh)
                            mRootView.getRefreshLayout().finishRefresh();
                        else
                            mRootView.getRefreshLayout().finishLoadMore();

                    })
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<ContractEnrust>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<ContractEnrust> t) {

                            // Compares the page number just fetched with getTotal(). For example,
                            // with pageIndex 3 and total 3, further loading is turned off and
                            // pageIndex then becomes 4.
                            if (pageIndex >= t.getData().getTotal()) {
                                mRootView.getRefreshLayout().setNoMoreData(true);
                            }
                            pageIndex++;

                            // A refresh replaces the adapter's list, while load-more appends the
                            // new page to it.
                            if (isRefresh) {
                                mAdapter.setNewData(t.getData().getList());
                            } else mAdapter.addData(t.getData().getList());
                        }
                    });
        } else {
            // No request runs, so doFinally is never attached; the list is cleared and the
            // indicator is stopped by hand.
            mAdapter.setNewData(null);
            if (isRefresh)
                mRootView.getRefreshLayout().finishRefresh();
            else mRootView.getRefreshLayout().finishLoadMore();
        }

    }


}
