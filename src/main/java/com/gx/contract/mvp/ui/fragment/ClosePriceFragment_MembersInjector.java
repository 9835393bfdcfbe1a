/*
 * Fills a ClosePriceFragment's presenter during injection. injectMembers pulls one presenter from
 * the held provider and hands it to the base fragment's injector, which sets mPresenter. The
 * fragment declares no injected fields of its own, so the presenter is the only member set.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ClosePricePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosePriceFragment_MembersInjector implements MembersInjector<ClosePriceFragment> {
  private final Provider<ClosePricePresenter> mPresenterProvider;

  public ClosePriceFragment_MembersInjector(
      Provider<ClosePricePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClosePriceFragment> create(
      Provider<ClosePricePresenter> mPresenterProvider) {
    return new ClosePriceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClosePriceFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
