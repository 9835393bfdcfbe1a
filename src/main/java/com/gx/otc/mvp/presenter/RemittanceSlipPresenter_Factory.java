/*
 * Creates RemittanceSlipPresenter objects from providers of the model, the view and the
 * RxErrorHandler. get() calls provideInstance, which constructs a presenter from the model and
 * view and then sets its handler field through the members injector. create builds the factory
 * from its providers. newRemittanceSlipPresenter constructs a presenter from a given model and
 * view without touching the handler.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.RemittanceSlipContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RemittanceSlipPresenter_Factory implements Factory<RemittanceSlipPresenter> {
  private final Provider<RemittanceSlipContract.Model> modelProvider;

  private final Provider<RemittanceSlipContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public RemittanceSlipPresenter_Factory(
      Provider<RemittanceSlipContract.Model> modelProvider,
      Provider<RemittanceSlipContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public RemittanceSlipPresenter get() {
    // Each call yields a separate presenter built from fresh provider lookups.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static RemittanceSlipPresenter provideInstance(
      Provider<RemittanceSlipContract.Model> modelProvider,
      Provider<RemittanceSlipContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The constructor receives only the model and view, which it passes to BasePresenter.
    RemittanceSlipPresenter instance =
        new RemittanceSlipPresenter(modelProvider.get(), rootViewProvider.get());
    // The handler is added after construction, so it is not yet set while the constructor runs.
    RemittanceSlipPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static RemittanceSlipPresenter_Factory create(
      Provider<RemittanceSlipContract.Model> modelProvider,
      Provider<RemittanceSlipContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The providers are only stored here and are not queried until get() runs.
    return new RemittanceSlipPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static RemittanceSlipPresenter newRemittanceSlipPresenter(
      RemittanceSlipContract.Model model, RemittanceSlipContract.View rootView) {
    // Because no injector is applied, the returned presenter's mErrorHandler is still null.
    return new RemittanceSlipPresenter(model, rootView);
  }
}
