/*
 * Adapts ContractDetailModule.provideContractDetailView to a Dagger Factory. get() goes through
 * provideInstance to the proxy, which returns the view the module was constructed with. A null
 * view makes the proxy throw a NullPointerException at provision time.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractDetailModule_ProvideContractDetailViewFactory
    implements Factory<ContractDetailContract.View> {
  private final ContractDetailModule module;

  public ContractDetailModule_ProvideContractDetailViewFactory(ContractDetailModule module) {
    this.module = module;
  }

  @Override
  public ContractDetailContract.View get() {
    return provideInstance(module);
  }

  public static ContractDetailContract.View provideInstance(ContractDetailModule module) {
    return proxyProvideContractDetailView(module);
  }

  public static ContractDetailModule_ProvideContractDetailViewFactory create(ContractDetailModule module) {
    return new ContractDetailModule_ProvideContractDetailViewFactory(module);
  }

  /** Proxies {@link ContractDetailModule#provideContractDetailView()}. */
  public static ContractDetailContract.View proxyProvideContractDetailView(
      ContractDetailModule instance) {
    // Stops a null view here with this message instead of letting it reach injection.
    return Preconditions.checkNotNull(
        instance.provideContractDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
