/*
 * Dagger factory returning the trade view held by the module; create builds an instance, and get,
 * provideInstance and the proxy all funnel into one null-checked module call.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcTradeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtcTradeModule_ProvideOtcTradeViewFactory implements Factory<OtcTradeContract.View> {
  private final OtcTradeModule module;

  public OtcTradeModule_ProvideOtcTradeViewFactory(OtcTradeModule module) {
    this.module = module;
  }

  @Override
  public OtcTradeContract.View get() {
    return provideInstance(module);
  }

  public static OtcTradeModule_ProvideOtcTradeViewFactory create(OtcTradeModule module) {
    return new OtcTradeModule_ProvideOtcTradeViewFactory(module);
  }

  /** Proxies {@link OtcTradeModule#provideOtcTradeView()}. */
  public static OtcTradeContract.View proxyProvideOtcTradeView(OtcTradeModule instance) {
    // A null view given to the module constructor is reported here as a NullPointerException at
    // injection time.
    return Preconditions.checkNotNull(instance.provideOtcTradeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtcTradeContract.View provideInstance(OtcTradeModule module) {
    return proxyProvideOtcTradeView(module);
  }
}
