/*
 * Fills a BankCardAddActivity's two injected fields from Providers received at construction or
 * through create. injectMembers first sets the presenter through the base class's
 * injectMPresenter, then sets the adapter through injectMAdapter. It takes one value from each
 * Provider per call. injectMAdapter is static, so a caller can also set the adapter directly
 * without a Provider.
 */
package com.gx.otc.mvp.ui.activity;

import com.gx.otc.mvp.presenter.BankCardAddPresenter;
import com.gx.otc.mvp.ui.adapter.BankListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardAddActivity_MembersInjector implements MembersInjector<BankCardAddActivity> {
  private final Provider<BankCardAddPresenter> mPresenterProvider;

  private final Provider<BankListAdapter> mAdapterProvider;

  public BankCardAddActivity_MembersInjector(Provider<BankCardAddPresenter> mPresenterProvider,
      Provider<BankListAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<BankCardAddActivity> create(
      Provider<BankCardAddPresenter> mPresenterProvider, Provider<BankListAdapter> mAdapterProvider) {
    return new BankCardAddActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
}

  @Override
  public void injectMembers(BankCardAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Works because mAdapter is package-visible in the activity, which sits in the same package as
   * this class.
   */
  public static void injectMAdapter(BankCardAddActivity instance, BankListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
