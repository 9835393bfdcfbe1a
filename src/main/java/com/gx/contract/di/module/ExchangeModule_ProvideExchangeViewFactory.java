/*
 * Supplies the exchange View to Dagger by returning what the module's provideExchangeView gives,
 * and throws NullPointerException if that is null. The constructor and create() only keep the
 * module, so the View must be set in it beforehand.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ExchangeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExchangeModule_ProvideExchangeViewFactory implements Factory<ExchangeContract.View> {
  private final ExchangeModule module;

  public ExchangeModule_ProvideExchangeViewFactory(ExchangeModule module) {
    this.module = module;
  }

  @Override
  public ExchangeContract.View get() {
    // Each call repeats the module lookup; nothing is stored here.
    return provideInstance(module);
  }

  public static ExchangeContract.View provideInstance(ExchangeModule module) {
    return proxyProvideExchangeView(module);
  }

  public static ExchangeModule_ProvideExchangeViewFactory create(ExchangeModule module) {
    return new ExchangeModule_ProvideExchangeViewFactory(module);
  }

  public static ExchangeContract.View proxyProvideExchangeView(ExchangeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExchangeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
