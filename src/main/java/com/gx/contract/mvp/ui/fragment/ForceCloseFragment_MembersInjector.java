/*
 * Injects the presenter into a ForceCloseFragment: injectMembers asks the stored provider for a
 * ForceClosePresenter on each call and passes it to BaseFragment_MembersInjector.injectMPresenter.
 * The static create does the same as the constructor.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ForceClosePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForceCloseFragment_MembersInjector implements MembersInjector<ForceCloseFragment> {
  private final Provider<ForceClosePresenter> mPresenterProvider;

  public ForceCloseFragment_MembersInjector(Provider<ForceClosePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForceCloseFragment> create(
      Provider<ForceClosePresenter> mPresenterProvider) {
    return new ForceCloseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForceCloseFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
