/*
 * Drives the sale-detail screen: getSaleDetail loads an item by id and passes the response data to
 * the view, and createOrder submits an order and signals the view through createdOrder. Both
 * subscribe with ErrorHandleSubscriber using the injected RxErrorHandler, which onDestroy clears.
 */
package com.gx.sale.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.sale.mvp.contract.SaleDetailContract;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SaleDetailPresenter extends BasePresenter<SaleDetailContract.Model, SaleDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public SaleDetailPresenter(SaleDetailContract.Model model, SaleDetailContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public void getSaleDetail(String id){
        // No onError override, so on failure only the error handler runs and the view's
        // getSaleDetail is never called.
        mModel.getSaleDetail(id)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<GxSaleListBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<GxSaleListBean> t) {
                        mRootView.getSaleDetail(t.getData());
                    }
                });
    }

    public void createOrder(String projectId, int quantity){
        // Uses applySchedulersLifeLoadView rather than applySchedulersLife; the view is told only
        // on success, and no response data is passed on.
        mModel.createOrder(projectId,quantity)
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        mRootView.createdOrder();
                    }
                });
    }
}
