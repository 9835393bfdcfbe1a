/*
 * Sets the presenter's single injected field, mErrorHandler, either from the held provider via
 * injectMembers or directly through the static setter that the factory also uses.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractSharePreviewPresenter_MembersInjector implements MembersInjector<ContractSharePreviewPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractSharePreviewPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ContractSharePreviewPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ContractSharePreviewPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ContractSharePreviewPresenter instance) {
    // Reads the provider on every call and overwrites any handler already set.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ContractSharePreviewPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment with no check, so passing null clears the field.
    instance.mErrorHandler = mErrorHandler;
  }
}
