/*
 * Activity-scoped presenter whose injected constructor just forwards the model and view to
 * BasePresenter; its error handler field is set by member injection after construction and
 * released on destroy.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractEntrustContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Entrust list host; its tabs load the orders themselves.
 */
@ActivityScope
public class ContractEntrustPresenter extends BasePresenter<ContractEntrustContract.Model, ContractEntrustContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ContractEntrustPresenter(ContractEntrustContract.Model model, ContractEntrustContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after super.onDestroy so nothing outlives the destroyed activity through this
        // field.
        this.mErrorHandler = null;
    }
}
