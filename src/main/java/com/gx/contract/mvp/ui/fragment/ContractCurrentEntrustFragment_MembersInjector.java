/*
 * Sets the two injected members of a ContractCurrentEntrustFragment from the providers held here.
 * Each injectMembers call takes one value from each provider. It sets the presenter first through
 * the base fragment's injector, then sets the adapter through injectMAdapter.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ContractCurrentEntrustPresenter;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractCurrentEntrustFragment_MembersInjector implements MembersInjector<ContractCurrentEntrustFragment> {
  private final Provider<ContractCurrentEntrustPresenter> mPresenterProvider;

  private final Provider<ContractEnrustAdapter> mAdapterProvider;

  public ContractCurrentEntrustFragment_MembersInjector(
      Provider<ContractCurrentEntrustPresenter> mPresenterProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ContractCurrentEntrustFragment> create(
      Provider<ContractCurrentEntrustPresenter> mPresenterProvider,
      Provider<ContractEnrustAdapter> mAdapterProvider) {
    return new ContractCurrentEntrustFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(ContractCurrentEntrustFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the fragment's mAdapter field directly. This works only while that field stays
   * non-private and this class sits in the same package as the fragment; a private field would not
   * compile here.
   */
  public static void injectMAdapter(ContractCurrentEntrustFragment instance,
      ContractEnrustAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
