/*
 * Handles one order's payment slip. getOrderDetail loads the order and shows it; cancelOrder
 * cancels it, posts a change event and closes the view; paid reports payment with a chosen payment
 * method and tells the view it is finished. All three pass through RxUtils.applySchedulers with
 * the view and report failures through the application-wide RxErrorHandler, so each follow-up step
 * runs only after the request succeeds.
 */
package com.gx.otc.mvp.presenter;

import com.gx.core.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.otc.mvp.contract.RemittanceSlipContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

@ActivityScope
public class RemittanceSlipPresenter extends BasePresenter<RemittanceSlipContract.Model, RemittanceSlipContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public RemittanceSlipPresenter(RemittanceSlipContract.Model model, RemittanceSlipContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 获取订单信息
     * @param orderId 订单id
     */
    public void getOrderDetail(String orderId){
        mModel.getOrderDetail(orderId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderRecorderBean>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse<OrderRecorderBean> t) {
                        // The data is passed on without an empty check, unlike getAsset in
                        // OtcPresenter.
                        mRootView.getOrderDetail(t.getData());
                    }
                });
    }

    /**
     * 取消订单
     * @param orderId 订单id
     */
    public void cancelOrder(String orderId){
        mModel.cancelOrder(orderId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The event is posted on the default EventBus with the tag
                        // ORDERLIST_CHANGEED, and subscribers must use that exact tag, spelling
                        // included, to receive it. It is posted before killMyself, so the notice
                        // is sent before this screen is closed.
                        EventBus.getDefault().post("ORDERLIST_CHANGEED","ORDERLIST_CHANGEED");
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * 正式支付
     * @param orderId 订单id
     * @param paymentId 支付方式id
     */
    public void paid(String orderId, String paymentId){
        mModel.paid(orderId, paymentId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // finishPaid runs only on success, and a failed request leaves the view
                        // unchanged.
                        mRootView.finishPaid();
                    }
                });
    }
}
