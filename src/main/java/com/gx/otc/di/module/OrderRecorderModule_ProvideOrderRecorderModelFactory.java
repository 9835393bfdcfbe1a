/*
 * Resolves the order record contract Model. get reaches provideInstance, which takes an
 * OrderRecorderModel from modelProvider and passes it through the proxy to the module's
 * provideOrderRecorderModel, which returns it unchanged. Each get repeats this, because the
 * factory stores only the module and the provider.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OrderRecorderContract;
import com.gx.otc.mvp.model.OrderRecorderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderRecorderModule_ProvideOrderRecorderModelFactory implements Factory<OrderRecorderContract.Model> {
  private final OrderRecorderModule module;

  private final Provider<OrderRecorderModel> modelProvider;

  public OrderRecorderModule_ProvideOrderRecorderModelFactory(
      OrderRecorderModule module, Provider<OrderRecorderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderRecorderContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static OrderRecorderContract.Model provideInstance(
      OrderRecorderModule module, Provider<OrderRecorderModel> modelProvider) {
    // The provider is asked again on every call, so whether two calls share a model depends on how
    // that provider is scoped.
    return proxyProvideOrderRecorderModel(module, modelProvider.get());
  }

  public static OrderRecorderModule_ProvideOrderRecorderModelFactory create(
      OrderRecorderModule module, Provider<OrderRecorderModel> modelProvider) {
    return new OrderRecorderModule_ProvideOrderRecorderModelFactory(module, modelProvider);
  }

  public static OrderRecorderContract.Model proxyProvideOrderRecorderModel(
      OrderRecorderModule instance, OrderRecorderModel model) {
    // A null return from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideOrderRecorderModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
