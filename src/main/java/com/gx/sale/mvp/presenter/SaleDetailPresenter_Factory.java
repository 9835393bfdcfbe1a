/*
 * Builds SaleDetailPresenter for Dagger from three providers: the model and view go to the
 * constructor, then the RxErrorHandler is set on the field through
 * SaleDetailPresenter_MembersInjector. Each get() resolves all three providers and returns a new
 * presenter.
 */
package com.gx.sale.mvp.presenter;

import com.gx.sale.mvp.contract.SaleDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SaleDetailPresenter_Factory implements Factory<SaleDetailPresenter> {
  private final Provider<SaleDetailContract.Model> modelProvider;

  private final Provider<SaleDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Providers are only stored here, so nothing is resolved until get() runs.
   */
  public SaleDetailPresenter_Factory(
      Provider<SaleDetailContract.Model> modelProvider,
      Provider<SaleDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public SaleDetailPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static SaleDetailPresenter provideInstance(
      Provider<SaleDetailContract.Model> modelProvider,
      Provider<SaleDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Field injection must follow construction, since mErrorHandler can only be assigned on an
    // existing instance.
    SaleDetailPresenter instance =
        new SaleDetailPresenter(modelProvider.get(), rootViewProvider.get());
    SaleDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static SaleDetailPresenter_Factory create(
      Provider<SaleDetailContract.Model> modelProvider,
      Provider<SaleDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SaleDetailPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Constructs without field injection, leaving mErrorHandler null until a caller sets it, e.g.
   * through SaleDetailPresenter_MembersInjector.injectMErrorHandler.
   */
  public static SaleDetailPresenter newSaleDetailPresenter(
      SaleDetailContract.Model model, SaleDetailContract.View rootView) {
    return new SaleDetailPresenter(model, rootView);
  }
}
