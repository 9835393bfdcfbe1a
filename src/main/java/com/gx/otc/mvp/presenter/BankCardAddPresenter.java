/*
 * Presenter for adding a bank card, with two independent requests. getBankList loads a list of
 * strings for the view. savePaymentsBank submits the card details and notifies the view when the
 * request succeeds. Both compose the model stream with RxUtils.applySchedulers bound to the view
 * and subscribe with the application-wide handler from ComponentApplication. Failures therefore
 * reach that handler and never the view callbacks.
 */
package com.gx.otc.mvp.presenter;

import com.gx.core.component.ComponentApplication;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.otc.mvp.contract.BankCardAddContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class BankCardAddPresenter extends BasePresenter<BankCardAddContract.Model, BankCardAddContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public BankCardAddPresenter(BankCardAddContract.Model model, BankCardAddContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup and releases the injected handler reference.
        this.mErrorHandler = null;
    }


    /**
     * All five arguments go to the model unchanged and in the same order. Nothing is checked for
     * null or empty here.
     */
    public void savePaymentsBank(String paymentType,
                                 String accountName,
                                 String bankName,
                                 String branch,
                                 String bankAccount) {
        mModel.savePaymentsBank(paymentType, accountName, bankName, branch, bankAccount)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The callback carries no data, and the response body is not inspected
                        // before it is called.
                        mRootView.savePaymentsBank();
                    }
                });
    }

    /**
     * Each call starts a new request with no caching. The list reaches the view exactly as
     * emitted, including when it is empty.
     */
    public void getBankList() {
        mModel.getBankList()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<ArrayList<String>>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(ArrayList<String> t) {
                        mRootView.getBankList(t);
                    }
                });
    }

}
