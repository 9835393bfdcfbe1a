/*
 * Dagger members injector for BindGoogleVerifyCodePreActivity, whose only injected member is the
 * presenter. injectMembers takes one presenter from the provider and assigns it through the base
 * activity injector's injectMPresenter.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.BindGoogleVerifyCodePrePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindGoogleVerifyCodePreActivity_MembersInjector
    implements MembersInjector<BindGoogleVerifyCodePreActivity> {
  private final Provider<BindGoogleVerifyCodePrePresenter> mPresenterProvider;

  public BindGoogleVerifyCodePreActivity_MembersInjector(
      Provider<BindGoogleVerifyCodePrePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindGoogleVerifyCodePreActivity> create(
      Provider<BindGoogleVerifyCodePrePresenter> mPresenterProvider) {
    return new BindGoogleVerifyCodePreActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindGoogleVerifyCodePreActivity instance) {
    // Asks the provider on every call, so injecting the same activity again replaces its presenter
    // with the provider's current value.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
