/*
 * Builds BindGoogleVerifyCodePrePresenter for Dagger. The model and view come from their providers
 * and go to the constructor. The error handler is then set on the instance through the members
 * injector. get() delegates to the static provideInstance, which pulls new values from the
 * providers on every call. create wraps the three providers in a factory.
 * newBindGoogleVerifyCodePrePresenter runs only the constructor.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindGoogleVerifyCodePrePresenter_Factory implements Factory<BindGoogleVerifyCodePrePresenter> {
  private final Provider<BindGoogleVerifyCodePreContract.Model> modelProvider;

  private final Provider<BindGoogleVerifyCodePreContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BindGoogleVerifyCodePrePresenter_Factory(
      Provider<BindGoogleVerifyCodePreContract.Model> modelProvider,
      Provider<BindGoogleVerifyCodePreContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public BindGoogleVerifyCodePrePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static BindGoogleVerifyCodePrePresenter provideInstance(
      Provider<BindGoogleVerifyCodePreContract.Model> modelProvider,
      Provider<BindGoogleVerifyCodePreContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Construction comes before field injection because the injector writes into this very
    // instance; both request methods need the field set by the time they run.
    BindGoogleVerifyCodePrePresenter instance = new BindGoogleVerifyCodePrePresenter(modelProvider.get(), rootViewProvider.get());
    BindGoogleVerifyCodePrePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static BindGoogleVerifyCodePrePresenter_Factory create(
      Provider<BindGoogleVerifyCodePreContract.Model> modelProvider,
      Provider<BindGoogleVerifyCodePreContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BindGoogleVerifyCodePrePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * This skips field injection and leaves mErrorHandler null until the caller supplies it.
   */
  public static BindGoogleVerifyCodePrePresenter newBindGoogleVerifyCodePrePresenter(
      BindGoogleVerifyCodePreContract.Model model, BindGoogleVerifyCodePreContract.View rootView) {
    return new BindGoogleVerifyCodePrePresenter(model, rootView);
  }
}
