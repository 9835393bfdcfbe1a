/*
 * Presenter for the asset list screen: it hands its model and view to the base class and keeps an
 * injected error handler, which it clears on destroy.
 */
package com.gx.asset.mvp.presenter;

import com.gx.asset.mvp.contract.AssetListContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The asset tab loads nothing itself: its data arrives through the ASSET_CHANGED_* events.
 */
@FragmentScope
public class AssetListPresenter extends BasePresenter<AssetListContract.Model, AssetListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public AssetListPresenter(AssetListContract.Model model, AssetListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup, so the handler reads as null from then on.
        this.mErrorHandler = null;
    }
}
