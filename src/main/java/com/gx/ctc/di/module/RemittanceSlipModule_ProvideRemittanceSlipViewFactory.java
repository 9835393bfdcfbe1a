/*
 * Dagger factory that returns the RemittanceSlipContract.View stored in a RemittanceSlipModule.
 * get goes through provideInstance to the proxy method, which calls provideRemittanceSlipView and
 * rejects null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.RemittanceSlipContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemittanceSlipModule_ProvideRemittanceSlipViewFactory
    implements Factory<RemittanceSlipContract.View> {
  /**
   * The view is held inside this module, so each factory serves only the module passed to create.
   */
  private final RemittanceSlipModule module;

  public RemittanceSlipModule_ProvideRemittanceSlipViewFactory(RemittanceSlipModule module) {
    this.module = module;
  }

  @Override
  public RemittanceSlipContract.View get() {
    return provideInstance(module);
  }

  public static RemittanceSlipContract.View provideInstance(RemittanceSlipModule module) {
    return proxyProvideRemittanceSlipView(module);
  }

  public static RemittanceSlipModule_ProvideRemittanceSlipViewFactory create(
      RemittanceSlipModule module) {
    return new RemittanceSlipModule_ProvideRemittanceSlipViewFactory(module);
  }

  public static RemittanceSlipContract.View proxyProvideRemittanceSlipView(
      RemittanceSlipModule instance) {
    // A module built with a null view makes this throw NullPointerException with the message
    // below, rather than injecting null.
    return Preconditions.checkNotNull(
        instance.provideRemittanceSlipView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
