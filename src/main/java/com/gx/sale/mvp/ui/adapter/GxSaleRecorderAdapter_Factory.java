/*
 * Dagger factory for the record adapter. create hands back a single shared factory, while get,
 * provideInstance and newGxSaleRecorderAdapter each construct a fresh adapter per call.
 */
package com.gx.sale.mvp.ui.adapter;

import dagger.internal.Factory;

public final class GxSaleRecorderAdapter_Factory implements Factory<GxSaleRecorderAdapter> {
  private static final GxSaleRecorderAdapter_Factory INSTANCE = new GxSaleRecorderAdapter_Factory();

  @Override
  public GxSaleRecorderAdapter get() {
    return provideInstance();
  }

  public static GxSaleRecorderAdapter provideInstance() {
    return new GxSaleRecorderAdapter();
  }

  public static GxSaleRecorderAdapter_Factory create() {
    return INSTANCE;
  }

  public static GxSaleRecorderAdapter newGxSaleRecorderAdapter() {
    return new GxSaleRecorderAdapter();
  }
}
