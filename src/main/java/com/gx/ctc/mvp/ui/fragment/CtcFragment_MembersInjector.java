/*
 * Dagger members injector for CtcFragment that holds a presenter provider and, on each
 * injectMembers call, takes a presenter from it and hands it to BaseFragment_MembersInjector to
 * set mPresenter.
 */
package com.gx.ctc.mvp.ui.fragment;

import com.gx.ctc.mvp.presenter.CtcPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CtcFragment_MembersInjector implements MembersInjector<CtcFragment> {
  private final Provider<CtcPresenter> mPresenterProvider;

  public CtcFragment_MembersInjector(Provider<CtcPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CtcFragment> create(Provider<CtcPresenter> mPresenterProvider) {
    return new CtcFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CtcFragment instance) {
    // get() runs on each injection, so the provider's scoping decides whether fragments share one
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
