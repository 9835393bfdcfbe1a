/*
 * Injects a presenter into a VerifyActivity: each injectMembers call takes a VerifyPresenter from
 * mPresenterProvider and hands it to BaseActivity_MembersInjector.injectMPresenter rather than
 * setting a field of VerifyActivity itself.
 */
package com.gx.verify.mvp.ui.activity;

import com.gx.verify.mvp.presenter.VerifyPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

    public final class VerifyActivity_MembersInjector implements MembersInjector<VerifyActivity> {
  private final Provider<VerifyPresenter> mPresenterProvider;

  public VerifyActivity_MembersInjector(Provider<VerifyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerifyActivity> create(
      Provider<VerifyPresenter> mPresenterProvider) {
    return new VerifyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
