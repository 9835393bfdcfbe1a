/*
 * Builds VerifyCodeClosePresenter instances for Dagger. It first constructs the presenter with the
 * model and view from their providers, then sets the error handler through
 * VerifyCodeClosePresenter_MembersInjector. get() delegates to the static provideInstance, and
 * create wraps the three providers in a new factory.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.VerifyCodeCloseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VerifyCodeClosePresenter_Factory implements Factory<VerifyCodeClosePresenter> {
  private final Provider<VerifyCodeCloseContract.Model> modelProvider;
  private final Provider<VerifyCodeCloseContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public VerifyCodeClosePresenter_Factory(
      Provider<VerifyCodeCloseContract.Model> modelProvider,
      Provider<VerifyCodeCloseContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public VerifyCodeClosePresenter get() {
    // Every call draws fresh values from the providers, so sharing depends only on their scoping.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static VerifyCodeClosePresenter provideInstance(
      Provider<VerifyCodeCloseContract.Model> modelProvider,
      Provider<VerifyCodeCloseContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The handler is injected after construction, so the constructor cannot use mErrorHandler.
    VerifyCodeClosePresenter instance =
        new VerifyCodeClosePresenter(modelProvider.get(), rootViewProvider.get());
    VerifyCodeClosePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static VerifyCodeClosePresenter_Factory create(
      Provider<VerifyCodeCloseContract.Model> modelProvider,
      Provider<VerifyCodeCloseContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new VerifyCodeClosePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Leaves mErrorHandler null, and each subscriber would then receive null unless the handler is
   * injected separately.
   */
  public static VerifyCodeClosePresenter newVerifyCodeClosePresenter(
      VerifyCodeCloseContract.Model model, VerifyCodeCloseContract.View rootView) {
    return new VerifyCodeClosePresenter(model, rootView);
  }
}
