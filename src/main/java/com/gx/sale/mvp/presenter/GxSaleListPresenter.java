/*
 * Loads the sale list for its view: getGxSaleList asks the model for the list, applies RxUtils
 * scheduling bound to the view, and reports either the response data or null to the view. The
 * injected RxErrorHandler is handed to each subscriber and cleared in onDestroy.
 */
package com.gx.sale.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.sale.mvp.contract.GxSaleListContract;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GxSaleListPresenter extends BasePresenter<GxSaleListContract.Model, GxSaleListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public GxSaleListPresenter(GxSaleListContract.Model model, GxSaleListContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; a later getGxSaleList call would pass a null handler to
        // its subscriber.
        this.mErrorHandler = null;
    }

    public void getGxSaleList(){
        mModel.getGxSaleList()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<GxSaleListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<GxSaleListBean>> t) {
                        mRootView.getGxSaleList(t.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees the failure first, then the view gets null, which
                        // it must treat as a failed load.
                        super.onError(t);
                        mRootView.getGxSaleList(null);
                    }
                });
    }
}
