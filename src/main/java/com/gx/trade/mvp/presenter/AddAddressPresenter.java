/*
 * Sends two address requests through the model and reports success back to the view: creating an
 * address and checking a withdraw address. Each request runs on schedulers tied to the view's
 * lifecycle. Each one is subscribed with an ErrorHandleSubscriber, so failures go to the injected
 * RxErrorHandler and onNext runs only for a response that is emitted. mErrorHandler is set as a
 * field after construction, so it must be in place before either request method is called.
 */
package com.gx.trade.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.trade.mvp.contract.AddAddressContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AddAddressPresenter extends BasePresenter<AddAddressContract.Model, AddAddressContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public AddAddressPresenter(AddAddressContract.Model model, AddAddressContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscriber reads mErrorHandler when it is built, so request methods must not be
        // started after destroy has cleared it here.
        this.mErrorHandler = null;
    }

    public void createBymobilOrEmail(final HashMap<String, Object> options) {
        mModel.createBymobilOrEmail(options)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<JSONObject>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        // The response body is never read; any successful emission just tells the
                        // view to show the address list.
                        mRootView.showAddressList();
                    }
                });
    }

    public void checkWithdrawAddress(final HashMap<String, Object> options) {
        mModel.checkWithdrawAddress(options)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<JSONObject>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        // The same options map that was sent is passed back to the view, so the
                        // view can go on with the values it submitted once the check passes.
                        mRootView.checkWithdrawAddress(options);
                    }
                });
    }
}
