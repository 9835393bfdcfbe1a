/*
 * Fetches the language configuration list when the view is created and passes it to the view. The
 * request is composed with a transformer that receives the view. Errors go to the injected error
 * handler through ErrorHandleSubscriber, so the view receives data only from a successful onNext.
 */
package com.gx.trade.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.trade.domain.SelectLanguageBean;
import com.gx.trade.mvp.contract.SelectLanguageContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SelectLanguagePresenter extends BasePresenter<SelectLanguageContract.Model, SelectLanguageContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public SelectLanguagePresenter(SelectLanguageContract.Model model, SelectLanguageContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Triggered by the bound lifecycle's ON_CREATE event, so the list is requested once each time
     * the view is created. mErrorHandler must already be injected at that point, because the
     * subscriber is built with it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void getlanguageConfig() {
        mModel.getlanguageConfig()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<SelectLanguageBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<SelectLanguageBean>> t) {
                        // Only the response's data list is passed on, not the BaseResponse wrapper
                        // around it.
                        mRootView.getlanguageConfig(t.getData());
                    }
                });
    }
}
