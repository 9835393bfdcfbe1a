/*
 * Supplies SplashActivity's presenter. On each injectMembers call it takes a SplashPresenter from
 * the provider and writes it into the base activity's presenter field through
 * BaseActivity_MembersInjector.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.SplashPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each call fetches from the provider again, so repeated injection replaces the earlier
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
