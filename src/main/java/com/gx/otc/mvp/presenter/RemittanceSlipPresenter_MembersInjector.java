/*
 * Sets the mErrorHandler field of a RemittanceSlipPresenter from a Provider of RxErrorHandler. The
 * Provider is stored once at construction, and create wraps that constructor. injectMembers takes
 * one handler from it per call and passes it to the static injectMErrorHandler, which can also be
 * called directly with a ready handler.
 */
package com.gx.otc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RemittanceSlipPresenter_MembersInjector implements MembersInjector<RemittanceSlipPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public RemittanceSlipPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<RemittanceSlipPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new RemittanceSlipPresenter_MembersInjector(mErrorHandlerProvider);
}

  @Override
  public void injectMembers(RemittanceSlipPresenter instance) {
    // get() is called once for each injected instance, so whether presenters share one handler is
    // up to the Provider.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(RemittanceSlipPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
