/*
 * Sets the presenter on OtcContainerActivity. It keeps a Provider, and each injectMembers call
 * takes one presenter from it and passes it to BaseActivity_MembersInjector.injectMPresenter.
 * create is a static factory that does the same as the constructor.
 */
package com.gx.otc.mvp.ui.activity;

import com.gx.otc.mvp.presenter.OtcContainerPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtcContainerActivity_MembersInjector implements MembersInjector<OtcContainerActivity> {
  private final Provider<OtcContainerPresenter> mPresenterProvider;

  public OtcContainerActivity_MembersInjector(Provider<OtcContainerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtcContainerActivity> create(
      Provider<OtcContainerPresenter> mPresenterProvider) {
    return new OtcContainerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtcContainerActivity instance) {
    // Whether get() returns a fresh or a shared presenter depends on the provider it was given.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
