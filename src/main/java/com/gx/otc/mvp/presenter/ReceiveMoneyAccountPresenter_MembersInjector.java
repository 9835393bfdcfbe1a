/*
 * Assigns the RxErrorHandler field of a ReceiveMoneyAccountPresenter. The instance method draws
 * the value from the provider it was created with, and the static method accepts the value
 * directly, which is how the factory calls it.
 */
package com.gx.otc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReceiveMoneyAccountPresenter_MembersInjector
    implements MembersInjector<ReceiveMoneyAccountPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ReceiveMoneyAccountPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ReceiveMoneyAccountPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ReceiveMoneyAccountPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyAccountPresenter instance) {
    // A new value is requested from the provider for each presenter passed in.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      ReceiveMoneyAccountPresenter instance, RxErrorHandler mErrorHandler) {
    // This writes a package-private field directly, which requires sharing the presenter's
    // package.
    instance.mErrorHandler = mErrorHandler;
  }
}
