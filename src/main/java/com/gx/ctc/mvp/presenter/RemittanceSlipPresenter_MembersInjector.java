/*
 * Writes the RxErrorHandler into an already built RemittanceSlipPresenter through its
 * package-private field, which needs this class in the same package. The factory calls the static
 * injectMErrorHandler directly, and injectMembers takes a new value from the provider on every
 * call.
 */
package com.gx.ctc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RemittanceSlipPresenter_MembersInjector
    implements MembersInjector<RemittanceSlipPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public RemittanceSlipPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<RemittanceSlipPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new RemittanceSlipPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(RemittanceSlipPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      RemittanceSlipPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
