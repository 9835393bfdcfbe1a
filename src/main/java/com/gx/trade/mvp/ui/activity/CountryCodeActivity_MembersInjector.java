/*
 * Dagger members injector that fills a CountryCodeActivity's presenter and adapter fields from two
 * providers given at construction. The presenter is set through the base activity's injector, and
 * the adapter is written straight into the activity's field.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.CountryCodePresenter;
import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodeActivity_MembersInjector implements MembersInjector<CountryCodeActivity> {
  private final Provider<CountryCodePresenter> mPresenterProvider;

  private final Provider<CountryCodeAdapter> mAdapterProvider;

  public CountryCodeActivity_MembersInjector(Provider<CountryCodePresenter> mPresenterProvider,
      Provider<CountryCodeAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CountryCodeActivity> create(
      Provider<CountryCodePresenter> mPresenterProvider,
      Provider<CountryCodeAdapter> mAdapterProvider) {
    return new CountryCodeActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CountryCodeActivity instance) {
    // The presenter is set before the adapter, and each provider's get() is called once per
    // injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * The field is assigned directly, so mAdapter must stay non-private and visible from this
   * package.
   */
  public static void injectMAdapter(CountryCodeActivity instance, CountryCodeAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
