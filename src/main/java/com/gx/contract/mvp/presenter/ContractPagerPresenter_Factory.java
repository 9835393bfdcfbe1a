package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ContractPagerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds ContractPagerPresenter instances for Dagger. It calls the constructor with a model and
 * view from their providers, then sets the error handler field through the members injector's
 * static setter. Each get() builds a new presenter; sharing one instance is left to the scope of
 * the component.
 */
public final class ContractPagerPresenter_Factory implements Factory<ContractPagerPresenter> {
  private final Provider<ContractPagerContract.Model> modelProvider;

  private final Provider<ContractPagerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ContractPagerPresenter_Factory(
      Provider<ContractPagerContract.Model> modelProvider,
      Provider<ContractPagerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ContractPagerPresenter get() {
    // Every call creates a new presenter and queries all three providers again.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ContractPagerPresenter provideInstance(
      Provider<ContractPagerContract.Model> modelProvider,
      Provider<ContractPagerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The constructor runs first, so mErrorHandler is still null inside it and only becomes usable
    // after the next statement.
    ContractPagerPresenter instance =
        new ContractPagerPresenter(modelProvider.get(), rootViewProvider.get());
    ContractPagerPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ContractPagerPresenter_Factory create(
      Provider<ContractPagerContract.Model> modelProvider,
      Provider<ContractPagerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ContractPagerPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Runs only the constructor. The caller must inject mErrorHandler afterwards, or the presenter's
   * subscribers will receive a null handler.
   */
  public static ContractPagerPresenter newContractPagerPresenter(
      ContractPagerContract.Model model, ContractPagerContract.View rootView) {
    return new ContractPagerPresenter(model, rootView);
  }
}
