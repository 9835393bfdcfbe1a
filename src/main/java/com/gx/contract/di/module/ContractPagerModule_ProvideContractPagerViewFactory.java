/*
 * Supplies ContractPagerContract.View. It returns the view held in ContractPagerModule through
 * provideInstance and the static proxy, after a null check.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPagerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractPagerModule_ProvideContractPagerViewFactory implements Factory<ContractPagerContract.View> {
  /**
   * The factory's only state; every get() returns the same view the module was constructed with.
   */
  private final ContractPagerModule module;

  public ContractPagerModule_ProvideContractPagerViewFactory(ContractPagerModule module) {
    this.module = module;
  }

  @Override
  public ContractPagerContract.View get() {
    return provideInstance(module);
  }

  public static ContractPagerContract.View provideInstance(ContractPagerModule module) {
    return proxyProvideContractPagerView(module);
  }

  public static ContractPagerModule_ProvideContractPagerViewFactory create(
      ContractPagerModule module) {
    return new ContractPagerModule_ProvideContractPagerViewFactory(module);
  }

  public static ContractPagerContract.View proxyProvideContractPagerView(
      ContractPagerModule instance) {
    // A module built with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNull(instance.provideContractPagerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
