/*
 * Presenter for the history list of contract positions. It pages results into the injected adapter
 * in the same way as the current-positions presenter, but uses the history request. The page
 * number and symbol stored here combine with the contract type and code type read from
 * ContractConfigManager on each call. A refresh restarts at page 1 and replaces the rows, while
 * load-more appends the next page of 15. When the user is logged out, the list is cleared without
 * a request.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractPositionHistoryContract;
import com.gx.contract.mvp.model.bean.ContractPositionBean;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ContractPositionHistoryPresenter extends BasePresenter<ContractPositionHistoryContract.Model, ContractPositionHistoryContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    ContractPositionAdapter mAdapter;
    /**
     * Default pair sent with each history request until setSymbol changes it.
     */
    private String symbol = "BTC_USDT";
    /**
     * Page to request next. A refresh resets it to 1, and each successful page increases it by
     * one.
     */
    private int pageNum = 1;

    @Inject
    public ContractPositionHistoryPresenter(ContractPositionHistoryContract.Model model, ContractPositionHistoryContract.View rootView) {
        super(model, rootView);
    }

    public void getOrdersHistory(boolean isRefresh) {
        if (LoginManager.getInstance().isLogin()) {
            if (isRefresh) {
                pageNum = 1;
                mRootView.getRefreshLayout().setNoMoreData(false);
            }

            int contractType = ContractConfigManager.getInstance().getContractTypeInt();
            String codeType = ContractConfigManager.getInstance().getCodeType();
            mModel.getHistoryOrdersByUserId(pageNum, 15, codeType, contractType, symbol)
                    .compose(RxUtils.applySchedulersLife(mRootView))
                    .doFinally(() -> {
                        if (isRefresh) {
                            mRootView.getRefreshLayout().finishRefresh();
                        } else {
                            mRootView.getRefreshLayout().finishLoadMore();
                        }
                    })
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<ContractPositionBean>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<ContractPositionBean> t) {
                            // The page just loaded is compared with getTotal. With a total of 3,
                            // loading page 3 marks the list as ended and no further load-more
                            // fires.
                            if (pageNum >= t.getData().getTotal()) {
                                mRootView.getRefreshLayout().setNoMoreData(true);
                            }
                            pageNum++;

                            if (isRefresh) {
                                mAdapter.setNewData(t.getData().getList());
                            } else {
                                mAdapter.addData(t.getData().getList());
                            }
                        }

                    });
        } else {
            // When logged out, the rows are dropped and the indicator that started this call is
            // stopped without a network request.
            mAdapter.setNewData(null);
            if (isRefresh) {
                mRootView.getRefreshLayout().finishRefresh();
            } else {
                mRootView.getRefreshLayout().finishLoadMore();
            }
        }
    }

    /**
     * The handler is cleared before the base teardown runs. Any subscriber created after this
     * point would receive a null handler.
     */
    @Override
    public void onDestroy() {
        this.mErrorHandler = null;
        super.onDestroy();
    }

    /**
     * Takes effect on the next getOrdersHistory call. pageNum is not reset here, so callers should
     * refresh afterwards.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
