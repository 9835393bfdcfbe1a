/*
 * Dagger members injector that fills the fragment's injected fields, each from its own Provider.
 * It sets the presenter through BaseFragment's injector and the adapter by direct field
 * assignment.
 */
package com.gx.ctc.mvp.ui.fragment;

import com.gx.ctc.mvp.presenter.AdByAndrSellPresenter;
import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdBuyAndrSellFragment_MembersInjector
    implements MembersInjector<AdBuyAndrSellFragment> {
  private final Provider<AdByAndrSellPresenter> mPresenterProvider;

  private final Provider<AdManageAdapter> mAdapterProvider;

  public AdBuyAndrSellFragment_MembersInjector(
      Provider<AdByAndrSellPresenter> mPresenterProvider,
      Provider<AdManageAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AdBuyAndrSellFragment> create(
      Provider<AdByAndrSellPresenter> mPresenterProvider,
      Provider<AdManageAdapter> mAdapterProvider) {
    return new AdBuyAndrSellFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(AdBuyAndrSellFragment instance) {
    // Each injectMembers call calls get() on both providers. Whether instances are shared between
    // fragments therefore depends on each provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(
      AdBuyAndrSellFragment instance, AdManageAdapter mAdapter) {
    // Direct assignment works because mAdapter is package-private and this class is in the same
    // package.
    instance.mAdapter = mAdapter;
  }
}
