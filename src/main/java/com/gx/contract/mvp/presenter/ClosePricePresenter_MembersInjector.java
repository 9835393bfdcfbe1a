/*
 * Sets the error handler field on an existing ClosePricePresenter. It reads the value from a
 * stored provider in injectMembers, or takes it directly in the static injectMErrorHandler, which
 * ClosePricePresenter_Factory also uses.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ClosePricePresenter_MembersInjector implements MembersInjector<ClosePricePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ClosePricePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ClosePricePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ClosePricePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ClosePricePresenter instance) {
    // Reads the provider once per call, so repeated injection can replace the handler with a
    // different object.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ClosePricePresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain field write; it needs mErrorHandler to stay accessible from this package.
    instance.mErrorHandler = mErrorHandler;
  }
}
