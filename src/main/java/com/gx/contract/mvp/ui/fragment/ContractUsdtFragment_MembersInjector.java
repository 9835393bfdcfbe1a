/*
 * Fills the presenter and the entrust adapter of ContractUsdtFragment from two providers.
 * injectMembers fetches one of each, passes the presenter to the base fragment's injector and
 * assigns the adapter straight to the fragment's mAdapter field, which therefore has to be visible
 * inside this package.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ContractUsdtPresenter;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractUsdtFragment_MembersInjector implements MembersInjector<ContractUsdtFragment> {
  private final Provider<ContractUsdtPresenter> mPresenterProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractUsdtFragment_MembersInjector(
      Provider<ContractUsdtPresenter> mPresenterProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractUsdtFragment> create(
      Provider<ContractUsdtPresenter> mPresenterProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    return new ContractUsdtFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractUsdtFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Can also be called on its own to set only the adapter, leaving the presenter as it is.
   */
  public static void injectMAdapter(ContractUsdtFragment instance,
      ContractEnrustAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
