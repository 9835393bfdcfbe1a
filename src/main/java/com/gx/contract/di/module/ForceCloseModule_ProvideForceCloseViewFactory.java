/*
 * Supplies the force-close View to Dagger. get() runs through provideInstance to the proxy, which
 * takes the module's provideForceCloseView result and throws NullPointerException if it is null.
 * create() and the constructor only store the module reference.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ForceCloseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForceCloseModule_ProvideForceCloseViewFactory implements Factory<ForceCloseContract.View> {
  private final ForceCloseModule module;

  public ForceCloseModule_ProvideForceCloseViewFactory(ForceCloseModule module) {
    this.module = module;
  }

  @Override
  public ForceCloseContract.View get() {
    // Nothing is cached; each call asks the module again.
    return provideInstance(module);
  }

  public static ForceCloseContract.View provideInstance(ForceCloseModule module) {
    return proxyProvideForceCloseView(module);
  }

  public static ForceCloseModule_ProvideForceCloseViewFactory create(ForceCloseModule module) {
    return new ForceCloseModule_ProvideForceCloseViewFactory(module);
  }

  public static ForceCloseContract.View proxyProvideForceCloseView(ForceCloseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideForceCloseView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
