/*
 * Sets the two field-injected members of ContractHistoryEntrustPresenter, the
 * HistoryEntrustAdapter and the RxErrorHandler, on an instance that has already been constructed.
 * injectMembers takes both from the stored providers, and the static setters let a factory pass
 * values it already obtained.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractHistoryEntrustPresenter_MembersInjector implements MembersInjector<ContractHistoryEntrustPresenter> {
  private final Provider<HistoryEntrustAdapter> mAdapterProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractHistoryEntrustPresenter_MembersInjector(Provider<HistoryEntrustAdapter> mAdapterProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ContractHistoryEntrustPresenter> create(
      Provider<HistoryEntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Each call returns a new injector bound to the given providers; the injector holds no other
    // state.
    return new ContractHistoryEntrustPresenter_MembersInjector(mAdapterProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ContractHistoryEntrustPresenter instance) {
    // The adapter is set before the error handler, and each injection calls both providers once.
    injectMAdapter(instance, mAdapterProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMAdapter(ContractHistoryEntrustPresenter instance,
      HistoryEntrustAdapter mAdapter) {
    // Both setters write the presenter's fields directly, so those fields must stay non-private
    // and in this package.
    instance.mAdapter = mAdapter;
  }

  public static void injectMErrorHandler(ContractHistoryEntrustPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
