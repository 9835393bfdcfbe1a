/*
 * Fills a CTCPaymentActivity's injected members: the presenter through the base activity's
 * injector and the adapter by direct field assignment. Each injectMembers call asks both providers
 * for a value, so their scoping decides whether the same objects are reused.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.CTCPayPresenter;
import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CTCPaymentActivity_MembersInjector implements MembersInjector<CTCPaymentActivity> {
  private final Provider<CTCPayPresenter> mPresenterProvider;

  private final Provider<CTCPaymentAdapter> mAdapterProvider;

  public CTCPaymentActivity_MembersInjector(
      Provider<CTCPayPresenter> mPresenterProvider,
      Provider<CTCPaymentAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CTCPaymentActivity> create(
      Provider<CTCPayPresenter> mPresenterProvider,
      Provider<CTCPaymentAdapter> mAdapterProvider) {
    return new CTCPaymentActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CTCPaymentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Static and writing the package-private field directly, so the caller must be in this package.
   */
  public static void injectMAdapter(CTCPaymentActivity instance, CTCPaymentAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
