/*
 * Resolves the order record contract View by asking the module's provideOrderRecorderView on every
 * get, by way of provideInstance and the proxy.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OrderRecorderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderRecorderModule_ProvideOrderRecorderViewFactory implements Factory<OrderRecorderContract.View> {
  private final OrderRecorderModule module;

  public OrderRecorderModule_ProvideOrderRecorderViewFactory(OrderRecorderModule module) {
    this.module = module;
  }

  @Override
  public OrderRecorderContract.View get() {
    return provideInstance(module);
  }

  public static OrderRecorderContract.View provideInstance(OrderRecorderModule module) {
    return proxyProvideOrderRecorderView(module);
  }

  public static OrderRecorderModule_ProvideOrderRecorderViewFactory create(
      OrderRecorderModule module) {
    return new OrderRecorderModule_ProvideOrderRecorderViewFactory(module);
  }

  public static OrderRecorderContract.View proxyProvideOrderRecorderView(OrderRecorderModule instance) {
    // Throws NullPointerException with this message if the module was built with a null view.
    return Preconditions.checkNotNull(
        instance.provideOrderRecorderView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
