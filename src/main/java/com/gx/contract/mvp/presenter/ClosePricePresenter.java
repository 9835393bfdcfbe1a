/*
 * Fragment-scoped presenter created by injection; the constructor only passes model and view up to
 * BasePresenter, and the error handler arrives by field injection once the object exists.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ClosePriceContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Close-price calculator tab; the sum is done locally in the fragment.
 */
@FragmentScope
public class ClosePricePresenter extends BasePresenter<ClosePriceContract.Model, ClosePriceContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ClosePricePresenter(ClosePriceContract.Model model, ClosePriceContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup so the handler reference is dropped with the fragment.
        this.mErrorHandler = null;
    }
}
