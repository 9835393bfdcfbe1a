/*
 * Dagger members injector that fills SellerDetailActivity's presenter and adapter from two
 * providers. injectMembers takes a value from each provider on every call, setting the presenter
 * through the base activity's injector and the adapter through this class's static helper.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.SellerDetailPresenter;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellerDetailActivity_MembersInjector implements MembersInjector<SellerDetailActivity> {
  private final Provider<SellerDetailPresenter> mPresenterProvider;

  private final Provider<CtcTradeAdapter> mAdapterProvider;

  public SellerDetailActivity_MembersInjector(Provider<SellerDetailPresenter> mPresenterProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SellerDetailActivity> create(
      Provider<SellerDetailPresenter> mPresenterProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    return new SellerDetailActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SellerDetailActivity instance) {
    // The presenter is set before the adapter; both are needed before initData runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the activity's
   * package.
   */
  public static void injectMAdapter(SellerDetailActivity instance, CtcTradeAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
