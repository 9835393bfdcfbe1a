/*
 * Creates SearchWithdrawPresenter instances for Dagger from providers for the model, the view, the
 * error handler and the adapter. get() delegates to provideInstance, which first calls the
 * constructor with the model and view. It then sets the error handler and adapter fields through
 * the members injector's static setters, so both fields are still null while the constructor runs.
 * create wraps the four providers in a factory, and newSearchWithdrawPresenter builds a presenter
 * with neither field set.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.SearchWithdrawContract;
import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchWithdrawPresenter_Factory implements Factory<SearchWithdrawPresenter> {
  private final Provider<SearchWithdrawContract.Model> modelProvider;

  private final Provider<SearchWithdrawContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<SearchWithdrawAdaper> mAdapterProvider;

  public SearchWithdrawPresenter_Factory(
      Provider<SearchWithdrawContract.Model> modelProvider,
      Provider<SearchWithdrawContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SearchWithdrawAdaper> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public SearchWithdrawPresenter get() {
    // Each call asks every provider for a value and builds a new presenter from them.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static SearchWithdrawPresenter provideInstance(
      Provider<SearchWithdrawContract.Model> modelProvider,
      Provider<SearchWithdrawContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SearchWithdrawAdaper> mAdapterProvider) {
    // The constructor must run first because the field setters below need an existing instance to
    // write into.
    SearchWithdrawPresenter instance = new SearchWithdrawPresenter(modelProvider.get(), rootViewProvider.get());
    SearchWithdrawPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SearchWithdrawPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static SearchWithdrawPresenter_Factory create(
      Provider<SearchWithdrawContract.Model> modelProvider,
      Provider<SearchWithdrawContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SearchWithdrawAdaper> mAdapterProvider) {
    return new SearchWithdrawPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Only the constructor runs here, so mErrorHandler and mAdapter stay unset until the caller
   * injects them. handlerTickerData dereferences mAdapter, so it must not run before then.
   */
  public static SearchWithdrawPresenter newSearchWithdrawPresenter(
      SearchWithdrawContract.Model model, SearchWithdrawContract.View rootView) {
    return new SearchWithdrawPresenter(model, rootView);
  }
}
