/*
 * Sets the presenter on a CalcActivity. Each injectMembers call asks the provider for a presenter
 * and stores it through the base activity's presenter setter. create is a static factory that does
 * the same as the constructor.
 */
package com.gx.contract.mvp.ui.activity;

import com.gx.contract.mvp.presenter.CalcPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalcActivity_MembersInjector implements MembersInjector<CalcActivity> {
  private final Provider<CalcPresenter> mPresenterProvider;

  public CalcActivity_MembersInjector(Provider<CalcPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CalcActivity> create(
      Provider<CalcPresenter> mPresenterProvider) {
    return new CalcActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CalcActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
