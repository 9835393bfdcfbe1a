/*
 * Supplies the position-history adapter to Dagger by calling the module's
 * provideContractPositionAdapter and refusing a null result. get() goes through provideInstance to
 * the proxy method, so every path shares one null check. create() and the constructor only store
 * the module instance.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractPositionHistoryModule_ProvideContractPositionAdapterFactory implements Factory<ContractPositionAdapter> {
  private final ContractPositionHistoryModule module;

  public ContractPositionHistoryModule_ProvideContractPositionAdapterFactory(
      ContractPositionHistoryModule module) {
    this.module = module;
  }

  @Override
  public ContractPositionAdapter get() {
    // Nothing is cached here: every call asks the module again, so any reuse of one adapter must
    // come from whatever wraps this factory.
    return provideInstance(module);
  }

  public static ContractPositionAdapter provideInstance(ContractPositionHistoryModule module) {
    return proxyProvideContractPositionAdapter(module);
  }

  public static ContractPositionHistoryModule_ProvideContractPositionAdapterFactory create(
      ContractPositionHistoryModule module) {
    return new ContractPositionHistoryModule_ProvideContractPositionAdapterFactory(module);
  }

  public static ContractPositionAdapter proxyProvideContractPositionAdapter(
      ContractPositionHistoryModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideContractPositionAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
