/*
 * Builds ContractCurrentEntrustPresenter objects for Dagger from four providers. Model and view go
 * to the constructor. The RxErrorHandler and ContractEnrustAdapter are then set on fields through
 * the static setters of ContractCurrentEntrustPresenter_MembersInjector. get() delegates to
 * provideInstance, and each call returns a new presenter built from fresh provider values.
 * newContractCurrentEntrustPresenter skips the field step and leaves both fields for the caller to
 * fill.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractCurrentEntrustPresenter_Factory implements Factory<ContractCurrentEntrustPresenter> {
  private final Provider<ContractCurrentEntrustContract.Model> modelProvider;

  private final Provider<ContractCurrentEntrustContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractCurrentEntrustPresenter_Factory(
      Provider<ContractCurrentEntrustContract.Model> modelProvider,
      Provider<ContractCurrentEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public ContractCurrentEntrustPresenter get() {
    // Passes the providers through so they are read only when a presenter is requested.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static ContractCurrentEntrustPresenter provideInstance(
      Provider<ContractCurrentEntrustContract.Model> modelProvider,
      Provider<ContractCurrentEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    // Fields are set only after the constructor returns, so this path has set neither the adapter
    // nor the handler during construction.
    ContractCurrentEntrustPresenter instance = new ContractCurrentEntrustPresenter(modelProvider.get(), rootViewProvider.get());
    ContractCurrentEntrustPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // The adapter has to be in place before getValidEntrustOrdersByUserId runs, because both its
    // logged-in and logged-out branches use mAdapter.
    ContractCurrentEntrustPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static ContractCurrentEntrustPresenter_Factory create(
      Provider<ContractCurrentEntrustContract.Model> modelProvider,
      Provider<ContractCurrentEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    // Only stores the four providers; nothing is built until get() is called.
    return new ContractCurrentEntrustPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static ContractCurrentEntrustPresenter newContractCurrentEntrustPresenter(
      ContractCurrentEntrustContract.Model model, ContractCurrentEntrustContract.View rootView) {
    // Leaves mErrorHandler and mAdapter unset; inject them, for example with
    // ContractCurrentEntrustPresenter_MembersInjector, before the presenter loads or cancels
    // orders.
    return new ContractCurrentEntrustPresenter(model, rootView);
  }
}
