/*
 * Sets the injected RxErrorHandler field on an existing ContractEntrustPresenter. injectMembers
 * pulls a value from the stored provider each time it runs, while the static injectMErrorHandler
 * takes a handler the caller already has.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractEntrustPresenter_MembersInjector implements MembersInjector<ContractEntrustPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractEntrustPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ContractEntrustPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ContractEntrustPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ContractEntrustPresenter instance) {
    // Calls the provider on every injection, so injecting two presenters makes two get() calls
    // rather than sharing one remembered value.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ContractEntrustPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Assigns the field directly from this package, so the presenter's mErrorHandler must stay
    // non-private and in the same package.
    instance.mErrorHandler = mErrorHandler;
  }
}
