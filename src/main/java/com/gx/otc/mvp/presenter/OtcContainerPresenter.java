/*
 * Presenter for the standalone OTC container page; it holds only the model, the view and an
 * injected error handler, and it issues no requests.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.OtcContainerContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * OTC 独立页面，只承载 OtcFragment
 */
@ActivityScope
public class OtcContainerPresenter extends BasePresenter<OtcContainerContract.Model, OtcContainerContract.View> {
    /**
     * Field-injected after the constructor returns, so it is still null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public OtcContainerPresenter(OtcContainerContract.Model model, OtcContainerContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after base teardown so a destroyed presenter keeps no handler reference.
        this.mErrorHandler = null;
    }
}
