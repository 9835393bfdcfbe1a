/*
 * Puts an AssetListPresenter into an AssetListFragment through the base-fragment injector, which
 * sets the presenter field.
 */
package com.gx.asset.mvp.ui.fragment;

import com.gx.asset.mvp.presenter.AssetListPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetListFragment_MembersInjector implements
    MembersInjector<AssetListFragment> {
  private final Provider<AssetListPresenter> mPresenterProvider;

  public AssetListFragment_MembersInjector(Provider<AssetListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssetListFragment> create(
      Provider<AssetListPresenter> mPresenterProvider) {
    return new AssetListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssetListFragment instance) {
    // get() is called at each injection, not at construction, so the provider's own scoping
    // decides whether fragments share one presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
