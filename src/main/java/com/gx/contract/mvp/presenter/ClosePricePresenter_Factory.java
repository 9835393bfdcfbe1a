/*
 * Builds ClosePricePresenter objects for Dagger. The factory keeps providers for the model, view
 * and RxErrorHandler, and get() delegates to the static provideInstance. That method constructs
 * the presenter from model and view, then sets mErrorHandler through
 * ClosePricePresenter_MembersInjector. Each get() produces a new instance from fresh provider
 * values.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ClosePriceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ClosePricePresenter_Factory implements Factory<ClosePricePresenter> {
  private final Provider<ClosePriceContract.Model> modelProvider;

  private final Provider<ClosePriceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ClosePricePresenter_Factory(Provider<ClosePriceContract.Model> modelProvider,
      Provider<ClosePriceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ClosePricePresenter get() {
    // Passes the stored providers through unchanged, so nothing is read from them before this
    // call.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ClosePricePresenter provideInstance(Provider<ClosePriceContract.Model> modelProvider,
      Provider<ClosePriceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The constructor receives only model and view; the handler is injected afterwards and is not
    // set by this path during construction.
    ClosePricePresenter instance = new ClosePricePresenter(modelProvider.get(), rootViewProvider.get());
    ClosePricePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ClosePricePresenter_Factory create(
      Provider<ClosePriceContract.Model> modelProvider,
      Provider<ClosePriceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Only wraps the three providers; no presenter exists until get() runs.
    return new ClosePricePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ClosePricePresenter newClosePricePresenter(ClosePriceContract.Model model,
      ClosePriceContract.View rootView) {
    // Leaves mErrorHandler unset, so the caller must assign it, for example with
    // ClosePricePresenter_MembersInjector.injectMErrorHandler, before making requests that depend
    // on it.
    return new ClosePricePresenter(model, rootView);
  }
}
