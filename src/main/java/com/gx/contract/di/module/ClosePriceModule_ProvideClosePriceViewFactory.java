/*
 * Adapts ClosePriceModule.provideClosePriceView to a Dagger Factory. get() goes through
 * provideInstance to the proxy, which returns the view the module was built with. The proxy throws
 * a NullPointerException if that view is null, so a missing view shows up at provision time.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ClosePriceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClosePriceModule_ProvideClosePriceViewFactory
    implements Factory<ClosePriceContract.View> {
  private final ClosePriceModule module;

  public ClosePriceModule_ProvideClosePriceViewFactory(ClosePriceModule module) {
    this.module = module;
  }

  @Override
  public ClosePriceContract.View get() {
    return provideInstance(module);
  }

  public static ClosePriceContract.View provideInstance(ClosePriceModule module) {
    return proxyProvideClosePriceView(module);
  }

  public static ClosePriceModule_ProvideClosePriceViewFactory create(ClosePriceModule module) {
    return new ClosePriceModule_ProvideClosePriceViewFactory(module);
  }

  /** Proxies {@link ClosePriceModule#provideClosePriceView()}. */
  public static ClosePriceContract.View proxyProvideClosePriceView(ClosePriceModule instance) {
    // Fails with this message when the module was constructed with a null view.
    return Preconditions.checkNotNull(
        instance.provideClosePriceView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
