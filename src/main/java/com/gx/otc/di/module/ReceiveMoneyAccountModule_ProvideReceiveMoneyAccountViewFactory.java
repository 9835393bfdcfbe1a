/*
 * Dagger factory that supplies the receive-money-account view stored in its module. It holds only
 * the module, and every path through get, provideInstance or the proxy reads the view from the
 * module and checks it is not null before returning it.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountViewFactory implements Factory<ReceiveMoneyAccountContract.View> {
  private final ReceiveMoneyAccountModule module;

  public ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountViewFactory(ReceiveMoneyAccountModule module) {
    this.module = module;
  }

  @Override
  public ReceiveMoneyAccountContract.View get() {
    return provideInstance(module);
  }

  public static ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountViewFactory create(ReceiveMoneyAccountModule module) {
    return new ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountViewFactory(module);
  }

  /** Proxies {@link ReceiveMoneyAccountModule#provideReceiveMoneyAccountView()}. */
  public static ReceiveMoneyAccountContract.View proxyProvideReceiveMoneyAccountView(
      ReceiveMoneyAccountModule instance) {
    // Since the module just returns its constructor argument, a NullPointerException here means
    // the module was built with a null view.
    return Preconditions.checkNotNull(instance.provideReceiveMoneyAccountView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReceiveMoneyAccountContract.View provideInstance(ReceiveMoneyAccountModule module) {
    return proxyProvideReceiveMoneyAccountView(module);
  }
}
