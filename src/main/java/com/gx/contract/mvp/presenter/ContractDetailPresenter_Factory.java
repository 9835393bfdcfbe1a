/*
 * Builds ContractDetailPresenter objects for Dagger. The factory holds providers for the model,
 * view and RxErrorHandler, and get() forwards them to the static provideInstance. That method
 * constructs the presenter with model and view, then assigns mErrorHandler through
 * ContractDetailPresenter_MembersInjector. Each call produces a new presenter from fresh provider
 * values.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractDetailPresenter_Factory implements Factory<ContractDetailPresenter> {
  private final Provider<ContractDetailContract.Model> modelProvider;

  private final Provider<ContractDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractDetailPresenter_Factory(Provider<ContractDetailContract.Model> modelProvider,
      Provider<ContractDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ContractDetailPresenter get() {
    // Forwards the providers rather than their values, so they are read only when a presenter is
    // requested.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ContractDetailPresenter provideInstance(
      Provider<ContractDetailContract.Model> modelProvider,
      Provider<ContractDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The handler is injected after construction, so this path has not set it while the
    // ContractDetailPresenter constructor runs.
    ContractDetailPresenter instance = new ContractDetailPresenter(modelProvider.get(), rootViewProvider.get());
    ContractDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ContractDetailPresenter_Factory create(
      Provider<ContractDetailContract.Model> modelProvider,
      Provider<ContractDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Only wraps the providers; no presenter is created here.
    return new ContractDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ContractDetailPresenter newContractDetailPresenter(
      ContractDetailContract.Model model, ContractDetailContract.View rootView) {
    // Builds the presenter without its error handler; the caller must set mErrorHandler, for
    // example with ContractDetailPresenter_MembersInjector, before handClose, whose subscriber is
    // built with that field.
    return new ContractDetailPresenter(model, rootView);
  }
}
