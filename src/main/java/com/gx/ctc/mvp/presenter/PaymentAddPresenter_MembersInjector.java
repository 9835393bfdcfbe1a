/*
 * Sets the RxErrorHandler on an existing PaymentAddPresenter by writing its package-private field
 * directly, which needs this class to share the presenter's package. The factory also calls the
 * static injectMErrorHandler, while injectMembers reads a fresh value from the provider for each
 * instance.
 */
package com.gx.ctc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PaymentAddPresenter_MembersInjector
    implements MembersInjector<PaymentAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public PaymentAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<PaymentAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new PaymentAddPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(PaymentAddPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      PaymentAddPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
