/*
 * Dagger factory that hands out CtcTradeAdapter instances by calling the static
 * SellerDetailModule.provideCtcTradeAdapter method on every get(). It holds no state, so the one
 * shared INSTANCE is returned by every create() call.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerDetailModule_ProvideCtcTradeAdapterFactory
    implements Factory<CtcTradeAdapter> {
  private static final SellerDetailModule_ProvideCtcTradeAdapterFactory INSTANCE =
      new SellerDetailModule_ProvideCtcTradeAdapterFactory();

  @Override
  public CtcTradeAdapter get() {
    return provideInstance();
  }

  public static CtcTradeAdapter provideInstance() {
    return proxyProvideCtcTradeAdapter();
  }

  public static SellerDetailModule_ProvideCtcTradeAdapterFactory create() {
    return INSTANCE;
  }

  /**
   * A null adapter from the module is rejected here with a NullPointerException carrying this
   * message, instead of being injected.
   */
  public static CtcTradeAdapter proxyProvideCtcTradeAdapter() {
    return Preconditions.checkNotNull(
        SellerDetailModule.provideCtcTradeAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
