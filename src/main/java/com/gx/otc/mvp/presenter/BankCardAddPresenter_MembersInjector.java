/*
 * Assigns the injected mErrorHandler on a BankCardAddPresenter. injectMembers obtains a handler
 * from the stored provider and passes it to the static injectMErrorHandler, which the factory also
 * calls directly during construction.
 */
package com.gx.otc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BankCardAddPresenter_MembersInjector implements MembersInjector<BankCardAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BankCardAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<BankCardAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BankCardAddPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(BankCardAddPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(BankCardAddPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Direct assignment to the package-private field, so this class must stay in the presenter's
    // package. A second call replaces the previous handler.
    instance.mErrorHandler = mErrorHandler;
  }
}
