/*
 * Sets an AdManageActivity's presenter by delegating to BaseActivity_MembersInjector, because the
 * presenter field belongs to BaseActivity. Each injectMembers call takes a new value from the
 * provider.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.AdmanagePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdManageActivity_MembersInjector implements MembersInjector<AdManageActivity> {
  private final Provider<AdmanagePresenter> mPresenterProvider;

  public AdManageActivity_MembersInjector(Provider<AdmanagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdManageActivity> create(
      Provider<AdmanagePresenter> mPresenterProvider) {
    return new AdManageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdManageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
