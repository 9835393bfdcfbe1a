/*
 * Fills mErrorHandler and mAdapter on an existing ContractUsdtPresenter. injectMembers reads the
 * two providers and writes the values through the static setters, which the factory also calls
 * right after construction. The setters write package-visible fields directly, so this class has
 * to stay in the presenter's package.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractUsdtPresenter_MembersInjector implements MembersInjector<ContractUsdtPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractUsdtPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractUsdtPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    return new ContractUsdtPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractUsdtPresenter instance) {
    // Providers are read on each call, so a repeated injection replaces both the handler and the
    // adapter the presenter holds.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(ContractUsdtPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(ContractUsdtPresenter instance,
      ContractEnrustAdapter mAdapter) {
    // Plain assignment with no check; a null adapter would be stored as it is.
    instance.mAdapter = mAdapter;
  }
}
