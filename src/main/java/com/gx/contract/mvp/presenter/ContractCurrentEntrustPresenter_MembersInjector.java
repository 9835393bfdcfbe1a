/*
 * Fills the two field-injected members of an existing ContractCurrentEntrustPresenter: the
 * RxErrorHandler and the ContractEnrustAdapter used for the order list. injectMembers takes both
 * values from the stored providers. The static setters take ready values and are what
 * ContractCurrentEntrustPresenter_Factory calls after construction, so the two paths assign the
 * same fields in the same order.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractCurrentEntrustPresenter_MembersInjector implements MembersInjector<ContractCurrentEntrustPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractCurrentEntrustPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractCurrentEntrustPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    return new ContractCurrentEntrustPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractCurrentEntrustPresenter instance) {
    // The handler is assigned before the adapter. Neither setter depends on the other, and each
    // provider is read once per call.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(ContractCurrentEntrustPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(ContractCurrentEntrustPresenter instance,
      ContractEnrustAdapter mAdapter) {
    // Overwrites any adapter already on the presenter; later list updates go to whichever adapter
    // was set last.
    instance.mAdapter = mAdapter;
  }
}
