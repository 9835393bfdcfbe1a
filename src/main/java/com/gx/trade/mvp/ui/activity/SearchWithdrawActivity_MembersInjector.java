/*
 * Dagger members injector for SearchWithdrawActivity. It sets the presenter through the base
 * activity injector, then the SearchWithdrawAdaper field, each from a provider passed in at
 * construction.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.SearchWithdrawPresenter;
import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWithdrawActivity_MembersInjector implements MembersInjector<SearchWithdrawActivity> {
  private final Provider<SearchWithdrawPresenter> mPresenterProvider;

  private final Provider<SearchWithdrawAdaper> mAdapterProvider;

  public SearchWithdrawActivity_MembersInjector(
      Provider<SearchWithdrawPresenter> mPresenterProvider,
      Provider<SearchWithdrawAdaper> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SearchWithdrawActivity> create(
      Provider<SearchWithdrawPresenter> mPresenterProvider,
      Provider<SearchWithdrawAdaper> mAdapterProvider) {
    return new SearchWithdrawActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SearchWithdrawActivity instance) {
    // The presenter is set before the adapter, and each provider's get() is called once per
    // injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(SearchWithdrawActivity instance,
      SearchWithdrawAdaper mAdapter) {
    // The field is written directly, so mAdapter must stay non-private and visible from this
    // package.
    instance.mAdapter = mAdapter;
  }
}
