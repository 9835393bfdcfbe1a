/*
 * Dagger factory for CTCPaymentAdapter. Calls run from get through provideInstance to the proxy
 * method, which calls CTCPayModule.provideCTCPaymentAdapter and rejects null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CTCPayModule_ProvideCTCPaymentAdapterFactory implements Factory<CTCPaymentAdapter> {
  /**
   * Stateless, so create always returns this single shared factory.
   */
  private static final CTCPayModule_ProvideCTCPaymentAdapterFactory INSTANCE =
      new CTCPayModule_ProvideCTCPaymentAdapterFactory();

  /**
   * Nothing is cached here, so each call yields a new adapter.
   */
  @Override
  public CTCPaymentAdapter get() {
    return provideInstance();
  }

  public static CTCPaymentAdapter provideInstance() {
    return proxyProvideCTCPaymentAdapter();
  }

  public static CTCPayModule_ProvideCTCPaymentAdapterFactory create() {
    return INSTANCE;
  }

  public static CTCPaymentAdapter proxyProvideCTCPaymentAdapter() {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        CTCPayModule.provideCTCPaymentAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
