/*
 * Supplies ReceiveMoneyAccountPresenter objects for dependency injection. The factory holds
 * providers for the model, the view and the RxErrorHandler. Each get() goes through
 * provideInstance, which constructs the presenter and then sets its handler field through the
 * members injector. create builds a factory from the providers. newReceiveMoneyAccountPresenter
 * builds from a model and a view only, without the handler.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ReceiveMoneyAccountPresenter_Factory implements Factory<ReceiveMoneyAccountPresenter> {
  private final Provider<ReceiveMoneyAccountContract.Model> modelProvider;

  private final Provider<ReceiveMoneyAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ReceiveMoneyAccountPresenter_Factory(
      Provider<ReceiveMoneyAccountContract.Model> modelProvider,
      Provider<ReceiveMoneyAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ReceiveMoneyAccountPresenter get() {
    // The three held providers are passed on unchanged, so the static and instance paths build
    // presenters identically.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ReceiveMoneyAccountPresenter provideInstance(
      Provider<ReceiveMoneyAccountContract.Model> modelProvider,
      Provider<ReceiveMoneyAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The model and view are fetched from their providers at this point, once per presenter built.
    ReceiveMoneyAccountPresenter instance =
        new ReceiveMoneyAccountPresenter(modelProvider.get(), rootViewProvider.get());
    // The handler is assigned only after the constructor returns, so the presenter's constructor
    // cannot use mErrorHandler.
    ReceiveMoneyAccountPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ReceiveMoneyAccountPresenter_Factory create(
      Provider<ReceiveMoneyAccountContract.Model> modelProvider,
      Provider<ReceiveMoneyAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // This only stores the providers; nothing is fetched from them until get() is called.
    return new ReceiveMoneyAccountPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ReceiveMoneyAccountPresenter newReceiveMoneyAccountPresenter(
      ReceiveMoneyAccountContract.Model model, ReceiveMoneyAccountContract.View rootView) {
    // The result has model and view but a null mErrorHandler, because no field injection follows.
    return new ReceiveMoneyAccountPresenter(model, rootView);
  }
}
