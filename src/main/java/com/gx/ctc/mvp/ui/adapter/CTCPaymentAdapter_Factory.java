/*
 * Dagger factory for CTCPaymentAdapter; get, provideInstance and newCTCPaymentAdapter each return
 * a new adapter, and create returns the single shared factory.
 */
package com.gx.ctc.mvp.ui.adapter;

import dagger.internal.Factory;

public final class CTCPaymentAdapter_Factory implements Factory<CTCPaymentAdapter> {
  private static final CTCPaymentAdapter_Factory INSTANCE = new CTCPaymentAdapter_Factory();

  @Override
  public CTCPaymentAdapter get() {
    return provideInstance();
  }

  public static CTCPaymentAdapter provideInstance() {
    return new CTCPaymentAdapter();
  }

  public static CTCPaymentAdapter_Factory create() {
    return INSTANCE;
  }

  public static CTCPaymentAdapter newCTCPaymentAdapter() {
    return new CTCPaymentAdapter();
  }
}
