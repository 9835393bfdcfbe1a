/*
 * Supplies the coupon-list adapter to Dagger through the module's static provideCouponAdapter and
 * fails on null. The factory has no fields, so it is kept as one shared instance returned by
 * create().
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.ui.adapter.CouponAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponActivityModule_ProvideCouponAdapterFactory implements Factory<CouponAdapter> {
  private static final CouponActivityModule_ProvideCouponAdapterFactory INSTANCE = new CouponActivityModule_ProvideCouponAdapterFactory();

  @Override
  public CouponAdapter get() {
    return provideInstance();
  }

  public static CouponAdapter provideInstance() {
    // Every call returns a newly constructed adapter, since the module method builds one each
    // time.
    return proxyProvideCouponAdapter();
  }

  public static CouponActivityModule_ProvideCouponAdapterFactory create() {
    return INSTANCE;
  }

  public static CouponAdapter proxyProvideCouponAdapter() {
    return Preconditions.checkNotNull(
        CouponActivityModule.provideCouponAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
