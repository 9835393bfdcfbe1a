/*
 * Fills the two injected fields, the error handler and the adapter, of a
 * ContractPositionHistoryPresenter that already exists. injectMembers reads both providers and
 * writes the values through the static setters, which the factory also calls directly after it
 * constructs a presenter. The setters write package-visible fields directly, so this class has to
 * stay in the presenter's package.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractPositionHistoryPresenter_MembersInjector implements MembersInjector<ContractPositionHistoryPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractPositionAdapter> mAdapterProvider;

  public ContractPositionHistoryPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<ContractPositionAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractPositionHistoryPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<ContractPositionAdapter> mAdapterProvider) {
    return new ContractPositionHistoryPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractPositionHistoryPresenter instance) {
    // Providers are read on every call, so injecting the same presenter twice replaces both fields
    // with whatever the providers return at that moment.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(ContractPositionHistoryPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment with no check, so passing null clears the field.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(ContractPositionHistoryPresenter instance,
      ContractPositionAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
