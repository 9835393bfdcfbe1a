/*
 * Loads order records into an injected OrderRecorderAdapter and cancels orders. getOrders fetches
 * orders for the fixed currency "USDT" only when LoginManager reports a login. It reverses the
 * returned list in place and replaces the adapter's data with it. When no login is reported, the
 * adapter receives null instead. cancelOrder sends the cancel request and, on success, reloads
 * with the loading indicator, while the public getOrders reloads without it.
 */
package com.gx.otc.mvp.presenter;

import com.gx.core.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.otc.mvp.contract.OrderRecorderContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class OrderRecorderPresenter extends BasePresenter<OrderRecorderContract.Model, OrderRecorderContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * The presenter writes rows only through setNewData, so every load replaces the whole list
     * rather than appending to it.
     */
    @Inject
    OrderRecorderAdapter mAdapter;

    @Inject
    public OrderRecorderPresenter(OrderRecorderContract.Model model, OrderRecorderContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base cleanup runs first, then the handler reference is released. The adapter reference
        // is kept.
        this.mErrorHandler = null;
    }


    public void getOrders() {
        getOrders(false);
    }

    /**
     * The login state is read on every call, so a call made after logging out gives the adapter
     * null and makes no request.
     */
    private void getOrders(boolean showLoading) {
        if (LoginManager.getInstance().isLogin()) {
            mModel.getOrders("USDT")
                    .compose(RxUtils.applySchedulers(mRootView))
                    .doOnSubscribe(disposable -> {
                        if (showLoading)
                            mRootView.showLoading();
                    })
                    .doFinally(() -> {
                        if (showLoading)
                            mRootView.hideLoading();
                    })
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<List<OrderRecorderBean>>>(ComponentApplication.getRxErrorHandler()) {
                        @Override
                        public void onNext(BaseResponse<List<OrderRecorderBean>> t) {
                            // newest orders first
                            Collections.reverse(t.getData());
                            // The same list object that was just reversed in place is passed to
                            // the adapter.
                            mAdapter.setNewData(t.getData());
                        }
                    });
        } else {
            mAdapter.setNewData(null);
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId) {
        // The orderId goes to the model as given. Only a successful response triggers a reload,
        // with showLoading set to true, so the updated list appears after that second request. A
        // failure goes to the global handler and nothing is reloaded.
        mModel.cancelOrder(orderId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getOrders(true);
                    }
                });
    }

}
