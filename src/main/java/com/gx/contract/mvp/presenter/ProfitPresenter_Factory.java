/*
 * Builds ProfitPresenter objects. provideInstance constructs one from the model and view
 * providers, then sets its error handler through ProfitPresenter_MembersInjector before returning
 * it. get() runs this on each call, create bundles the three providers, and newProfitPresenter
 * constructs without injection.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ProfitContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProfitPresenter_Factory implements Factory<ProfitPresenter> {
  private final Provider<ProfitContract.Model> modelProvider;

  private final Provider<ProfitContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ProfitPresenter_Factory(
      Provider<ProfitContract.Model> modelProvider,
      Provider<ProfitContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ProfitPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ProfitPresenter provideInstance(
      Provider<ProfitContract.Model> modelProvider,
      Provider<ProfitContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Order matters: the handler cannot be written until the instance exists, so the presenter has
    // no handler until this method returns.
    ProfitPresenter instance = new ProfitPresenter(modelProvider.get(), rootViewProvider.get());
    ProfitPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ProfitPresenter_Factory create(
      Provider<ProfitContract.Model> modelProvider,
      Provider<ProfitContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ProfitPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Callers of this method must inject mErrorHandler themselves.
   */
  public static ProfitPresenter newProfitPresenter(
      ProfitContract.Model model, ProfitContract.View rootView) {
    return new ProfitPresenter(model, rootView);
  }
}
