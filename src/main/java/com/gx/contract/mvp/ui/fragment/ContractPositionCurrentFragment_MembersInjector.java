/*
 * Fills the injected fields of the current-positions fragment from two providers. injectMembers
 * takes one presenter and one adapter: the presenter goes to the base fragment's injector and the
 * adapter goes to injectMAdapter. The adapter is assigned straight to the fragment's field, so
 * that field has to be visible inside this package. Both providers are asked again on every
 * injectMembers call.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ContractPositionCurrentPresenter;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractPositionCurrentFragment_MembersInjector implements MembersInjector<ContractPositionCurrentFragment> {
  private final Provider<ContractPositionCurrentPresenter> mPresenterProvider;

  private final Provider<ContractPositionAdapter> mAdapterProvider;

  public ContractPositionCurrentFragment_MembersInjector(
      Provider<ContractPositionCurrentPresenter> mPresenterProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractPositionCurrentFragment> create(
      Provider<ContractPositionCurrentPresenter> mPresenterProvider,
      Provider<ContractPositionAdapter> mAdapterProvider) {
    return new ContractPositionCurrentFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractPositionCurrentFragment instance) {
    // The presenter is set before the adapter; neither value is checked for null here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(ContractPositionCurrentFragment instance,
      ContractPositionAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
