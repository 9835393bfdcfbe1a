/*
 * Sets the two field-injected members of TradeTransactionPresenter, the EntrustAdapter and the
 * RxErrorHandler. injectMembers takes one value from each provider and passes it to the static
 * setters, which the factory also calls directly. The setters write package-private fields, so
 * this class has to stay in the presenter's package.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TradeTransactionPresenter_MembersInjector implements MembersInjector<TradeTransactionPresenter> {
  private final Provider<EntrustAdapter> mAdapterProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public TradeTransactionPresenter_MembersInjector(
      Provider<EntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<TradeTransactionPresenter> create(
      Provider<EntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new TradeTransactionPresenter_MembersInjector(mAdapterProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(TradeTransactionPresenter instance) {
    // The two setters are independent, so the order of these calls does not matter.
    injectMAdapter(instance, mAdapterProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMAdapter(TradeTransactionPresenter instance, EntrustAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMErrorHandler(TradeTransactionPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
