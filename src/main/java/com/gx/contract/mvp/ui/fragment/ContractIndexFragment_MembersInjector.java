/*
 * Sets the presenter and the ContractEnrustAdapter of a ContractIndexFragment from two held
 * providers. The presenter is set first, through the base fragment's injector, and the adapter
 * second, through injectMAdapter. ContractEnrustAdapter is the same adapter type that
 * ContractCurrentEntrustFragment receives.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ContractIndexPresenter;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractIndexFragment_MembersInjector implements MembersInjector<ContractIndexFragment> {
  private final Provider<ContractIndexPresenter> mPresenterProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractIndexFragment_MembersInjector(
      Provider<ContractIndexPresenter> mPresenterProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractIndexFragment> create(
      Provider<ContractIndexPresenter> mPresenterProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    return new ContractIndexFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes instance.mAdapter directly, so that field must stay reachable from this package.
   */
  public static void injectMAdapter(ContractIndexFragment instance,
      ContractEnrustAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
