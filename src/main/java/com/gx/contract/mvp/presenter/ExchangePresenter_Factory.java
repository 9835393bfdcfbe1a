/*
 * Creates ExchangePresenter instances. Each get() takes a model and a view from their providers
 * for the constructor and then writes the error handler into the new presenter's field. create
 * builds the factory from three providers, and newExchangePresenter constructs without any field
 * injection.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ExchangeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ExchangePresenter_Factory implements Factory<ExchangePresenter> {
  private final Provider<ExchangeContract.Model> modelProvider;

  private final Provider<ExchangeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ExchangePresenter_Factory(
      Provider<ExchangeContract.Model> modelProvider,
      Provider<ExchangeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ExchangePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ExchangePresenter provideInstance(
      Provider<ExchangeContract.Model> modelProvider,
      Provider<ExchangeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Constructing before injecting is required because the handler is stored on the instance;
    // every call asks all three providers again.
    ExchangePresenter instance =
        new ExchangePresenter(modelProvider.get(), rootViewProvider.get());
    ExchangePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ExchangePresenter_Factory create(
      Provider<ExchangeContract.Model> modelProvider,
      Provider<ExchangeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ExchangePresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * The presenter returned here has a null mErrorHandler until it is injected, so its subscribers
   * would get a null handler if requests started first.
   */
  public static ExchangePresenter newExchangePresenter(
      ExchangeContract.Model model, ExchangeContract.View rootView) {
    return new ExchangePresenter(model, rootView);
  }
}
