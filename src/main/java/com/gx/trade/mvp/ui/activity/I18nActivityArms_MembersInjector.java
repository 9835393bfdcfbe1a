/*
 * Injects a presenter of type P into an I18nActivityArms. It does not set a field of its own, but
 * hands the presenter to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.gx.trade.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class I18nActivityArms_MembersInjector<P extends IPresenter> implements MembersInjector<I18nActivityArms<P>> {
  private final Provider<P> mPresenterProvider;

  public I18nActivityArms_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<I18nActivityArms<P>> create(
      Provider<P> mPresenterProvider) {
    return new I18nActivityArms_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(I18nActivityArms<P> instance) {
    // One presenter is taken from the provider for each injectMembers call. It is then stored
    // wherever the base activity's injector puts it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
