package com.gx.verify.mvp.presenter;

import com.gx.verify.mvp.contract.VerifyContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class VerifyPresenter extends BasePresenter<VerifyContract.Model, VerifyContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public VerifyPresenter(VerifyContract.Model model, VerifyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
