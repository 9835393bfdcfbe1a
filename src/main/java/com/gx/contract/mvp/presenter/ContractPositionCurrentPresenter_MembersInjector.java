/*
 * Dagger members injector for ContractPositionCurrentPresenter. It sets the error-handler and
 * adapter fields on a presenter that has already been built. injectMembers reads each provider
 * once per call. The public static setters are the same ones the factory calls after the
 * constructor, so both paths wire the fields identically.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractPositionCurrentPresenter_MembersInjector
    implements MembersInjector<ContractPositionCurrentPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractPositionAdapter> mAdapterProvider;

  public ContractPositionCurrentPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractPositionCurrentPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    return new ContractPositionCurrentPresenter_MembersInjector(
        mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractPositionCurrentPresenter instance) {
    // The order does not matter here, because each setter only assigns one field and touches
    // nothing else.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(
      ContractPositionCurrentPresenter instance, RxErrorHandler mErrorHandler) {
    // Writes the package-visible field directly, so this class must stay in the presenter's
    // package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(
      ContractPositionCurrentPresenter instance, ContractPositionAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
