/*
 * Injects only the presenter into a CtcContainerActivity, which declares no @Inject fields of its
 * own; each call takes one value from the provider.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.CtcContainerPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CtcContainerActivity_MembersInjector implements MembersInjector<CtcContainerActivity> {
  private final Provider<CtcContainerPresenter> mPresenterProvider;

  public CtcContainerActivity_MembersInjector(
      Provider<CtcContainerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CtcContainerActivity> create(
      Provider<CtcContainerPresenter> mPresenterProvider) {
    return new CtcContainerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CtcContainerActivity instance) {
    // Sets the base class's presenter field through its injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
