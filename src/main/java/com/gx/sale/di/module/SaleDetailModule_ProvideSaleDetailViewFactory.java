/*
 * Generated Dagger factory that returns the view stored in a SaleDetailModule. get() and
 * provideInstance both route through the static proxy, which rejects null.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.SaleDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaleDetailModule_ProvideSaleDetailViewFactory implements Factory<SaleDetailContract.View> {
  private final SaleDetailModule module;

  public SaleDetailModule_ProvideSaleDetailViewFactory(SaleDetailModule module) {
    this.module = module;
  }

  @Override
  public SaleDetailContract.View get() {
    return provideInstance(module);
  }

  public static SaleDetailContract.View provideInstance(SaleDetailModule module) {
    return proxyProvideSaleDetailView(module);
  }

  public static SaleDetailModule_ProvideSaleDetailViewFactory create(SaleDetailModule module) {
    return new SaleDetailModule_ProvideSaleDetailViewFactory(module);
  }

  public static SaleDetailContract.View proxyProvideSaleDetailView(SaleDetailModule instance) {
    // A module built with a null view makes this throw NullPointerException on the first request
    // for the view.
    return Preconditions.checkNotNull(instance.provideSaleDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
