/*
 * Hands its Model and View to BasePresenter, keeps only a field-injected RxErrorHandler, and
 * releases that handler in onDestroy.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.ChooseCoinContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 选择币种（列表由调用方传入，无网络请求）
 */
@ActivityScope
public class ChooseCoinPresenter extends BasePresenter<ChooseCoinContract.Model, ChooseCoinContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ChooseCoinPresenter(ChooseCoinContract.Model model, ChooseCoinContract.View rootView) {
        super(model, rootView);
    }

    /**
     * super.onDestroy runs first, then the handler reference is set to null so it is not kept past
     * the screen's end.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
