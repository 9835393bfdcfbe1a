/*
 * Builds ContractPositionCurrentPresenter instances for Dagger. It calls the constructor with a
 * model and view from their providers, then uses the members injector's static setters to fill the
 * error-handler and adapter fields, in that order. The static create and provideInstance methods
 * let generated component code either build the factory or skip it and construct a presenter
 * directly. Every get() builds a new presenter and queries each provider once.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractPositionCurrentContract;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractPositionCurrentPresenter_Factory
    implements Factory<ContractPositionCurrentPresenter> {
  private final Provider<ContractPositionCurrentContract.Model> modelProvider;

  private final Provider<ContractPositionCurrentContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<ContractPositionAdapter> mAdapterProvider;

  public ContractPositionCurrentPresenter_Factory(
      Provider<ContractPositionCurrentContract.Model> modelProvider,
      Provider<ContractPositionCurrentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public ContractPositionCurrentPresenter get() {
    // All four providers are passed on, so get() and provideInstance produce identically wired
    // presenters.
    return provideInstance(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static ContractPositionCurrentPresenter provideInstance(
      Provider<ContractPositionCurrentContract.Model> modelProvider,
      Provider<ContractPositionCurrentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    // The fields are set only after the constructor returns, so the constructor must not use
    // mErrorHandler or mAdapter.
    ContractPositionCurrentPresenter instance =
        new ContractPositionCurrentPresenter(modelProvider.get(), rootViewProvider.get());
    ContractPositionCurrentPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    // The presenter fills this adapter during paging. It should be the same instance the view
    // displays, which depends on how the adapter provider is scoped.
    ContractPositionCurrentPresenter_MembersInjector.injectMAdapter(
        instance, mAdapterProvider.get());
    return instance;
  }

  public static ContractPositionCurrentPresenter_Factory create(
      Provider<ContractPositionCurrentContract.Model> modelProvider,
      Provider<ContractPositionCurrentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    return new ContractPositionCurrentPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Builds the presenter without its fields. mErrorHandler and mAdapter stay null until the
   * members injector runs.
   */
  public static ContractPositionCurrentPresenter newContractPositionCurrentPresenter(
      ContractPositionCurrentContract.Model model,
      ContractPositionCurrentContract.View rootView) {
    return new ContractPositionCurrentPresenter(model, rootView);
  }
}
