/*
 * Builds CouponActivityPresenter instances from four providers. The model and view go to the
 * constructor, and then the error handler and adapter are written into the new presenter's fields
 * through the members injector. Each get() call asks every provider again and returns a new
 * presenter, unless the providers themselves reuse values. create wraps the providers in a
 * factory, and newCouponActivityPresenter only constructs.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.CouponActivityContract;
import com.gx.contract.mvp.ui.adapter.CouponAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CouponActivityPresenter_Factory implements Factory<CouponActivityPresenter> {
  private final Provider<CouponActivityContract.Model> modelProvider;

  private final Provider<CouponActivityContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CouponAdapter> mAdapterProvider;

  public CouponActivityPresenter_Factory(
      Provider<CouponActivityContract.Model> modelProvider,
      Provider<CouponActivityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CouponAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public CouponActivityPresenter get() {
    return provideInstance(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static CouponActivityPresenter provideInstance(
      Provider<CouponActivityContract.Model> modelProvider,
      Provider<CouponActivityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CouponAdapter> mAdapterProvider) {
    // Construction must come first because field injection needs an instance; the handler and then
    // the adapter are set right after, before the presenter is returned.
    CouponActivityPresenter instance =
        new CouponActivityPresenter(modelProvider.get(), rootViewProvider.get());
    CouponActivityPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CouponActivityPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static CouponActivityPresenter_Factory create(
      Provider<CouponActivityContract.Model> modelProvider,
      Provider<CouponActivityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CouponAdapter> mAdapterProvider) {
    return new CouponActivityPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Returns a presenter whose mErrorHandler and mAdapter are still null, so a caller must inject
   * both before getUserCoupons runs.
   */
  public static CouponActivityPresenter newCouponActivityPresenter(
      CouponActivityContract.Model model, CouponActivityContract.View rootView) {
    return new CouponActivityPresenter(model, rootView);
  }
}
