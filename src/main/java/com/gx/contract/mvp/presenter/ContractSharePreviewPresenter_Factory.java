/*
 * Creates ContractSharePreviewPresenter objects for Dagger from three providers. get passes the
 * resolved model and view to the constructor and then sets mErrorHandler through the static setter
 * of ContractSharePreviewPresenter_MembersInjector, so the handler is only present once
 * construction has returned. create wraps the providers in a factory, and
 * newContractSharePreviewPresenter builds a presenter without that field step.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractSharePreviewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContractSharePreviewPresenter_Factory implements Factory<ContractSharePreviewPresenter> {
  private final Provider<ContractSharePreviewContract.Model> modelProvider;

  private final Provider<ContractSharePreviewContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractSharePreviewPresenter_Factory(
      Provider<ContractSharePreviewContract.Model> modelProvider,
      Provider<ContractSharePreviewContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ContractSharePreviewPresenter get() {
    // All three providers are read again on each call.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ContractSharePreviewPresenter provideInstance(
      Provider<ContractSharePreviewContract.Model> modelProvider,
      Provider<ContractSharePreviewContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Construction must come before field assignment, because the setter needs an existing
    // instance to write into.
    ContractSharePreviewPresenter instance = new ContractSharePreviewPresenter(modelProvider.get(), rootViewProvider.get());
    ContractSharePreviewPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ContractSharePreviewPresenter_Factory create(
      Provider<ContractSharePreviewContract.Model> modelProvider,
      Provider<ContractSharePreviewContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ContractSharePreviewPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ContractSharePreviewPresenter newContractSharePreviewPresenter(
      ContractSharePreviewContract.Model model, ContractSharePreviewContract.View rootView) {
    // mErrorHandler stays null on a presenter built here until it is assigned separately.
    return new ContractSharePreviewPresenter(model, rootView);
  }
}
