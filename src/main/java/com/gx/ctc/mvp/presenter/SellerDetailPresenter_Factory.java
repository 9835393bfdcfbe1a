/*
 * Builds SellerDetailPresenter instances for Dagger. The model and view go through the
 * constructor. Then the error handler and adapter are written into fields through
 * SellerDetailPresenter_MembersInjector's static methods. Every get() call pulls values from all
 * four providers, so any reuse of instances depends on what those providers do.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.SellerDetailContract;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SellerDetailPresenter_Factory implements Factory<SellerDetailPresenter> {
  private final Provider<SellerDetailContract.Model> modelProvider;

  private final Provider<SellerDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CtcTradeAdapter> mAdapterProvider;

  public SellerDetailPresenter_Factory(
      Provider<SellerDetailContract.Model> modelProvider,
      Provider<SellerDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public SellerDetailPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static SellerDetailPresenter provideInstance(
      Provider<SellerDetailContract.Model> modelProvider,
      Provider<SellerDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    // Constructor arguments come first, then the field injection, so both fields are set before
    // any caller receives the instance.
    SellerDetailPresenter instance = new SellerDetailPresenter(modelProvider.get(), rootViewProvider.get());
    SellerDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SellerDetailPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; none of them is called until get() runs.
   */
  public static SellerDetailPresenter_Factory create(
      Provider<SellerDetailContract.Model> modelProvider,
      Provider<SellerDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    return new SellerDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Builds a presenter with no field injection, so mErrorHandler and mAdapter stay null until
   * something sets them.
   */
  public static SellerDetailPresenter newSellerDetailPresenter(SellerDetailContract.Model model,
      SellerDetailContract.View rootView) {
    return new SellerDetailPresenter(model, rootView);
  }
}
