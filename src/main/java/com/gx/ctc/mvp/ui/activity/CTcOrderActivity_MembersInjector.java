/*
 * Injects a CTcOrderActivity: the presenter goes through BaseActivity_MembersInjector and the
 * order adapter is assigned to the activity's mAdapter field. Both providers are queried on every
 * injectMembers call.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.CTcOrderPresenter;
import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CTcOrderActivity_MembersInjector implements MembersInjector<CTcOrderActivity> {
  private final Provider<CTcOrderPresenter> mPresenterProvider;

  /**
   * Source of the order list adapter, read once per injection.
   */
  private final Provider<CTcOrderAdapetr> mAdapterProvider;

  public CTcOrderActivity_MembersInjector(
      Provider<CTcOrderPresenter> mPresenterProvider, Provider<CTcOrderAdapetr> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CTcOrderActivity> create(
      Provider<CTcOrderPresenter> mPresenterProvider, Provider<CTcOrderAdapetr> mAdapterProvider) {
    return new CTcOrderActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CTcOrderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the adapter as given, with no null check.
   */
  public static void injectMAdapter(CTcOrderActivity instance, CTcOrderAdapetr mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
