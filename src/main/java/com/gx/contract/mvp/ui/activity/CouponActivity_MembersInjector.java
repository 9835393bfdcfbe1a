/*
 * Dagger members injector for CouponActivity. injectMembers takes one presenter and one adapter
 * from the providers given at construction, hands the presenter to BaseActivity's injector, and
 * writes the adapter directly into the package-visible mAdapter field.
 */
package com.gx.contract.mvp.ui.activity;

import com.gx.contract.mvp.presenter.CouponActivityPresenter;
import com.gx.contract.mvp.ui.adapter.CouponAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
  private final Provider<CouponActivityPresenter> mPresenterProvider;

  private final Provider<CouponAdapter> mAdapterProvider;

  public CouponActivity_MembersInjector(Provider<CouponActivityPresenter> mPresenterProvider,
      Provider<CouponAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CouponActivity> create(
      Provider<CouponActivityPresenter> mPresenterProvider,
      Provider<CouponAdapter> mAdapterProvider) {
    return new CouponActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CouponActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The presenter goes first, through the base-class injector. Each call pulls values from the
    // providers again, so whether instances are shared depends on the providers' scope.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(CouponActivity instance, CouponAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
