/*
 * Assigns the RxErrorHandler field on an existing ContractDetailPresenter. injectMembers takes the
 * value from the stored provider, while the static injectMErrorHandler takes a ready value and is
 * also used by ContractDetailPresenter_Factory.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractDetailPresenter_MembersInjector implements MembersInjector<ContractDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ContractDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ContractDetailPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ContractDetailPresenter instance) {
    // Reads the provider on each call, so re-injecting may swap in a different handler object.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ContractDetailPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Direct field write; mErrorHandler must remain accessible within this package.
    instance.mErrorHandler = mErrorHandler;
  }
}
