/*
 * Sets VerifyPresenter's mErrorHandler field from a provider. injectMembers fetches a handler and
 * delegates to the static injectMErrorHandler, which VerifyPresenter_Factory also calls directly
 * after constructing a presenter.
 */
package com.gx.verify.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

    public final class VerifyPresenter_MembersInjector implements MembersInjector<VerifyPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public VerifyPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<VerifyPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new VerifyPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(VerifyPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(VerifyPresenter instance, RxErrorHandler mErrorHandler) {
    // Direct field assignment requires mErrorHandler to be visible from this package; making it
    // private would break this line.
    instance.mErrorHandler = mErrorHandler;
  }
}
