/*
 * Presenter for the list of currently open contract positions. getOrdersCurrent pages results into
 * the injected adapter, using the symbol and page number held in this object and the contract type
 * and code type held by ContractConfigManager. The remaining methods send close,
 * stop-profit/stop-loss, margin and auto-append-margin requests with a loading view. After success
 * they either report to the view, reload the list from page one, or redraw a single row. When the
 * user is logged out, loading clears the list instead of making a request.
 */
package com.gx.contract.mvp.presenter;

import android.support.v4.app.FragmentActivity;

import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.R;
import com.gx.contract.mvp.contract.ContractPositionCurrentContract;
import com.gx.contract.mvp.model.bean.ContractPositionBean;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.exception.ApiException;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

@FragmentScope
public class ContractPositionCurrentPresenter extends BasePresenter<ContractPositionCurrentContract.Model, ContractPositionCurrentContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    ContractPositionAdapter mAdapter;

    /**
     * Default pair sent with each list request until setSymbol replaces it.
     */
    private String symbol = "BTC_USDT";
    /**
     * Page to request next, starting at 1. A refresh resets it to 1, and each successful page
     * response increases it by one.
     */
    private int pageNum = 1;

    @Inject
    public ContractPositionCurrentPresenter(ContractPositionCurrentContract.Model model, ContractPositionCurrentContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        this.mErrorHandler = null;
        super.onDestroy();
    }

    /**
     * When isRefresh is true, loading restarts at page 1 and replaces the adapter's rows. When it
     * is false, the next page is fetched and its rows are appended. Pages are requested 15 at a
     * time.
     */
    public void getOrdersCurrent(boolean isRefresh) {
        if (LoginManager.getInstance().isLogin()) {
            if (isRefresh) {
                pageNum = 1;
                // Re-enables load-more, since an earlier pass may have marked the list as ended.
                mRootView.getRefreshLayout().setNoMoreData(false);
            }

            int contractType = ContractConfigManager.getInstance().getContractTypeInt();
            String codeType = ContractConfigManager.getInstance().getCodeType();
            mModel.getValidOrdersByUserId(pageNum, 15, codeType, contractType, symbol)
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
                            // The current page number is compared with getTotal. With a total of
                            // 2, page 1 leaves load-more enabled and page 2 marks the list as
                            // ended.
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
            // When logged out no request is made. The list is emptied and the indicator the caller
            // started is finished at once.
            mAdapter.setNewData(null);
            if (isRefresh) {
                mRootView.getRefreshLayout().finishRefresh();
            } else {
                mRootView.getRefreshLayout().finishLoadMore();
            }
        }
    }

    /**
     * On success the view is given the orderId to act on. Failures go only to the injected
     * handler.
     */
    public void handClose(String orderId) {
        mModel.handClose(orderId)
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.handClose(orderId);
                    }
                });
    }

    /**
     * Sends the order id and both prices as a JSON body, with the price strings passed exactly as
     * received.
     */
    public void configStopProfitAndLoss(String orderId, String stopLossPrice, String stopProfitPrice) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("orderId", orderId);
        options.put("stopLossPrice", stopLossPrice);
        options.put("stopProfitPrice", stopProfitPrice);
        RequestBody requestBody = GlobalUtils.generateJson(options);

        mModel.configStopProfitAndLoss(requestBody)
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        FragmentActivity activity = mRootView.getFragmentActivity();
                        TSnackbar.make(activity, activity.getString(R.string.update_success)).setPromptThemBackground(Prompt.SUCCESS).show();
                        // On success a snackbar is shown and the whole list is reloaded from page
                        // 1, so the row shows the server's values.
                        getOrdersCurrent(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Server errors are shown as a localized failure snackbar. Any other error
                        // falls through to the default handler.
                        if (t instanceof ApiException) {
                            FragmentActivity activity = mRootView.getFragmentActivity();
                            TSnackbar.make(activity, I18nManger.getLanguage(t)).setPromptThemBackground(Prompt.FAILED).show();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    public void adjustMargin(String orderId, String amount) {
        mModel.adjustMargin(orderId, amount)
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // Only the reload from page 1 shows the adjusted margin. No message is
                        // shown on success.
                        getOrdersCurrent(true);
                    }
                });
    }

    /**
     * The request sends the item's order id together with the isAutoAppend value given by the
     * caller. The adapter row at position is redrawn when the call ends either way.
     */
    public void autoAddMargin(boolean isAutoAppend, ContractPositionListBean item, int position) {
        mModel.autoAddMargin(isAutoAppend, item.getOrderId())
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        FragmentActivity activity = mRootView.getFragmentActivity();
                        TSnackbar.make(activity, activity.getString(R.string.update_success)).setPromptThemBackground(Prompt.SUCCESS).show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Inverts the item's auto-append flag after a failure so the row no longer
                        // shows the value the server refused.
                        item.setAutoAppend(!item.isAutoAppend());
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onComplete() {
                        mAdapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * The new symbol is read only by the next getOrdersCurrent call. Because pageNum is not reset
     * here, a refresh should follow so paging starts at 1.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
