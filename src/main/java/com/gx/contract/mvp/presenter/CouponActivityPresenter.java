/*
 * Loads the signed-in user's coupons and passes them to the injected coupon adapter. The presenter
 * is built with its model and view, and only afterwards gets its error handler and adapter as
 * fields, so both are usable only once construction finishes. getUserCoupons does nothing when no
 * user is logged in; otherwise the response's data list goes to the adapter.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.CouponActivityContract;
import com.gx.contract.mvp.ui.adapter.CouponAdapter;
import com.gx.core.model.CouponBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CouponActivityPresenter extends BasePresenter<CouponActivityContract.Model, CouponActivityContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    CouponAdapter mAdapter;

    @Inject
    public CouponActivityPresenter(CouponActivityContract.Model model, CouponActivityContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the presenter stops holding the handler once the
        // screen is destroyed.
        this.mErrorHandler = null;
    }

    public void getUserCoupons() {
        if (LoginManager.getInstance().isLogin()) {
            // The model is asked with a null argument; errors reach mErrorHandler through
            // ErrorHandleSubscriber, so only the success path is handled here.
            mModel.getUserCoupons(null)
                    .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<CouponBean>>>(mErrorHandler) {

                        @Override
                        public void onNext(BaseResponse<ArrayList<CouponBean>> t) {
                            mAdapter.setNewData(t.getData());
                        }
                    });

        }

    }
}
