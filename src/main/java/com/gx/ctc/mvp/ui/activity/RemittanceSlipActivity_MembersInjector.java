/*
 * Dagger members injector for RemittanceSlipActivity, with the same shape as the
 * PaymentAddActivity one. Its injectMembers takes a RemittanceSlipPresenter from the provider and
 * lets the base activity injector assign it to mPresenter.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.RemittanceSlipPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemittanceSlipActivity_MembersInjector implements MembersInjector<RemittanceSlipActivity> {
  private final Provider<RemittanceSlipPresenter> mPresenterProvider;

  public RemittanceSlipActivity_MembersInjector(Provider<RemittanceSlipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * The static factory wraps the provider without calling it, so no presenter is created until
   * injectMembers runs.
   */
  public static MembersInjector<RemittanceSlipActivity> create(
      Provider<RemittanceSlipPresenter> mPresenterProvider) {
    return new RemittanceSlipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RemittanceSlipActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
