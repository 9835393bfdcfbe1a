/*
 * Generated Dagger factory that asks SaleDetailModule for a GxSaleListAdapter on every get() call
 * and rejects null through the proxy check. Any reuse of one adapter comes from the component
 * wrapping this factory, not from the factory itself.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.ui.adapter.GxSaleListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaleDetailModule_ProvideGxSaleListAdapterFactory implements Factory<GxSaleListAdapter> {
  private final SaleDetailModule module;

  public SaleDetailModule_ProvideGxSaleListAdapterFactory(SaleDetailModule module) {
    this.module = module;
  }

  @Override
  public GxSaleListAdapter get() {
    return provideInstance(module);
  }

  public static GxSaleListAdapter provideInstance(SaleDetailModule module) {
    return proxyProvideGxSaleListAdapter(module);
  }

  public static SaleDetailModule_ProvideGxSaleListAdapterFactory create(SaleDetailModule module) {
    return new SaleDetailModule_ProvideGxSaleListAdapterFactory(module);
  }

  public static GxSaleListAdapter proxyProvideGxSaleListAdapter(SaleDetailModule instance) {
    // Throws NullPointerException with this message if the module returns null instead of an
    // adapter.
    return Preconditions.checkNotNull(instance.provideGxSaleListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
