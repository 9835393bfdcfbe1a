/*
 * Fills the injected fields of the history fragment from two providers. injectMembers takes one
 * presenter and one position adapter: the presenter goes to the base fragment's injector and the
 * adapter goes to injectMAdapter. The adapter is assigned straight to the fragment's mAdapter
 * field, so that field has to be visible inside this package. Both providers are asked again on
 * every injectMembers call.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ContractPositionHistoryPresenter;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractPositionHistoryFragment_MembersInjector implements MembersInjector<ContractPositionHistoryFragment> {
  private final Provider<ContractPositionHistoryPresenter> mPresenterProvider;

  private final Provider<ContractPositionAdapter> mAdapterProvider;

  public ContractPositionHistoryFragment_MembersInjector(
      Provider<ContractPositionHistoryPresenter> mPresenterProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractPositionHistoryFragment> create(
      Provider<ContractPositionHistoryPresenter> mPresenterProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    return new ContractPositionHistoryFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractPositionHistoryFragment instance) {
    // The presenter is set before the adapter; neither value is checked for null here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(ContractPositionHistoryFragment instance,
      ContractPositionAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
