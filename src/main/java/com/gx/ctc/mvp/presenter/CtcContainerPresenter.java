/*
 * Passes Model and View to BasePresenter. The only state it holds itself is a field-injected
 * RxErrorHandler, which it clears in onDestroy.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.CtcContainerContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * C2C 独立页面，只承载 CtcFragment
 */
@ActivityScope
public class CtcContainerPresenter extends BasePresenter<CtcContainerContract.Model, CtcContainerContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public CtcContainerPresenter(CtcContainerContract.Model model, CtcContainerContract.View rootView) {
        super(model, rootView);
    }

    /**
     * After BasePresenter's teardown, clearing mErrorHandler leaves the destroyed presenter with
     * no reference to the handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
