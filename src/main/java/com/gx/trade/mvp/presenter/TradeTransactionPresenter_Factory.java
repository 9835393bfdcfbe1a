/*
 * Builds TradeTransactionPresenter instances for Dagger from one Provider per dependency. It
 * constructs the presenter with the model and view, then sets the adapter and error-handler fields
 * through TradeTransactionPresenter_MembersInjector. get() and the static provideInstance share
 * that path, and create wraps the four providers in a new factory.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.TradeTransactionContract;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TradeTransactionPresenter_Factory implements Factory<TradeTransactionPresenter> {
  private final Provider<TradeTransactionContract.Model> modelProvider;
  private final Provider<TradeTransactionContract.View> rootViewProvider;
  private final Provider<EntrustAdapter> mAdapterProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public TradeTransactionPresenter_Factory(
      Provider<TradeTransactionContract.Model> modelProvider,
      Provider<TradeTransactionContract.View> rootViewProvider,
      Provider<EntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public TradeTransactionPresenter get() {
    // Each call asks every provider again, so whether instances are shared across calls depends on
    // how those providers are scoped.
    return provideInstance(modelProvider, rootViewProvider, mAdapterProvider, mErrorHandlerProvider);
  }

  public static TradeTransactionPresenter provideInstance(
      Provider<TradeTransactionContract.Model> modelProvider,
      Provider<TradeTransactionContract.View> rootViewProvider,
      Provider<EntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Field values are written only after the constructor returns, so nothing the constructor runs
    // can rely on mAdapter or mErrorHandler.
    TradeTransactionPresenter instance =
        new TradeTransactionPresenter(modelProvider.get(), rootViewProvider.get());
    TradeTransactionPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    TradeTransactionPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static TradeTransactionPresenter_Factory create(
      Provider<TradeTransactionContract.Model> modelProvider,
      Provider<TradeTransactionContract.View> rootViewProvider,
      Provider<EntrustAdapter> mAdapterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new TradeTransactionPresenter_Factory(modelProvider, rootViewProvider, mAdapterProvider, mErrorHandlerProvider);
  }

  /**
   * Builds the presenter without field injection, leaving mAdapter and mErrorHandler null until
   * something injects them.
   */
  public static TradeTransactionPresenter newTradeTransactionPresenter(
      TradeTransactionContract.Model model, TradeTransactionContract.View rootView) {
    return new TradeTransactionPresenter(model, rootView);
  }
}
