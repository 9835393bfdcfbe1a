/*
 * Builds SaleRecorderPresenter instances for Dagger by passing the model and view to the
 * constructor and then assigning the RxErrorHandler through the members injector's static setter.
 * Each get() asks all three providers for values again, so whether anything is shared depends on
 * how those providers are scoped.
 */
package com.gx.sale.mvp.presenter;

import com.gx.sale.mvp.contract.SaleRecorderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SaleRecorderPresenter_Factory implements Factory<SaleRecorderPresenter> {
  private final Provider<SaleRecorderContract.Model> modelProvider;

  private final Provider<SaleRecorderContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public SaleRecorderPresenter_Factory(
      Provider<SaleRecorderContract.Model> modelProvider,
      Provider<SaleRecorderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public SaleRecorderPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static SaleRecorderPresenter provideInstance(
      Provider<SaleRecorderContract.Model> modelProvider,
      Provider<SaleRecorderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Construction must come first because the error handler is a field, not a constructor
    // argument; a presenter made by newSaleRecorderPresenter gets no handler, since that method
    // only constructs.
    SaleRecorderPresenter instance =
        new SaleRecorderPresenter(modelProvider.get(), rootViewProvider.get());
    SaleRecorderPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no provider is asked for a value until get() runs.
   */
  public static SaleRecorderPresenter_Factory create(
      Provider<SaleRecorderContract.Model> modelProvider,
      Provider<SaleRecorderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SaleRecorderPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static SaleRecorderPresenter newSaleRecorderPresenter(SaleRecorderContract.Model model,
      SaleRecorderContract.View rootView) {
    return new SaleRecorderPresenter(model, rootView);
  }
}
