/*
 * Writes the single field-injected member of VerifyCodeClosePresenter, its RxErrorHandler.
 * injectMembers pulls a value from the provider and hands it to the static setter, which
 * VerifyCodeClosePresenter_Factory also calls directly after construction.
 */
package com.gx.trade.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VerifyCodeClosePresenter_MembersInjector implements MembersInjector<VerifyCodeClosePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public VerifyCodeClosePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<VerifyCodeClosePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new VerifyCodeClosePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(VerifyCodeClosePresenter instance) {
    // A new value is taken from the provider on each injection.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(VerifyCodeClosePresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
