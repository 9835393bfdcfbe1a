/*
 * Passes the injected Model and View to BasePresenter. Its only own state is the field-injected
 * RxErrorHandler, which it drops when the screen is destroyed.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.AdmanageContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 广告管理（本页没有自己的请求，列表由两个子页面加载）
 */
@ActivityScope
public class AdmanagePresenter extends BasePresenter<AdmanageContract.Model, AdmanageContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public AdmanagePresenter(AdmanageContract.Model model, AdmanageContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Calls super first so BasePresenter releases its own resources, then clears the handler so
     * the presenter no longer refers to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
