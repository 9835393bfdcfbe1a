/*
 * Sets the two injected members of a ContractHistoryEntrustFragment. Each injectMembers call takes
 * one presenter and one HistoryEntrustAdapter from the held providers. It sets the presenter first
 * through the base fragment's injector and the adapter second.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ContractHistoryEntrustPresenter;
import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractHistoryEntrustFragment_MembersInjector implements MembersInjector<ContractHistoryEntrustFragment> {
  private final Provider<ContractHistoryEntrustPresenter> mPresenterProvider;

  private final Provider<HistoryEntrustAdapter> mAdapterProvider;

  public ContractHistoryEntrustFragment_MembersInjector(
      Provider<ContractHistoryEntrustPresenter> mPresenterProvider,
      Provider<HistoryEntrustAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractHistoryEntrustFragment> create(
      Provider<ContractHistoryEntrustPresenter> mPresenterProvider,
      Provider<HistoryEntrustAdapter> mAdapterProvider) {
    return new ContractHistoryEntrustFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractHistoryEntrustFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the fragment's mAdapter field directly. This requires the field to stay non-private
   * and the fragment to stay in this package.
   */
  public static void injectMAdapter(ContractHistoryEntrustFragment instance,
      HistoryEntrustAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
