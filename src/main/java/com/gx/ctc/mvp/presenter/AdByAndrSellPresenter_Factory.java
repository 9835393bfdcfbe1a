/*
 * Builds AdByAndrSellPresenter from four providers. The constructor receives the model and view.
 * Afterwards, the error handler and the adapter are written into the presenter's package-private
 * fields through AdByAndrSellPresenter_MembersInjector's static helpers. Each get() call draws
 * from all four providers again and returns a new presenter.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.AdByAndrSellContract;
import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdByAndrSellPresenter_Factory implements Factory<AdByAndrSellPresenter> {
  private final Provider<AdByAndrSellContract.Model> modelProvider;

  private final Provider<AdByAndrSellContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AdManageAdapter> mAdapterProvider;

  public AdByAndrSellPresenter_Factory(Provider<AdByAndrSellContract.Model> modelProvider,
      Provider<AdByAndrSellContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AdManageAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public AdByAndrSellPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static AdByAndrSellPresenter provideInstance(
      Provider<AdByAndrSellContract.Model> modelProvider,
      Provider<AdByAndrSellContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AdManageAdapter> mAdapterProvider) {
    // Fields are injected only after the constructor returns, so mErrorHandler and mAdapter are
    // still null while the constructor runs and must not be used there.
    AdByAndrSellPresenter instance = new AdByAndrSellPresenter(modelProvider.get(), rootViewProvider.get());
    AdByAndrSellPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AdByAndrSellPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static AdByAndrSellPresenter_Factory create(
      Provider<AdByAndrSellContract.Model> modelProvider,
      Provider<AdByAndrSellContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AdManageAdapter> mAdapterProvider) {
    return new AdByAndrSellPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Constructs without field injection, leaving mErrorHandler and mAdapter null until
   * injectMembers or the static inject methods fill them.
   */
  public static AdByAndrSellPresenter newAdByAndrSellPresenter(AdByAndrSellContract.Model model,
      AdByAndrSellContract.View rootView) {
    return new AdByAndrSellPresenter(model, rootView);
  }
}
