/*
 * Shows the logged-in user's open orders in the injected EntrustAdapter and cancels single orders.
 * getEntrustCurrent either fetches the orders, tags each as a current item and replaces the list,
 * or, when no one is logged in, clears the list; both paths end the view's refresh. cancelOrder
 * wraps its request in a loading indicator and on success calls getEntrustCurrent, so the symbol
 * passed to it decides which orders reload.
 */
package com.gx.trade.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.trade.R;
import com.gx.trade.domain.Order;
import com.gx.trade.mvp.contract.TradeAllEntrustContract;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class TradeAllEntrustPresenter extends BasePresenter<TradeAllEntrustContract.Model, TradeAllEntrustContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber, which handles request failures; onDestroy clears it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Shared list adapter; both paths only replace its whole data set and never append.
     */
    @Inject
    EntrustAdapter mAdapter;

    @Inject
    public TradeAllEntrustPresenter(TradeAllEntrustContract.Model model, TradeAllEntrustContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown; subscribers created earlier already hold their own
        // reference.
        this.mErrorHandler = null;
    }

    public void getEntrustCurrent(String symbol) {
        if (LoginManager.getInstance().isLogin()) {
            // doFinally ends the refresh whether the request succeeds, fails or is disposed.
            mModel.getCurrentOrder(symbol)
                    .compose(RxUtils.applySchedulersLife(mRootView))
                    .doFinally(() -> mRootView.getRefreshLayout().finishRefresh())
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Order>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<List<Order>> t) {
                            // Empty.check keeps the loop off a null or empty list, yet that same
                            // value, null included, still goes to setNewData so the old rows are
                            // dropped.
                            if (!Kits.Empty.check(t.getData())) {
                                for (Order order : t.getData()) {
                                    // item type for current (open) orders
                                    order.setItemType(EntrustAdapter.TYPE_CURRENT);
                                }
                            }
                            mAdapter.setNewData(t.getData());
                        }
                    });
        } else {
            // Logged out: stop the refresh and show an empty list.
            mRootView.getRefreshLayout().finishRefresh();
            mAdapter.setNewData(null);
        }

    }

    public void cancelOrder(String orderId, String symbol) {
        // No login check here; the reload in onNext checks login itself inside getEntrustCurrent.
        mModel.cancelOrder(orderId)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                })
                .doFinally(() -> mRootView.hideLoading())//在Obsservable 完成或者异常之后,隐藏进度条
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // A success toast is shown and the list reloaded; errors go to mErrorHandler.
                        ToastUtils.show(mRootView.getActivity().getString(R.string.success));
                        // Reloads with the same symbol that was given to cancelOrder.
                        getEntrustCurrent(symbol);
                    }
                });
    }
}
