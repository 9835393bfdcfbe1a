/*
 * Activity-scoped presenter built by injection: the constructor hands model and view to
 * BasePresenter, and the error handler is filled by field injection after construction.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.CalcContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Calculator host; the three tabs compute locally, so there is nothing to load.
 */
@ActivityScope
public class CalcPresenter extends BasePresenter<CalcContract.Model, CalcContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public CalcPresenter(CalcContract.Model model, CalcContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the destroyed presenter keeps no handler reference.
        this.mErrorHandler = null;
    }
}
