/*
 * Dagger factory for CouponAdapter. The stateless INSTANCE is shared, while each provider method
 * builds a new adapter from the no-argument constructor.
 */
package com.gx.contract.mvp.ui.adapter;

import dagger.internal.Factory;

public final class CouponAdapter_Factory implements Factory<CouponAdapter> {
  private static final CouponAdapter_Factory INSTANCE = new CouponAdapter_Factory();

  @Override
  public CouponAdapter get() {
    return provideInstance();
  }

  public static CouponAdapter provideInstance() {
    return new CouponAdapter();
  }

  public static CouponAdapter_Factory create() {
    return INSTANCE;
  }

  public static CouponAdapter newCouponAdapter() {
    return new CouponAdapter();
  }
}
