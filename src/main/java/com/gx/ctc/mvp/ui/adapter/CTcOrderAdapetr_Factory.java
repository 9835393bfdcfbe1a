/*
 * Dagger factory for CTcOrderAdapetr; get, provideInstance and newCTcOrderAdapetr each build a new
 * adapter, and create returns the shared factory.
 */
package com.gx.ctc.mvp.ui.adapter;

import dagger.internal.Factory;

public final class CTcOrderAdapetr_Factory implements Factory<CTcOrderAdapetr> {
  private static final CTcOrderAdapetr_Factory INSTANCE = new CTcOrderAdapetr_Factory();

  @Override
  public CTcOrderAdapetr get() {
    return provideInstance();
  }

  public static CTcOrderAdapetr provideInstance() {
    return new CTcOrderAdapetr();
  }

  public static CTcOrderAdapetr_Factory create() {
    return INSTANCE;
  }

  public static CTcOrderAdapetr newCTcOrderAdapetr() {
    return new CTcOrderAdapetr();
  }
}
