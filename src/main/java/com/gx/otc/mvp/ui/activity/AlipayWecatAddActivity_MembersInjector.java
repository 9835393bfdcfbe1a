/*
 * Supplies an AlipayWecatAddActivity with its presenter. The Provider is kept from construction or
 * create. injectMembers takes one presenter from it per call and hands it to the base class's
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.gx.otc.mvp.ui.activity;

import com.gx.otc.mvp.presenter.AlipayWecatAddPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlipayWecatAddActivity_MembersInjector implements MembersInjector<AlipayWecatAddActivity> {
  private final Provider<AlipayWecatAddPresenter> mPresenterProvider;

  public AlipayWecatAddActivity_MembersInjector(Provider<AlipayWecatAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlipayWecatAddActivity> create(
      Provider<AlipayWecatAddPresenter> mPresenterProvider) {
    return new AlipayWecatAddActivity_MembersInjector(mPresenterProvider);
}

  @Override
  public void injectMembers(AlipayWecatAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
