/*
 * Builds ContractIndexPresenter objects. The model and view from their providers go into the
 * constructor. The error handler and then the adapter are set as fields through the static methods
 * of ContractIndexPresenter_MembersInjector. newContractIndexPresenter only calls the constructor.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractIndexContract;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractIndexPresenter_Factory implements Factory<ContractIndexPresenter> {
  private final Provider<ContractIndexContract.Model> modelProvider;

  private final Provider<ContractIndexContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractIndexPresenter_Factory(Provider<ContractIndexContract.Model> modelProvider,
      Provider<ContractIndexContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public ContractIndexPresenter get() {
    // Each call builds a new presenter and calls get() on all four providers.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static ContractIndexPresenter provideInstance(
      Provider<ContractIndexContract.Model> modelProvider,
      Provider<ContractIndexContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    // The fields are set after the constructor returns, so mErrorHandler and mAdapter are null
    // inside the constructor.
    ContractIndexPresenter instance = new ContractIndexPresenter(modelProvider.get(), rootViewProvider.get());
    // Here the error handler is set before the adapter, which is the reverse of the history
    // factory; the two assignments do not depend on each other.
    ContractIndexPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ContractIndexPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static ContractIndexPresenter_Factory create(
      Provider<ContractIndexContract.Model> modelProvider,
      Provider<ContractIndexContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    // Only stores the providers. Their order here (model, view, error handler, adapter) is the
    // order the constructor parameters expect.
    return new ContractIndexPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Leaves mErrorHandler and mAdapter null, so the members injector must be applied before the
   * presenter loads anything.
   */
  public static ContractIndexPresenter newContractIndexPresenter(
      ContractIndexContract.Model model, ContractIndexContract.View rootView) {
    return new ContractIndexPresenter(model, rootView);
  }
}
