/*
 * Fills TradeHistoryEntrustPresenter's error handler and adapter fields. injectMembers takes one
 * value from each provider and passes it to the static setters, which the factory also calls right
 * after construction.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TradeHistoryEntrustPresenter_MembersInjector implements MembersInjector<TradeHistoryEntrustPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<EntrustAdapter> mAdapterProvider;

  public TradeHistoryEntrustPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<EntrustAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<TradeHistoryEntrustPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<EntrustAdapter> mAdapterProvider) {
    return new TradeHistoryEntrustPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(TradeHistoryEntrustPresenter instance) {
    // Each call asks both providers again: the error handler first, then the adapter.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(TradeHistoryEntrustPresenter instance, RxErrorHandler mErrorHandler) {
    // Direct field write, so mErrorHandler must stay non-private and the presenter must stay in
    // this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(TradeHistoryEntrustPresenter instance, EntrustAdapter mAdapter) {
    // Same direct write for mAdapter; the presenter replaces or appends history rows on it.
    instance.mAdapter = mAdapter;
  }
}
