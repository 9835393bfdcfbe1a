/*
 * Assigns the presenter on an OtcFragment by calling get on its single provider and passing the
 * result to the base fragment's injector. Nothing else is injected. create is a static factory
 * that does the same as the constructor.
 */
package com.gx.otc.mvp.ui.fragment;

import com.gx.otc.mvp.presenter.OtcPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtcFragment_MembersInjector implements MembersInjector<OtcFragment> {
  private final Provider<OtcPresenter> mPresenterProvider;

  public OtcFragment_MembersInjector(Provider<OtcPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtcFragment> create(
      Provider<OtcPresenter> mPresenterProvider) {
    return new OtcFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtcFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
