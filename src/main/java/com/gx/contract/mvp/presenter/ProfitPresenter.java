/*
 * Fragment-scoped presenter whose injected constructor forwards model and view to BasePresenter;
 * the error handler field is filled by injection afterwards and cleared on destroy.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ProfitContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Profit calculator tab; the sum is done locally in the fragment.
 */
@FragmentScope
public class ProfitPresenter extends BasePresenter<ProfitContract.Model, ProfitContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ProfitPresenter(ProfitContract.Model model, ProfitContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown so the field holds nothing once destroyed.
        this.mErrorHandler = null;
    }
}
