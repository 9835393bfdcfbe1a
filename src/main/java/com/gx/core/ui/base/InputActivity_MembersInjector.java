/*
 * Dagger members injector for InputActivity: create or the constructor keeps a presenter provider,
 * and injectMembers fetches a presenter from it and assigns it through the base activity's
 * injector.
 */
package com.gx.core.ui.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputActivity_MembersInjector<P extends IPresenter> implements MembersInjector<InputActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public InputActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<InputActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new InputActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(InputActivity<P> instance) {
    // Asks the provider on every injection, so the provider's scope decides whether instances are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
