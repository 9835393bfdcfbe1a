/*
 * Builds TradeHistoryEntrustPresenter objects for dependency injection. get passes the stored
 * providers to provideInstance, which constructs the presenter from a model and a view, then sets
 * its error handler and adapter fields through TradeHistoryEntrustPresenter_MembersInjector. The
 * fields are set after construction and before the presenter is returned, so it can page history
 * and handle errors. create wraps four providers, and newTradeHistoryEntrustPresenter builds the
 * presenter without setting its fields.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.TradeHistoryEntrustContract;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TradeHistoryEntrustPresenter_Factory implements Factory<TradeHistoryEntrustPresenter> {
  private final Provider<TradeHistoryEntrustContract.Model> modelProvider;
  private final Provider<TradeHistoryEntrustContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  /**
   * Supplies the adapter that history pages are set into or appended to.
   */
  private final Provider<EntrustAdapter> mAdapterProvider;

  public TradeHistoryEntrustPresenter_Factory(
      Provider<TradeHistoryEntrustContract.Model> modelProvider,
      Provider<TradeHistoryEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public TradeHistoryEntrustPresenter get() {
    // Each call yields a new presenter, with its own pageIndex starting at 1, and calls get on
    // every provider.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static TradeHistoryEntrustPresenter provideInstance(
      Provider<TradeHistoryEntrustContract.Model> modelProvider,
      Provider<TradeHistoryEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    // Constructor first, so the injector has an instance to write into.
    TradeHistoryEntrustPresenter instance =
      new TradeHistoryEntrustPresenter(modelProvider.get(), rootViewProvider.get());
    TradeHistoryEntrustPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // Adapter is set after the error handler, matching the order used by injectMembers.
    TradeHistoryEntrustPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static TradeHistoryEntrustPresenter_Factory create(
      Provider<TradeHistoryEntrustContract.Model> modelProvider,
      Provider<TradeHistoryEntrustContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    // Stores providers only; nothing is fetched until get.
    return new TradeHistoryEntrustPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Leaves mErrorHandler and mAdapter unset by injection; the caller must set them before any
   * history request.
   */
  public static TradeHistoryEntrustPresenter newTradeHistoryEntrustPresenter(
      TradeHistoryEntrustContract.Model model, TradeHistoryEntrustContract.View rootView) {
    return new TradeHistoryEntrustPresenter(model, rootView);
  }
}
