/*
 * Creates OTC orders. createOrder forwards the selection, coin and amount to the model, runs the
 * request through RxUtils.applySchedulersWithLoading with the view, and hands the returned order
 * record back to the view. Failures are reported through the application-wide RxErrorHandler. The
 * model and view are injected through the constructor, the handler field is injected afterwards,
 * and onDestroy clears it.
 */
package com.gx.otc.mvp.presenter;

import com.gx.core.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.otc.mvp.contract.OtcTradeContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class OtcTradePresenter extends BasePresenter<OtcTradeContract.Model, OtcTradeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public OtcTradePresenter(OtcTradeContract.Model model, OtcTradeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 创建OTC订单
     * @param selection
     * @param coin
     * @param amount
     */
    public void createOrder(String selection,
                            String coin,
                            String amount){
        // This request uses the loading variant of the scheduler helper, unlike every other
        // request in these presenters.
        mModel.createOrder(selection,coin,amount)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<OrderRecorderBean>>(ComponentApplication.getRxErrorHandler()){
                    @Override
                    public void onNext(BaseResponse<OrderRecorderBean> t) {
                        // The selection argument is passed back as it was given, so the view gets
                        // both the created order and the selection it asked with.
                        mRootView.createdOrder(t.getData(),selection);
                    }
                });
    }
}
