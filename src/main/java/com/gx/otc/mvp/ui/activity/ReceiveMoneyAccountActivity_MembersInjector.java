/*
 * Fills the presenter field of ReceiveMoneyAccountActivity. The constructor and the static create
 * factory both store a Provider. Each time injectMembers runs, it asks that provider for one
 * presenter and hands it to BaseActivity_MembersInjector.injectMPresenter, which assigns it to the
 * activity.
 */
package com.gx.otc.mvp.ui.activity;

import com.gx.otc.mvp.presenter.ReceiveMoneyAccountPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyAccountActivity_MembersInjector implements MembersInjector<ReceiveMoneyAccountActivity> {
  private final Provider<ReceiveMoneyAccountPresenter> mPresenterProvider;

  public ReceiveMoneyAccountActivity_MembersInjector(
      Provider<ReceiveMoneyAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceiveMoneyAccountActivity> create(
      Provider<ReceiveMoneyAccountPresenter> mPresenterProvider) {
    return new ReceiveMoneyAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyAccountActivity instance) {
    // One get() call per injection. Whether it returns a shared presenter depends on the provider
    // passed in.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
