/*
 * Dagger members injector that fills the error-handler and adapter fields of a
 * ContractIndexPresenter after it has been built. injectMembers takes one fresh value from each
 * provider and passes it to the static setters. The setters are public and static, so a factory
 * can also call them directly once it has run the constructor.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractIndexPresenter_MembersInjector implements MembersInjector<ContractIndexPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractIndexPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractIndexPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    return new ContractIndexPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractIndexPresenter instance) {
    // The handler is set before the adapter. Both providers are queried on every injectMembers
    // call, so a provider that is not scoped hands each presenter its own instance.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(
      ContractIndexPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(
      ContractIndexPresenter instance, ContractEnrustAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
