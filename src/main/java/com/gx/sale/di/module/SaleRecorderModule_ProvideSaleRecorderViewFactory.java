/*
 * Supplies SaleRecorderContract.View to Dagger by delegating to
 * SaleRecorderModule.provideSaleRecorderView; get(), provideInstance and the proxy method all lead
 * to that one call, and the module given at creation is reused for every lookup.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.SaleRecorderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaleRecorderModule_ProvideSaleRecorderViewFactory
    implements Factory<SaleRecorderContract.View> {
  private final SaleRecorderModule module;

  public SaleRecorderModule_ProvideSaleRecorderViewFactory(SaleRecorderModule module) {
    this.module = module;
  }

  @Override
  public SaleRecorderContract.View get() {
    return provideInstance(module);
  }

  public static SaleRecorderContract.View provideInstance(SaleRecorderModule module) {
    return proxyProvideSaleRecorderView(module);
  }

  public static SaleRecorderModule_ProvideSaleRecorderViewFactory create(
      SaleRecorderModule module) {
    return new SaleRecorderModule_ProvideSaleRecorderViewFactory(module);
  }

  public static SaleRecorderContract.View proxyProvideSaleRecorderView(SaleRecorderModule instance) {
    // A null from the module throws NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideSaleRecorderView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
