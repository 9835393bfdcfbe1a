/*
 * Adapts ContractCurrentEntrustModule.provideContractEnrustAdapter to a Dagger Factory. get() goes
 * through provideInstance to the proxy, which asks the module for an adapter. Because the module
 * builds a new adapter on each call, this factory yields a fresh one per get(). Only a scoping
 * wrapper would make calls share one.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractCurrentEntrustModule_ProvideContractEnrustAdapterFactory
    implements Factory<ContractEnrustAdapter> {
  private final ContractCurrentEntrustModule module;

  public ContractCurrentEntrustModule_ProvideContractEnrustAdapterFactory(
      ContractCurrentEntrustModule module) {
    this.module = module;
  }

  @Override
  public ContractEnrustAdapter get() {
    return provideInstance(module);
  }

  public static ContractEnrustAdapter provideInstance(ContractCurrentEntrustModule module) {
    return proxyProvideContractEnrustAdapter(module);
  }

  public static ContractCurrentEntrustModule_ProvideContractEnrustAdapterFactory create(
      ContractCurrentEntrustModule module) {
    return new ContractCurrentEntrustModule_ProvideContractEnrustAdapterFactory(module);
  }

  /** Proxies {@link ContractCurrentEntrustModule#provideContractEnrustAdapter()}. */
  public static ContractEnrustAdapter proxyProvideContractEnrustAdapter(
      ContractCurrentEntrustModule instance) {
    // The module always returns a new object, so this check only matters if that method changes.
    return Preconditions.checkNotNull(
        instance.provideContractEnrustAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
