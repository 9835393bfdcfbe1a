/*
 * Fills the field-injected mErrorHandler on an existing AlipayWecatAddPresenter. injectMembers
 * pulls a handler from the provider and delegates to the static injectMErrorHandler, which the
 * factory also calls directly.
 */
package com.gx.otc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlipayWecatAddPresenter_MembersInjector implements MembersInjector<AlipayWecatAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AlipayWecatAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<AlipayWecatAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AlipayWecatAddPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(AlipayWecatAddPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      AlipayWecatAddPresenter instance, RxErrorHandler mErrorHandler) {
    // Writes the package-private field directly, which requires this class to share the
    // presenter's package. A repeated call overwrites the earlier handler.
    instance.mErrorHandler = mErrorHandler;
  }
}
