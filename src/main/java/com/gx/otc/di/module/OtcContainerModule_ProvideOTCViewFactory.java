/*
 * Dagger factory that returns the view held by the container module. It takes no other inputs, and
 * each get call reads the module's stored view again rather than caching it.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcContainerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtcContainerModule_ProvideOTCViewFactory implements Factory<OtcContainerContract.View> {
  private final OtcContainerModule module;

  public OtcContainerModule_ProvideOTCViewFactory(OtcContainerModule module) {
    this.module = module;
  }

  @Override
  public OtcContainerContract.View get() {
    return provideInstance(module);
  }

  public static OtcContainerModule_ProvideOTCViewFactory create(OtcContainerModule module) {
    return new OtcContainerModule_ProvideOTCViewFactory(module);
  }

  /** Proxies {@link OtcContainerModule#provideOTCView()}. */
  public static OtcContainerContract.View proxyProvideOTCView(OtcContainerModule instance) {
    // Throws NullPointerException when the module was built with a null view, so a missing view
    // fails at injection time rather than later in use.
    return Preconditions.checkNotNull(instance.provideOTCView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtcContainerContract.View provideInstance(OtcContainerModule module) {
    return proxyProvideOTCView(module);
  }
}
