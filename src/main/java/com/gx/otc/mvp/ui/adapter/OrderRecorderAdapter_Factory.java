/*
 * Dagger factory for OrderRecorderAdapter. create() returns one shared factory, and each of get(),
 * provideInstance() and newOrderRecorderAdapter() constructs a new adapter with no dependencies.
 */
package com.gx.otc.mvp.ui.adapter;

import dagger.internal.Factory;

public final class OrderRecorderAdapter_Factory implements Factory<OrderRecorderAdapter> {
  private static final OrderRecorderAdapter_Factory INSTANCE = new OrderRecorderAdapter_Factory();

  @Override
  public OrderRecorderAdapter get() {
    return provideInstance();
  }

  public static OrderRecorderAdapter provideInstance() {
    return new OrderRecorderAdapter();
  }

  public static OrderRecorderAdapter_Factory create() {
    return INSTANCE;
  }

  public static OrderRecorderAdapter newOrderRecorderAdapter() {
    return new OrderRecorderAdapter();
  }
}
