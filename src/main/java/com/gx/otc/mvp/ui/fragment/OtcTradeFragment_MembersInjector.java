/*
 * Injector that create wraps around a presenter Provider; each injectMembers call takes one
 * presenter from it and hands it to the BaseFragment injector to set on the fragment.
 */
package com.gx.otc.mvp.ui.fragment;

import com.gx.otc.mvp.presenter.OtcTradePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtcTradeFragment_MembersInjector implements MembersInjector<OtcTradeFragment> {
  private final Provider<OtcTradePresenter> mPresenterProvider;

  public OtcTradeFragment_MembersInjector(Provider<OtcTradePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtcTradeFragment> create(
      Provider<OtcTradePresenter> mPresenterProvider) {
    return new OtcTradeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtcTradeFragment instance) {
    // get runs once per injection, so the provider's scoping decides whether fragments share a
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
