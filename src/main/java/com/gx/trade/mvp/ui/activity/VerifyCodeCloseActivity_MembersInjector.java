/*
 * Dagger members injector for VerifyCodeCloseActivity. When injectMembers runs, it asks its
 * provider for a VerifyCodeClosePresenter and stores it in the activity's mPresenter field through
 * BaseActivity_MembersInjector.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.VerifyCodeClosePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeCloseActivity_MembersInjector
    implements MembersInjector<VerifyCodeCloseActivity> {
  private final Provider<VerifyCodeClosePresenter> mPresenterProvider;

  public VerifyCodeCloseActivity_MembersInjector(
      Provider<VerifyCodeClosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyCodeCloseActivity> create(
      Provider<VerifyCodeClosePresenter> mPresenterProvider) {
    return new VerifyCodeCloseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyCodeCloseActivity instance) {
    // Calls get() once for each injection, so each activity instance receives whatever instance
    // the provider returns at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
