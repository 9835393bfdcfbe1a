/*
 * Dagger factory that returns the remittance-slip view held by its module; it stores only the
 * module, and get, provideInstance and the proxy all end in the same null-checked call.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.RemittanceSlipContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemittanceSlipModule_ProvideRemittanceSlipViewFactory implements Factory<RemittanceSlipContract.View> {
  private final RemittanceSlipModule module;

  public RemittanceSlipModule_ProvideRemittanceSlipViewFactory(RemittanceSlipModule module) {
    this.module = module;
  }

  @Override
  public RemittanceSlipContract.View get() {
    return provideInstance(module);
  }

  public static RemittanceSlipModule_ProvideRemittanceSlipViewFactory create(RemittanceSlipModule module) {
    return new RemittanceSlipModule_ProvideRemittanceSlipViewFactory(module);
  }

  /** Proxies {@link RemittanceSlipModule#provideRemittanceSlipView()}. */
  public static RemittanceSlipContract.View proxyProvideRemittanceSlipView(
      RemittanceSlipModule instance) {
    // The module returns its constructor argument unchanged, so a null view passed there surfaces
    // as a NullPointerException on the first request.
    return Preconditions.checkNotNull(instance.provideRemittanceSlipView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemittanceSlipContract.View provideInstance(RemittanceSlipModule module) {
    return proxyProvideRemittanceSlipView(module);
  }
}
