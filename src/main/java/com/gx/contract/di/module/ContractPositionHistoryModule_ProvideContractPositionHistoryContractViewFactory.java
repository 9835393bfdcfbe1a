/*
 * Supplies the position-history View to Dagger by calling the module's
 * provideContractPositionHistoryContractView and rejecting null. get(), provideInstance and the
 * proxy form one chain, so the null check sits in a single place. create() is the static entry
 * point that pairs a new factory with a module.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPositionHistoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractPositionHistoryModule_ProvideContractPositionHistoryContractViewFactory implements Factory<ContractPositionHistoryContract.View> {
  private final ContractPositionHistoryModule module;

  public ContractPositionHistoryModule_ProvideContractPositionHistoryContractViewFactory(
      ContractPositionHistoryModule module) {
    this.module = module;
  }

  @Override
  public ContractPositionHistoryContract.View get() {
    // Each call asks the module again; this factory keeps no result of its own.
    return provideInstance(module);
  }

  public static ContractPositionHistoryContract.View provideInstance(
      ContractPositionHistoryModule module) {
    return proxyProvideContractPositionHistoryContractView(module);
  }

  public static ContractPositionHistoryModule_ProvideContractPositionHistoryContractViewFactory create(
      ContractPositionHistoryModule module) {
    return new ContractPositionHistoryModule_ProvideContractPositionHistoryContractViewFactory(module);
  }

  public static ContractPositionHistoryContract.View proxyProvideContractPositionHistoryContractView(
      ContractPositionHistoryModule instance) {
    // A null View from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.provideContractPositionHistoryContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
