/*
 * Builds AdmanagePresenter: the constructor receives the model and view from their providers, and
 * then the error handler is written into the presenter's field through
 * AdmanagePresenter_MembersInjector. get() delegates to provideInstance, so every call asks each
 * of the three providers again and returns a new presenter.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.AdmanageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdmanagePresenter_Factory implements Factory<AdmanagePresenter> {
  private final Provider<AdmanageContract.Model> modelProvider;

  private final Provider<AdmanageContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AdmanagePresenter_Factory(Provider<AdmanageContract.Model> modelProvider,
      Provider<AdmanageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public AdmanagePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static AdmanagePresenter provideInstance(
      Provider<AdmanageContract.Model> modelProvider,
      Provider<AdmanageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The handler is set only after construction, so the constructor cannot rely on mErrorHandler.
    AdmanagePresenter instance = new AdmanagePresenter(modelProvider.get(), rootViewProvider.get());
    AdmanagePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static AdmanagePresenter_Factory create(
      Provider<AdmanageContract.Model> modelProvider,
      Provider<AdmanageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AdmanagePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Skips field injection, so the returned presenter's mErrorHandler stays null until it is
   * injected separately.
   */
  public static AdmanagePresenter newAdmanagePresenter(AdmanageContract.Model model,
      AdmanageContract.View rootView) {
    return new AdmanagePresenter(model, rootView);
  }
}
