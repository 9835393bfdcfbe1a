/*
 * Injects a RemittanceSlipActivity by taking a presenter from the provider given at construction
 * and passing it to the base activity's presenter injector. The create factory and the constructor
 * do the same thing.
 */
package com.gx.otc.mvp.ui.activity;

import com.gx.otc.mvp.presenter.RemittanceSlipPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemittanceSlipActivity_MembersInjector implements MembersInjector<RemittanceSlipActivity> {
  private final Provider<RemittanceSlipPresenter> mPresenterProvider;

  public RemittanceSlipActivity_MembersInjector(
      Provider<RemittanceSlipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RemittanceSlipActivity> create(
      Provider<RemittanceSlipPresenter> mPresenterProvider) {
    return new RemittanceSlipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RemittanceSlipActivity instance) {
    // Calls get() on each injection, so the provider decides whether the presenter is new or
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
