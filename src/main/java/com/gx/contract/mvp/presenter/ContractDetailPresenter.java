/*
 * Activity-scoped presenter that asks the model to close one order by id and finishes the view
 * when the request succeeds. The request goes through RxUtils' scheduler and loading transformer,
 * and failures are passed to the injected RxErrorHandler.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractDetailContract;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ContractDetailPresenter extends BasePresenter<ContractDetailContract.Model, ContractDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ContractDetailPresenter(ContractDetailContract.Model model, ContractDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler reference on destroy.
        this.mErrorHandler = null;
    }

    public void handClose(String orderId) {
        // Only onNext is overridden, so a failure goes to mErrorHandler and the screen stays open;
        // killMyself runs only after a successful response.
        mModel.handClose(orderId).compose(RxUtils.applySchedulersLifeLoadView(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse t) {
                mRootView.killMyself();
            }
        });
    }
}
