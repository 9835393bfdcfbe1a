/*
 * Builds CtcByAndSellPresenter objects for dependency injection from five providers. Each get()
 * passes the model and view to the constructor, then writes the error handler, adapter and Gson
 * into the presenter through CtcByAndSellPresenter_MembersInjector. The presenter's getAdvList
 * uses the adapter and error handler, so a presenter built only through newCtcByAndSellPresenter
 * lacks them until they are injected.
 */
package com.gx.ctc.mvp.presenter;

import com.google.gson.Gson;
import com.gx.ctc.mvp.contract.CtcByAndSellContract;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CtcByAndSellPresenter_Factory implements Factory<CtcByAndSellPresenter> {
  private final Provider<CtcByAndSellContract.Model> modelProvider;

  private final Provider<CtcByAndSellContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CtcTradeAdapter> mAdapterProvider;

  private final Provider<Gson> mGsonProvider;

  public CtcByAndSellPresenter_Factory(Provider<CtcByAndSellContract.Model> modelProvider,
      Provider<CtcByAndSellContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<CtcTradeAdapter> mAdapterProvider,
      Provider<Gson> mGsonProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public CtcByAndSellPresenter get() {
    // Every provider is queried on each call, so the providers' scoping controls whether instances
    // are shared.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider, mGsonProvider);
  }

  public static CtcByAndSellPresenter provideInstance(
      Provider<CtcByAndSellContract.Model> modelProvider,
      Provider<CtcByAndSellContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<CtcTradeAdapter> mAdapterProvider,
      Provider<Gson> mGsonProvider) {
    // The constructor runs first, because the field setters below need an instance to write into.
    CtcByAndSellPresenter instance = new CtcByAndSellPresenter(modelProvider.get(), rootViewProvider.get());
    CtcByAndSellPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CtcByAndSellPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    // Gson is injected last. The field writes do not depend on one another, so their order has no
    // effect.
    CtcByAndSellPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  public static CtcByAndSellPresenter_Factory create(
      Provider<CtcByAndSellContract.Model> modelProvider,
      Provider<CtcByAndSellContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<CtcTradeAdapter> mAdapterProvider,
      Provider<Gson> mGsonProvider) {
    return new CtcByAndSellPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider, mGsonProvider);
  }

  // This only constructs the presenter. mErrorHandler, mAdapter and mGson stay null here.
  public static CtcByAndSellPresenter newCtcByAndSellPresenter(CtcByAndSellContract.Model model,
      CtcByAndSellContract.View rootView) {
    return new CtcByAndSellPresenter(model, rootView);
  }
}
