/*
 * Dagger factory for AssetListPresenter that holds providers for the model, the view and the
 * RxErrorHandler. get() delegates to provideInstance, which builds the presenter through its
 * two-argument constructor and then sets the error handler field through
 * AssetListPresenter_MembersInjector. Because that field is set only after construction, it is
 * still unset while the constructor runs.
 */
package com.gx.asset.mvp.presenter;

import com.gx.asset.mvp.contract.AssetListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AssetListPresenter_Factory implements Factory<AssetListPresenter> {
    private final Provider<AssetListContract.Model> modelProvider;

    private final Provider<AssetListContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    public AssetListPresenter_Factory(Provider<AssetListContract.Model> modelProvider,
                                      Provider<AssetListContract.View> rootViewProvider,
                                      Provider<RxErrorHandler> mErrorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
    }

    @Override
    public AssetListPresenter get() {
        return provideInstance(modelProvider,
                rootViewProvider, mErrorHandlerProvider);
    }

    public static AssetListPresenter provideInstance(
            Provider<AssetListContract.Model> modelProvider,
            Provider<AssetListContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider) {
        // Each call pulls values from the model and view providers and creates a new presenter;
        // nothing is cached here.
        AssetListPresenter instance = new AssetListPresenter(modelProvider.get(),
                rootViewProvider.get());
        AssetListPresenter_MembersInjector.injectMErrorHandler(instance,
                mErrorHandlerProvider.get());
        return instance;
    }

    public static AssetListPresenter_Factory create(
            Provider<AssetListContract.Model> modelProvider,
            Provider<AssetListContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider) {
        return new AssetListPresenter_Factory(modelProvider, rootViewProvider,
                mErrorHandlerProvider);
    }

    /**
     * Only constructs the presenter; unlike provideInstance it leaves the error handler field for
     * the caller to set.
     */
    public static AssetListPresenter newAssetListPresenter(AssetListContract.Model model,
                                                           AssetListContract.View rootView) {
        return new AssetListPresenter(model, rootView);
    }
}
