/*
 * Dagger factory for the list adapter. create returns one shared factory, while get,
 * provideInstance and newGxSaleListAdapter each build a new adapter on every call.
 */
package com.gx.sale.mvp.ui.adapter;

import dagger.internal.Factory;

public final class GxSaleListAdapter_Factory implements Factory<GxSaleListAdapter> {
  private static final GxSaleListAdapter_Factory INSTANCE = new GxSaleListAdapter_Factory();

  @Override
  public GxSaleListAdapter get() {
    return provideInstance();
  }

  public static GxSaleListAdapter provideInstance() {
    return new GxSaleListAdapter();
  }

  public static GxSaleListAdapter_Factory create() {
    return INSTANCE;
  }

  public static GxSaleListAdapter newGxSaleListAdapter() {
    return new GxSaleListAdapter();
  }
}
