/*
 * Builds ContractEntrustPresenter objects for Dagger. Providers for the model, view and
 * RxErrorHandler are stored, and get() hands them to the static provideInstance. That method
 * creates the presenter from model and view and then sets its error handler through
 * ContractEntrustPresenter_MembersInjector. Each get() produces a new presenter.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractEntrustContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractEntrustPresenter_Factory implements Factory<ContractEntrustPresenter> {
  private final Provider<ContractEntrustContract.Model> modelProvider;

  private final Provider<ContractEntrustContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractEntrustPresenter_Factory(Provider<ContractEntrustContract.Model> modelProvider,
      Provider<ContractEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ContractEntrustPresenter get() {
    // Delegates with the providers themselves, so they are read only when a presenter is
    // requested.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ContractEntrustPresenter provideInstance(
      Provider<ContractEntrustContract.Model> modelProvider,
      Provider<ContractEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Model and view are the only constructor inputs; mErrorHandler is assigned on the next line,
    // after construction.
    ContractEntrustPresenter instance = new ContractEntrustPresenter(modelProvider.get(), rootViewProvider.get());
    ContractEntrustPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ContractEntrustPresenter_Factory create(
      Provider<ContractEntrustContract.Model> modelProvider,
      Provider<ContractEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Only stores the three providers; building waits until get().
    return new ContractEntrustPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ContractEntrustPresenter newContractEntrustPresenter(
      ContractEntrustContract.Model model, ContractEntrustContract.View rootView) {
    // Returns a presenter without mErrorHandler set; the caller must inject it, for example with
    // ContractEntrustPresenter_MembersInjector.injectMErrorHandler.
    return new ContractEntrustPresenter(model, rootView);
  }
}
