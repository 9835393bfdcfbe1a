/*
 * Fragment-scoped presenter made by injection: model and view go straight to BasePresenter, and
 * the error handler is injected into its field after the constructor has run.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ForceCloseContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Force-close price calculator tab; the sum is done locally in the fragment.
 */
@FragmentScope
public class ForceClosePresenter extends BasePresenter<ForceCloseContract.Model, ForceCloseContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ForceClosePresenter(ForceCloseContract.Model model, ForceCloseContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped once the base class has finished its own teardown.
        this.mErrorHandler = null;
    }
}
