/*
 * Builds ContractHistoryEntrustPresenter objects. The model and view from their providers go into
 * the constructor. The adapter and error handler are then set as fields through the static methods
 * of ContractHistoryEntrustPresenter_MembersInjector. get() and provideInstance do the full build,
 * while newContractHistoryEntrustPresenter only calls the constructor.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;
import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractHistoryEntrustPresenter_Factory implements Factory<ContractHistoryEntrustPresenter> {
  private final Provider<ContractHistoryEntrustContract.Model> modelProvider;

  private final Provider<ContractHistoryEntrustContract.View> rootViewProvider;

  private final Provider<HistoryEntrustAdapter> mAdapterProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractHistoryEntrustPresenter_Factory(Provider<ContractHistoryEntrustContract.Model> modelProvider, Provider<ContractHistoryEntrustContract.View> rootViewProvider, Provider<HistoryEntrustAdapter> mAdapterProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ContractHistoryEntrustPresenter get() {
    // Each call builds a new presenter and calls get() on all four providers again. Whether they
    // return shared objects depends on those providers.
    return provideInstance(modelProvider, rootViewProvider, mAdapterProvider, mErrorHandlerProvider);
  }

  public static ContractHistoryEntrustPresenter provideInstance(
      Provider<ContractHistoryEntrustContract.Model> modelProvider,
      Provider<ContractHistoryEntrustContract.View> rootViewProvider,
      Provider<HistoryEntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Constructor injection happens first, so mAdapter and mErrorHandler are still null while the
    // constructor runs and must not be used there.
    ContractHistoryEntrustPresenter instance = new ContractHistoryEntrustPresenter(modelProvider.get(), rootViewProvider.get());
    // The adapter is set before the error handler, which matches the order in injectMembers of the
    // members injector.
    ContractHistoryEntrustPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    ContractHistoryEntrustPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ContractHistoryEntrustPresenter_Factory create(
      Provider<ContractHistoryEntrustContract.Model> modelProvider,
      Provider<ContractHistoryEntrustContract.View> rootViewProvider,
      Provider<HistoryEntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Only stores the providers; nothing is built until get() is called.
    return new ContractHistoryEntrustPresenter_Factory(modelProvider, rootViewProvider, mAdapterProvider, mErrorHandlerProvider);
  }

  /**
   * Leaves mAdapter and mErrorHandler null. A presenter made this way needs the members injector
   * applied before any loading method is called.
   */
  public static ContractHistoryEntrustPresenter newContractHistoryEntrustPresenter(
      ContractHistoryEntrustContract.Model model, ContractHistoryEntrustContract.View rootView) {
    return new ContractHistoryEntrustPresenter(model, rootView);
  }
}
