/*
 * Dagger members injector for AddressActivity that fills the activity's fields from two providers.
 * injectMembers takes a presenter and an adapter and writes them into the activity: the presenter
 * goes through the base activity's injector, and the adapter through injectMAdapter.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.AddressPresenter;
import com.gx.trade.mvp.ui.adapter.AddressAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  private final Provider<AddressPresenter> mPresenterProvider;

  private final Provider<AddressAdapter> mAdapterProvider;

  public AddressActivity_MembersInjector(
      Provider<AddressPresenter> mPresenterProvider,
      Provider<AddressAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AddressActivity> create(
      Provider<AddressPresenter> mPresenterProvider,
      Provider<AddressAdapter> mAdapterProvider) {
    return new AddressActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The provider is asked again on every injectMembers call, so each injection stores whatever
    // the provider returns at that moment.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null from the provider is stored as is.
   */
  public static void injectMAdapter(AddressActivity instance, AddressAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
