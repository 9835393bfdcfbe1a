/*
 * Supplies SaleDetailActivity's dependencies: each injectMembers call takes one presenter from the
 * provider and stores it through the base activity's presenter injection helper. No other field of
 * the activity is set.
 */
package com.gx.sale.mvp.ui.activity;

import com.gx.sale.mvp.presenter.SaleDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaleDetailActivity_MembersInjector implements MembersInjector<SaleDetailActivity> {
  private final Provider<SaleDetailPresenter> mPresenterProvider;

  public SaleDetailActivity_MembersInjector(Provider<SaleDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SaleDetailActivity> create(
      Provider<SaleDetailPresenter> mPresenterProvider) {
    return new SaleDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SaleDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
