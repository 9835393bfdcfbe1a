/*
 * Fills the two injected members of TradeAllEntrustFragment from its providers. The presenter is
 * set through the base fragment's injector and the adapter is set directly. Each injectMembers
 * call asks both providers for a value.
 */
package com.gx.trade.mvp.ui.fragment;

import com.gx.trade.mvp.presenter.TradeAllEntrustPresenter;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeAllEntrustFragment_MembersInjector implements MembersInjector<TradeAllEntrustFragment> {
  private final Provider<TradeAllEntrustPresenter> mPresenterProvider;

  private final Provider<EntrustAdapter> mAdapterProvider;

  public TradeAllEntrustFragment_MembersInjector(
      Provider<TradeAllEntrustPresenter> mPresenterProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<TradeAllEntrustFragment> create(
      Provider<TradeAllEntrustPresenter> mPresenterProvider,
      Provider<EntrustAdapter> mAdapterProvider) {
    return new TradeAllEntrustFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(TradeAllEntrustFragment instance) {
    // The presenter is set before the adapter; both must be in place before initView uses
    // mAdapter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the package-private field directly.
   */
  public static void injectMAdapter(TradeAllEntrustFragment instance, EntrustAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
