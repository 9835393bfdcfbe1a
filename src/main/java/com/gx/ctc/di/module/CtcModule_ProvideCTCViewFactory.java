/*
 * Dagger factory that returns the CtcContract.View stored in a CtcModule. get goes through
 * provideInstance to the proxy method, which calls provideCTCView and rejects null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CtcContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CtcModule_ProvideCTCViewFactory implements Factory<CtcContract.View> {
  /**
   * The view is held by this module, so each factory serves only the module given to create.
   */
  private final CtcModule module;

  public CtcModule_ProvideCTCViewFactory(CtcModule module) {
    this.module = module;
  }

  @Override
  public CtcContract.View get() {
    return provideInstance(module);
  }

  public static CtcContract.View provideInstance(CtcModule module) {
    return proxyProvideCTCView(module);
  }

  public static CtcModule_ProvideCTCViewFactory create(CtcModule module) {
    return new CtcModule_ProvideCTCViewFactory(module);
  }

  public static CtcContract.View proxyProvideCTCView(CtcModule instance) {
    // A module built with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideCTCView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
