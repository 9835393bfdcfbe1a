/*
 * Dagger factory for ChosseCoinAdapetr; get, provideInstance and newChosseCoinAdapetr each build a
 * new adapter, while create returns one shared factory instance.
 */
package com.gx.ctc.mvp.ui.adapter;

import dagger.internal.Factory;

public final class ChosseCoinAdapetr_Factory implements Factory<ChosseCoinAdapetr> {
  private static final ChosseCoinAdapetr_Factory INSTANCE = new ChosseCoinAdapetr_Factory();

  @Override
  public ChosseCoinAdapetr get() {
    return provideInstance();
  }

  public static ChosseCoinAdapetr provideInstance() {
    return new ChosseCoinAdapetr();
  }

  public static ChosseCoinAdapetr_Factory create() {
    return INSTANCE;
  }

  public static ChosseCoinAdapetr newChosseCoinAdapetr() {
    return new ChosseCoinAdapetr();
  }
}
