/*
 * Supplies the profit View to Dagger by reading the module's provideProfitView and rejecting null
 * with NullPointerException. get(), provideInstance and the proxy form one chain, so the check
 * sits in one place.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ProfitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfitModule_ProvideProfitViewFactory implements Factory<ProfitContract.View> {
  private final ProfitModule module;

  public ProfitModule_ProvideProfitViewFactory(ProfitModule module) {
    this.module = module;
  }

  @Override
  public ProfitContract.View get() {
    // Each call asks the module again; this factory keeps no result.
    return provideInstance(module);
  }

  public static ProfitContract.View provideInstance(ProfitModule module) {
    return proxyProvideProfitView(module);
  }

  public static ProfitModule_ProvideProfitViewFactory create(ProfitModule module) {
    return new ProfitModule_ProvideProfitViewFactory(module);
  }

  public static ProfitContract.View proxyProvideProfitView(ProfitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProfitView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
