/*
 * Builds BindVerifyCodePresenter for dependency injection. get() pulls a model and a view from
 * their providers and calls the constructor, then sets mErrorHandler through
 * BindVerifyCodePresenter_MembersInjector. Each get() call returns a new presenter and asks every
 * provider again.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.BindVerifyCodeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindVerifyCodePresenter_Factory implements Factory<BindVerifyCodePresenter> {
  private final Provider<BindVerifyCodeContract.Model> modelProvider;

  private final Provider<BindVerifyCodeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BindVerifyCodePresenter_Factory(
      Provider<BindVerifyCodeContract.Model> modelProvider,
      Provider<BindVerifyCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public BindVerifyCodePresenter get() {
    // Delegates to the static builder, so get() and direct static callers build presenters the
    // same way.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static BindVerifyCodePresenter provideInstance(
      Provider<BindVerifyCodeContract.Model> modelProvider,
      Provider<BindVerifyCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The constructor runs first and the field is set second, so the handler is not yet available
    // while the constructor runs.
    BindVerifyCodePresenter instance =
        new BindVerifyCodePresenter(modelProvider.get(), rootViewProvider.get());
    BindVerifyCodePresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched from them until get() is called.
   */
  public static BindVerifyCodePresenter_Factory create(
      Provider<BindVerifyCodeContract.Model> modelProvider,
      Provider<BindVerifyCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BindVerifyCodePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Skips field injection: the returned presenter has a null mErrorHandler until
   * injectMErrorHandler is called on it.
   */
  public static BindVerifyCodePresenter newBindVerifyCodePresenter(
      BindVerifyCodeContract.Model model, BindVerifyCodeContract.View rootView) {
    return new BindVerifyCodePresenter(model, rootView);
  }
}
