/*
 * Fills the two injected fields of an existing SearchWithdrawPresenter. injectMembers takes the
 * error handler and then the adapter from its providers and writes them through the static
 * setters, which the presenter factory also calls directly. The setters assign the presenter's
 * package-private fields, so this class has to stay in the presenter's package.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchWithdrawPresenter_MembersInjector implements MembersInjector<SearchWithdrawPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<SearchWithdrawAdaper> mAdapterProvider;

  public SearchWithdrawPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SearchWithdrawAdaper> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SearchWithdrawPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<SearchWithdrawAdaper> mAdapterProvider) {
    return new SearchWithdrawPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SearchWithdrawPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(SearchWithdrawPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment that overwrites any earlier value, with no check on the argument.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(SearchWithdrawPresenter instance,
      SearchWithdrawAdaper mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
