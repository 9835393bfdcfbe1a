/*
 * Fills a GxSaleListActivity's injected fields from two providers: the presenter through
 * BaseActivity's shared injector helper and the adapter through its own static injectMAdapter.
 * injectMembers sets the presenter first and the adapter second, taking a value from each provider
 * on every call, while create only wraps the providers.
 */
package com.gx.sale.mvp.ui.activity;

import com.gx.sale.mvp.presenter.GxSaleListPresenter;
import com.gx.sale.mvp.ui.adapter.GxSaleListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GxSaleListActivity_MembersInjector implements MembersInjector<GxSaleListActivity> {
  private final Provider<GxSaleListPresenter> mPresenterProvider;

  private final Provider<GxSaleListAdapter> mAdapterProvider;

  public GxSaleListActivity_MembersInjector(
      Provider<GxSaleListPresenter> mPresenterProvider,
      Provider<GxSaleListAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<GxSaleListActivity> create(
      Provider<GxSaleListPresenter> mPresenterProvider,
      Provider<GxSaleListAdapter> mAdapterProvider) {
    return new GxSaleListActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(GxSaleListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(GxSaleListActivity instance, GxSaleListAdapter mAdapter) {
    // Assigns the field directly, so mAdapter must not be private for this class to reach it.
    instance.mAdapter = mAdapter;
  }
}
