/*
 * Injects the RxErrorHandler into an OtcTradePresenter. injectMembers pulls the value from the
 * held provider, and the static injectMErrorHandler takes an explicit value for use by the
 * factory.
 */
package com.gx.otc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OtcTradePresenter_MembersInjector implements MembersInjector<OtcTradePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public OtcTradePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<OtcTradePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new OtcTradePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(OtcTradePresenter instance) {
    // The provider is asked on each call, so injecting several presenters fetches the handler once
    // per presenter.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      OtcTradePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
