/*
 * Supplies a ContractEnrustAdapter from ContractIndexModule. get() goes through provideInstance to
 * the static proxy, which calls the module and checks for null.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractIndexModule_ProvideContractEnrustAdapterFactory implements Factory<ContractEnrustAdapter> {
  private final ContractIndexModule module;

  public ContractIndexModule_ProvideContractEnrustAdapterFactory(ContractIndexModule module) {
    this.module = module;
  }

  @Override
  public ContractEnrustAdapter get() {
    // There is no caching here: each call reaches provideContractEnrustAdapter, which constructs a
    // new adapter.
    return provideInstance(module);
  }

  public static ContractEnrustAdapter provideInstance(ContractIndexModule module) {
    return proxyProvideContractEnrustAdapter(module);
  }

  public static ContractIndexModule_ProvideContractEnrustAdapterFactory create(
      ContractIndexModule module) {
    return new ContractIndexModule_ProvideContractEnrustAdapterFactory(module);
  }

  public static ContractEnrustAdapter proxyProvideContractEnrustAdapter(ContractIndexModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideContractEnrustAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
