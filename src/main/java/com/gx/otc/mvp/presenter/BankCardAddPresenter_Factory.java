/*
 * Dagger Factory for BankCardAddPresenter. get calls provideInstance, which constructs a new
 * presenter from the model and view providers on every call. It then sets mErrorHandler through
 * BankCardAddPresenter_MembersInjector before returning the instance. The static create and
 * newBankCardAddPresenter offer, respectively, a factory over three providers and a bare
 * construction without field injection.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.BankCardAddContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BankCardAddPresenter_Factory implements Factory<BankCardAddPresenter> {
  private final Provider<BankCardAddContract.Model> modelProvider;

  private final Provider<BankCardAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BankCardAddPresenter_Factory(
      Provider<BankCardAddContract.Model> modelProvider,
      Provider<BankCardAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public BankCardAddPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static BankCardAddPresenter provideInstance(
      Provider<BankCardAddContract.Model> modelProvider,
      Provider<BankCardAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The presenter must exist before its field can be assigned, so constructor injection precedes
    // member injection. Each provider's get runs once per instance.
    BankCardAddPresenter instance =
        new BankCardAddPresenter(modelProvider.get(), rootViewProvider.get());
    BankCardAddPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static BankCardAddPresenter_Factory create(
      Provider<BankCardAddContract.Model> modelProvider,
      Provider<BankCardAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BankCardAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Only the constructor runs here, so mErrorHandler is null on the returned presenter unless it
   * is injected afterwards.
   */
  public static BankCardAddPresenter newBankCardAddPresenter(BankCardAddContract.Model model, BankCardAddContract.View rootView) {
    return new BankCardAddPresenter(model, rootView);
  }
}
