/*
 * Supplies ContractIndexContract.View. It returns the view held in ContractIndexModule through
 * provideInstance and the static proxy, after a null check.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractIndexContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractIndexModule_ProvideContractIndexViewFactory implements Factory<ContractIndexContract.View> {
  /**
   * The factory's only state; every get() returns the same view the module was constructed with.
   */
  private final ContractIndexModule module;

  public ContractIndexModule_ProvideContractIndexViewFactory(ContractIndexModule module) {
    this.module = module;
  }

  @Override
  public ContractIndexContract.View get() {
    return provideInstance(module);
  }

  public static ContractIndexContract.View provideInstance(ContractIndexModule module) {
    return proxyProvideContractIndexView(module);
  }

  public static ContractIndexModule_ProvideContractIndexViewFactory create(
      ContractIndexModule module) {
    return new ContractIndexModule_ProvideContractIndexViewFactory(module);
  }

  public static ContractIndexContract.View proxyProvideContractIndexView(
      ContractIndexModule instance) {
    // A module built with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(instance.provideContractIndexView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
