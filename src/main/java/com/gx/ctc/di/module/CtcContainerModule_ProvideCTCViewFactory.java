/*
 * Dagger factory that reads CtcContainerContract.View out of a CtcContainerModule. Calls run from
 * get through provideInstance to the proxy method, which calls provideCTCView and rejects null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CtcContainerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CtcContainerModule_ProvideCTCViewFactory implements Factory<CtcContainerContract.View> {
  /**
   * The view lives inside the module, so each factory is tied to the module passed to create.
   */
  private final CtcContainerModule module;

  public CtcContainerModule_ProvideCTCViewFactory(CtcContainerModule module) {
    this.module = module;
  }

  @Override
  public CtcContainerContract.View get() {
    return provideInstance(module);
  }

  public static CtcContainerContract.View provideInstance(CtcContainerModule module) {
    return proxyProvideCTCView(module);
  }

  public static CtcContainerModule_ProvideCTCViewFactory create(CtcContainerModule module) {
    return new CtcContainerModule_ProvideCTCViewFactory(module);
  }

  public static CtcContainerContract.View proxyProvideCTCView(CtcContainerModule instance) {
    // If the module was built with a null view, this throws NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNull(
        instance.provideCTCView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
