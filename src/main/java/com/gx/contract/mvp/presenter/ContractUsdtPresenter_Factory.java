/*
 * Creates ContractUsdtPresenter objects for Dagger. get reads the model and view providers for the
 * constructor, then the error handler and the ContractEnrustAdapter providers, whose values are
 * written through the static setters of ContractUsdtPresenter_MembersInjector. mAdapter is
 * therefore null during construction and set only afterwards. create wraps the providers in a
 * factory, and newContractUsdtPresenter builds a presenter with neither field set.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractUsdtContract;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractUsdtPresenter_Factory implements Factory<ContractUsdtPresenter> {
  private final Provider<ContractUsdtContract.Model> modelProvider;

  private final Provider<ContractUsdtContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Supplies the order-list adapter that the presenter fills with pages of entrust orders.
   */
  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractUsdtPresenter_Factory(Provider<ContractUsdtContract.Model> modelProvider,
      Provider<ContractUsdtContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public ContractUsdtPresenter get() {
    // Each call reads all four providers again; whether a new or a shared object results depends
    // on the providers supplied.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static ContractUsdtPresenter provideInstance(
      Provider<ContractUsdtContract.Model> modelProvider,
      Provider<ContractUsdtContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    // The constructor runs first because the setters need an existing instance; anything in the
    // constructor that touched mAdapter or mErrorHandler would find them null.
    ContractUsdtPresenter instance = new ContractUsdtPresenter(modelProvider.get(), rootViewProvider.get());
    ContractUsdtPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // The adapter is assigned last, after the error handler.
    ContractUsdtPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static ContractUsdtPresenter_Factory create(
      Provider<ContractUsdtContract.Model> modelProvider,
      Provider<ContractUsdtContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    return new ContractUsdtPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static ContractUsdtPresenter newContractUsdtPresenter(
      ContractUsdtContract.Model model, ContractUsdtContract.View rootView) {
    // Only the constructor runs here, so the caller has to set mErrorHandler and mAdapter before
    // the presenter loads orders.
    return new ContractUsdtPresenter(model, rootView);
  }
}
