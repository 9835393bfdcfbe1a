/*
 * Produces the OrderRecorderAdapter by calling the module's provideOrderRecorderAdapter. The call
 * passes through get, then provideInstance, then the proxy, and this factory holds only the
 * module, with no cached adapter.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderRecorderModule_ProvideOrderRecorderAdapterFactory implements Factory<OrderRecorderAdapter> {
  private final OrderRecorderModule module;

  public OrderRecorderModule_ProvideOrderRecorderAdapterFactory(OrderRecorderModule module) {
    this.module = module;
  }

  @Override
  public OrderRecorderAdapter get() {
    return provideInstance(module);
  }

  public static OrderRecorderAdapter provideInstance(OrderRecorderModule module) {
    return proxyProvideOrderRecorderAdapter(module);
  }

  public static OrderRecorderModule_ProvideOrderRecorderAdapterFactory create(
      OrderRecorderModule module) {
    return new OrderRecorderModule_ProvideOrderRecorderAdapterFactory(module);
  }

  public static OrderRecorderAdapter proxyProvideOrderRecorderAdapter(OrderRecorderModule instance) {
    // The null check throws NullPointerException with this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideOrderRecorderAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
