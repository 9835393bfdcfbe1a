/*
 * Supplies a ContractPositionAdapter from ContractPositionCurrentModule. get() goes through
 * provideInstance to the static proxy, which calls the module and checks for null.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractPositionCurrentModule_ProvideContractPositionAdapterFactory implements Factory<ContractPositionAdapter> {
  private final ContractPositionCurrentModule module;

  public ContractPositionCurrentModule_ProvideContractPositionAdapterFactory(
      ContractPositionCurrentModule module) {
    this.module = module;
  }

  @Override
  public ContractPositionAdapter get() {
    // No caching happens here: each call reaches provideContractPositionAdapter, which constructs
    // a new adapter.
    return provideInstance(module);
  }

  public static ContractPositionAdapter provideInstance(ContractPositionCurrentModule module) {
    return proxyProvideContractPositionAdapter(module);
  }

  public static ContractPositionCurrentModule_ProvideContractPositionAdapterFactory create(
      ContractPositionCurrentModule module) {
    return new ContractPositionCurrentModule_ProvideContractPositionAdapterFactory(module);
  }

  public static ContractPositionAdapter proxyProvideContractPositionAdapter(
      ContractPositionCurrentModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideContractPositionAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
