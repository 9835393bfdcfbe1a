/*
 * Dagger members injector for ContractPagerPresenter. It sets only the mErrorHandler field, taking
 * the value from its provider or from a direct call to the static setter.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractPagerPresenter_MembersInjector
    implements MembersInjector<ContractPagerPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractPagerPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ContractPagerPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ContractPagerPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ContractPagerPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      ContractPagerPresenter instance, RxErrorHandler mErrorHandler) {
    // Writes the package-visible field directly, which is why this class lives in the presenter's
    // package.
    instance.mErrorHandler = mErrorHandler;
  }
}
