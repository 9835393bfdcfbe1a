/*
 * Fills CouponActivityPresenter's two injected fields, the error handler and the adapter, from
 * providers. injectMembers reads each provider once per call and writes through the static
 * setters, which the factory also calls directly after it constructs a presenter.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.ui.adapter.CouponAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CouponActivityPresenter_MembersInjector implements MembersInjector<CouponActivityPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CouponAdapter> mAdapterProvider;

  public CouponActivityPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CouponAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CouponActivityPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CouponAdapter> mAdapterProvider) {
    return new CouponActivityPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CouponActivityPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(
      CouponActivityPresenter instance, RxErrorHandler mErrorHandler) {
    // Direct field writes work because the presenter's fields are package-private and this class
    // sits in the same package; making them private would break this.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(CouponActivityPresenter instance, CouponAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
