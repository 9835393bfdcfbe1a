/*
 * Produces OtcTradePresenter objects from three providers: model, view and RxErrorHandler. get()
 * delegates to provideInstance, which constructs the presenter from the model and view and then
 * sets its handler field. create is the static way to build the factory itself.
 * newOtcTradePresenter covers callers that only need construction, leaving the handler field at
 * its default.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.OtcTradeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OtcTradePresenter_Factory implements Factory<OtcTradePresenter> {
  private final Provider<OtcTradeContract.Model> modelProvider;

  private final Provider<OtcTradeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public OtcTradePresenter_Factory(
      Provider<OtcTradeContract.Model> modelProvider,
      Provider<OtcTradeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public OtcTradePresenter get() {
    // Every call builds a new presenter, and the providers are queried again each time.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static OtcTradePresenter provideInstance(
      Provider<OtcTradeContract.Model> modelProvider,
      Provider<OtcTradeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    OtcTradePresenter instance = new OtcTradePresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection has to follow construction because it needs the instance. Calling the
    // injector's static method keeps a single assignment path for the field.
    OtcTradePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static OtcTradePresenter_Factory create(
      Provider<OtcTradeContract.Model> modelProvider,
      Provider<OtcTradeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new OtcTradePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static OtcTradePresenter newOtcTradePresenter(
      OtcTradeContract.Model model, OtcTradeContract.View rootView) {
    // No injector runs here, so mErrorHandler stays null on the returned presenter.
    return new OtcTradePresenter(model, rootView);
  }
}
