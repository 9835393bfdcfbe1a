/*
 * Generated Dagger factory that returns the view stored in a GxSaleListModule. get() and
 * provideInstance both route through the static proxy, which rejects null.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.GxSaleListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GxSaleListModule_ProvideGxSaleListViewFactory implements Factory<GxSaleListContract.View> {
  private final GxSaleListModule module;

  public GxSaleListModule_ProvideGxSaleListViewFactory(GxSaleListModule module) {
    this.module = module;
  }

  @Override
  public GxSaleListContract.View get() {
    return provideInstance(module);
  }

  public static GxSaleListContract.View provideInstance(GxSaleListModule module) {
    return proxyProvideGxSaleListView(module);
  }

  public static GxSaleListModule_ProvideGxSaleListViewFactory create(GxSaleListModule module) {
    return new GxSaleListModule_ProvideGxSaleListViewFactory(module);
  }

  public static GxSaleListContract.View proxyProvideGxSaleListView(GxSaleListModule instance) {
    // A module constructed with a null view makes this throw NullPointerException the first time
    // the view is requested, rather than handing null to the presenter.
    return Preconditions.checkNotNull(instance.provideGxSaleListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
