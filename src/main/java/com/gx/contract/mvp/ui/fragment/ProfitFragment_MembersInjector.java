/*
 * Injects the presenter into a ProfitFragment: injectMembers asks the stored provider for a
 * ProfitPresenter on each call and hands it to BaseFragment_MembersInjector.injectMPresenter. The
 * static create does the same as the constructor.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ProfitPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfitFragment_MembersInjector implements MembersInjector<ProfitFragment> {
  private final Provider<ProfitPresenter> mPresenterProvider;

  public ProfitFragment_MembersInjector(Provider<ProfitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfitFragment> create(
      Provider<ProfitPresenter> mPresenterProvider) {
    return new ProfitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfitFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
