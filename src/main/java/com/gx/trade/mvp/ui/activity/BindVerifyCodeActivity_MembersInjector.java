/*
 * Injects a BindVerifyCodeActivity by holding providers for its presenter and its country-list
 * adapter. injectMembers takes one instance from each, hands the presenter to the base activity's
 * injector and writes the adapter into the package-visible mAdapter field. create is a factory
 * over the same two providers.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.BindVerifyCodePresenter;
import com.gx.trade.mvp.ui.adapter.CountryListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindVerifyCodeActivity_MembersInjector implements MembersInjector<BindVerifyCodeActivity> {
  private final Provider<BindVerifyCodePresenter> mPresenterProvider;

  private final Provider<CountryListAdapter> mAdapterProvider;

  
  public BindVerifyCodeActivity_MembersInjector(Provider<BindVerifyCodePresenter> mPresenterProvider, Provider<CountryListAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<BindVerifyCodeActivity> create(Provider<BindVerifyCodePresenter> mPresenterProvider, Provider<CountryListAdapter> mAdapterProvider) {
    return new BindVerifyCodeActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(BindVerifyCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  
  /**
   * Writes the field directly, which works because mAdapter has no access modifier and this class
   * is in the same package.
   */
  public static void injectMAdapter(BindVerifyCodeActivity instance, CountryListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  
}
