/*
 * Dagger members injector for CtcBuyAndSellFragment: it sets the presenter through BaseFragment's
 * injector and assigns the adapter field directly, each from its own Provider.
 */
package com.gx.ctc.mvp.ui.fragment;

import com.gx.ctc.mvp.presenter.CtcByAndSellPresenter;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CtcBuyAndSellFragment_MembersInjector
    implements MembersInjector<CtcBuyAndSellFragment> {
  private final Provider<CtcByAndSellPresenter> mPresenterProvider;

  private final Provider<CtcTradeAdapter> mAdapterProvider;

  public CtcBuyAndSellFragment_MembersInjector(
      Provider<CtcByAndSellPresenter> mPresenterProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CtcBuyAndSellFragment> create(
      Provider<CtcByAndSellPresenter> mPresenterProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    return new CtcBuyAndSellFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CtcBuyAndSellFragment instance) {
    // The presenter is injected first, then the adapter. Each call asks both providers again, so
    // whether instances are shared depends on each provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(
      CtcBuyAndSellFragment instance, CtcTradeAdapter mAdapter) {
    // Direct assignment works because mAdapter is package-private and this class shares its
    // package.
    instance.mAdapter = mAdapter;
  }
}
