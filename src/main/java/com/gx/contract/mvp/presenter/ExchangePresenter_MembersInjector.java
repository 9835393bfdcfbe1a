/*
 * Sets ExchangePresenter's error handler field from a provider, either through injectMembers or
 * through the static setter that the factory calls after construction.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ExchangePresenter_MembersInjector implements MembersInjector<ExchangePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ExchangePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ExchangePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ExchangePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ExchangePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ExchangePresenter instance, RxErrorHandler mErrorHandler) {
    // Writes the package-private field directly, which ties this class to the presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
