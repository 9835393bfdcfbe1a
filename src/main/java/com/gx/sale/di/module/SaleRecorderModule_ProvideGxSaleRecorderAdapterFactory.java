/*
 * Generated Dagger factory that asks SaleRecorderModule for a GxSaleRecorderAdapter on every get()
 * call, with null rejected by the proxy check. Any reuse of one adapter comes from the component
 * wrapping this factory, not from this class.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.ui.adapter.GxSaleRecorderAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaleRecorderModule_ProvideGxSaleRecorderAdapterFactory implements Factory<GxSaleRecorderAdapter> {
  private final SaleRecorderModule module;

  public SaleRecorderModule_ProvideGxSaleRecorderAdapterFactory(SaleRecorderModule module) {
    this.module = module;
  }

  @Override
  public GxSaleRecorderAdapter get() {
    return provideInstance(module);
  }

  public static GxSaleRecorderAdapter provideInstance(SaleRecorderModule module) {
    return proxyProvideGxSaleRecorderAdapter(module);
  }

  public static SaleRecorderModule_ProvideGxSaleRecorderAdapterFactory create(
      SaleRecorderModule module) {
    return new SaleRecorderModule_ProvideGxSaleRecorderAdapterFactory(module);
  }

  public static GxSaleRecorderAdapter proxyProvideGxSaleRecorderAdapter(SaleRecorderModule instance) {
    // Throws NullPointerException with this message if the module returns null instead of an
    // adapter.
    return Preconditions.checkNotNull(instance.provideGxSaleRecorderAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
