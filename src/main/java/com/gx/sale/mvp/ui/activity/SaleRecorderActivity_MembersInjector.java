/*
 * Supplies SaleRecorderActivity with its presenter and adapter. injectMembers takes one instance
 * from each provider, passing the presenter to the base activity helper and the adapter to
 * injectMAdapter, which writes the package-private field directly. injectMAdapter is static, so it
 * can also be called without an injector instance.
 */
package com.gx.sale.mvp.ui.activity;

import com.gx.sale.mvp.presenter.SaleRecorderPresenter;
import com.gx.sale.mvp.ui.adapter.GxSaleRecorderAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaleRecorderActivity_MembersInjector implements MembersInjector<SaleRecorderActivity> {
  private final Provider<SaleRecorderPresenter> mPresenterProvider;

  private final Provider<GxSaleRecorderAdapter> mAdapterProvider;

  public SaleRecorderActivity_MembersInjector(Provider<SaleRecorderPresenter> mPresenterProvider,
      Provider<GxSaleRecorderAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SaleRecorderActivity> create(
      Provider<SaleRecorderPresenter> mPresenterProvider,
      Provider<GxSaleRecorderAdapter> mAdapterProvider) {
    return new SaleRecorderActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SaleRecorderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(SaleRecorderActivity instance,
      GxSaleRecorderAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
