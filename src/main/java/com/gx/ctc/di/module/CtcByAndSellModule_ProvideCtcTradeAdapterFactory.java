/*
 * Dagger factory for CtcTradeAdapter. Calls run from get through provideInstance to the proxy
 * method, which calls CtcByAndSellModule.provideCtcTradeAdapter and rejects null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CtcByAndSellModule_ProvideCtcTradeAdapterFactory implements Factory<CtcTradeAdapter> {
  /**
   * The factory holds no state, so create always returns this one shared instance.
   */
  private static final CtcByAndSellModule_ProvideCtcTradeAdapterFactory INSTANCE =
      new CtcByAndSellModule_ProvideCtcTradeAdapterFactory();

  /**
   * Nothing is cached here, so each call yields a new adapter.
   */
  @Override
  public CtcTradeAdapter get() {
    return provideInstance();
  }

  public static CtcTradeAdapter provideInstance() {
    return proxyProvideCtcTradeAdapter();
  }

  public static CtcByAndSellModule_ProvideCtcTradeAdapterFactory create() {
    return INSTANCE;
  }

  public static CtcTradeAdapter proxyProvideCtcTradeAdapter() {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        CtcByAndSellModule.provideCtcTradeAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
