/*
 * Builds TradeAllEntrustPresenter objects for dependency injection. get passes the four stored
 * providers to provideInstance, which constructs the presenter from a model and a view, then sets
 * its error handler and adapter fields through TradeAllEntrustPresenter_MembersInjector. Field
 * injection has to follow construction, and the presenter's methods use both fields, so they must
 * be set before it is used. create wraps the providers, and newTradeAllEntrustPresenter builds the
 * presenter without its fields.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.TradeAllEntrustContract;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TradeAllEntrustPresenter_Factory implements Factory<TradeAllEntrustPresenter> {
  private final Provider<TradeAllEntrustContract.Model> modelProvider;
  private final Provider<TradeAllEntrustContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  /**
   * Supplies the list adapter the presenter writes order data into.
   */
  private final Provider<EntrustAdapter> mAdapterProvider;

  public TradeAllEntrustPresenter_Factory(
      Provider<TradeAllEntrustContract.Model> modelProvider,
      Provider<TradeAllEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public TradeAllEntrustPresenter get() {
    // Each call yields a new presenter and calls get on every provider; the factory caches
    // nothing.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static TradeAllEntrustPresenter provideInstance(
      Provider<TradeAllEntrustContract.Model> modelProvider,
      Provider<TradeAllEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    // Constructor first, so the injector has an instance to write into.
    TradeAllEntrustPresenter instance =
        new TradeAllEntrustPresenter(modelProvider.get(), rootViewProvider.get());
    TradeAllEntrustPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // Adapter is set after the error handler, matching the order used by injectMembers.
    TradeAllEntrustPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static TradeAllEntrustPresenter_Factory create(
      Provider<TradeAllEntrustContract.Model> modelProvider,
      Provider<TradeAllEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    // Stores providers only; nothing is fetched until get.
    return new TradeAllEntrustPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Leaves mErrorHandler and mAdapter as the constructor left them; the caller must set them
   * before the presenter loads or cancels orders.
   */
  public static TradeAllEntrustPresenter newTradeAllEntrustPresenter(
      TradeAllEntrustContract.Model model, TradeAllEntrustContract.View rootView) {
    return new TradeAllEntrustPresenter(model, rootView);
  }
}
