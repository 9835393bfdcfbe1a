/*
 * Dagger factory for CtcTradeAdapter; get, provideInstance and newCtcTradeAdapter each build a new
 * adapter, and create returns the shared factory.
 */
package com.gx.ctc.mvp.ui.adapter;

import dagger.internal.Factory;

public final class CtcTradeAdapter_Factory implements Factory<CtcTradeAdapter> {
  private static final CtcTradeAdapter_Factory INSTANCE = new CtcTradeAdapter_Factory();

  @Override
  public CtcTradeAdapter get() {
    return provideInstance();
  }

  public static CtcTradeAdapter provideInstance() {
    return new CtcTradeAdapter();
  }

  public static CtcTradeAdapter_Factory create() {
    return INSTANCE;
  }

  public static CtcTradeAdapter newCtcTradeAdapter() {
    return new CtcTradeAdapter();
  }
}
