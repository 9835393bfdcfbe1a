/*
 * Builds GxSaleListPresenter for Dagger from three providers: the model and view go to the
 * constructor, then the RxErrorHandler is set on the field through
 * GxSaleListPresenter_MembersInjector. Each get() resolves all three providers and returns a new
 * presenter.
 */
package com.gx.sale.mvp.presenter;

import com.gx.sale.mvp.contract.GxSaleListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GxSaleListPresenter_Factory implements Factory<GxSaleListPresenter> {
  private final Provider<GxSaleListContract.Model> modelProvider;

  private final Provider<GxSaleListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Providers are only stored here, so nothing is resolved until get() runs.
   */
  public GxSaleListPresenter_Factory(
      Provider<GxSaleListContract.Model> modelProvider,
      Provider<GxSaleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public GxSaleListPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static GxSaleListPresenter provideInstance(
      Provider<GxSaleListContract.Model> modelProvider,
      Provider<GxSaleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Field injection must follow construction, since mErrorHandler can only be assigned on an
    // existing instance.
    GxSaleListPresenter instance =
        new GxSaleListPresenter(modelProvider.get(), rootViewProvider.get());
    GxSaleListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static GxSaleListPresenter_Factory create(
      Provider<GxSaleListContract.Model> modelProvider,
      Provider<GxSaleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new GxSaleListPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Constructs without field injection, leaving mErrorHandler null until a caller sets it, e.g.
   * through GxSaleListPresenter_MembersInjector.injectMErrorHandler.
   */
  public static GxSaleListPresenter newGxSaleListPresenter(
      GxSaleListContract.Model model, GxSaleListContract.View rootView) {
    return new GxSaleListPresenter(model, rootView);
  }
}
