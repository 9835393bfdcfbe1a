/*
 * Loads the user's invite code through the model and passes the response payload to the view. The
 * request is composed with RxUtils.applySchedulersLife, bound to the view, and failures go to the
 * injected RxErrorHandler through ErrorHandleSubscriber. onDestroy releases the handler after the
 * base class has finished its own teardown.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractSharePreviewContract;
import com.gx.contract.mvp.model.bean.InviteCodeResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ContractSharePreviewPresenter extends BasePresenter<ContractSharePreviewContract.Model, ContractSharePreviewContract.View> {
    /**
     * Set by field injection after the constructor has run, so it is null inside the constructor
     * and is null again after onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ContractSharePreviewPresenter(ContractSharePreviewContract.Model model, ContractSharePreviewContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }

    public void getInviteCode() {
        mModel.getInviteCode()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<InviteCodeResp>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<InviteCodeResp> t) {
                        // Only the payload is handed to the view and the BaseResponse wrapper is
                        // dropped, so the view receives whatever getData returns.
                        mRootView.getInviteCode(t.getData());
                    }
                });
    }
}
