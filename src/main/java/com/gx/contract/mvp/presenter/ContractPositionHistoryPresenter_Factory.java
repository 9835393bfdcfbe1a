/*
 * Creates ContractPositionHistoryPresenter objects for Dagger from four providers. Each get call
 * reads all four providers in a fixed order: the model and view go into the constructor, and the
 * error handler and adapter are then assigned through the static setters of
 * ContractPositionHistoryPresenter_MembersInjector. Those two fields are therefore only set after
 * the constructor has returned. create wraps a set of providers in a factory, and
 * newContractPositionHistoryPresenter builds a presenter that skips the field step.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractPositionHistoryContract;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractPositionHistoryPresenter_Factory implements Factory<ContractPositionHistoryPresenter> {
  /**
   * Supplies the model, which is passed as the presenter's first constructor argument.
   */
  private final Provider<ContractPositionHistoryContract.Model> modelProvider;

  private final Provider<ContractPositionHistoryContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Supplies the list adapter, which is assigned to the presenter's mAdapter field after
   * construction rather than passed to the constructor.
   */
  private final Provider<ContractPositionAdapter> mAdapterProvider;

  public ContractPositionHistoryPresenter_Factory(
      Provider<ContractPositionHistoryContract.Model> modelProvider,
      Provider<ContractPositionHistoryContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<ContractPositionAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public ContractPositionHistoryPresenter get() {
    // Delegates to the static provideInstance, so every call asks each provider again; whether the
    // result is a fresh or a shared object depends only on the providers supplied.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static ContractPositionHistoryPresenter provideInstance(
      Provider<ContractPositionHistoryContract.Model> modelProvider,
      Provider<ContractPositionHistoryContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<ContractPositionAdapter> mAdapterProvider) {
    // The presenter has to exist before its fields can be written, so constructor injection comes
    // first.
    ContractPositionHistoryPresenter instance = new ContractPositionHistoryPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are assigned only after construction, so mErrorHandler and mAdapter are still null
    // while the constructor runs.
    ContractPositionHistoryPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ContractPositionHistoryPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static ContractPositionHistoryPresenter_Factory create(
      Provider<ContractPositionHistoryContract.Model> modelProvider,
      Provider<ContractPositionHistoryContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<ContractPositionAdapter> mAdapterProvider) {
    return new ContractPositionHistoryPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Only the constructor runs here, so mErrorHandler and mAdapter stay null until something
   * assigns them.
   */
  public static ContractPositionHistoryPresenter newContractPositionHistoryPresenter(
      ContractPositionHistoryContract.Model model, ContractPositionHistoryContract.View rootView) {
    return new ContractPositionHistoryPresenter(model, rootView);
  }
}
