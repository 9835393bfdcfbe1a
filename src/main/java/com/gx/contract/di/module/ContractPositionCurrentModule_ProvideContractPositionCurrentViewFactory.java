/*
 * Supplies ContractPositionCurrentContract.View. It reads the view stored in a
 * ContractPositionCurrentModule through provideInstance and the static proxy, and checks the
 * result for null.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPositionCurrentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractPositionCurrentModule_ProvideContractPositionCurrentViewFactory implements Factory<ContractPositionCurrentContract.View> {
  /**
   * The factory's only state. The view returned is whatever was passed to this module's
   * constructor, so every get() yields that same object.
   */
  private final ContractPositionCurrentModule module;

  public ContractPositionCurrentModule_ProvideContractPositionCurrentViewFactory(
      ContractPositionCurrentModule module) {
    this.module = module;
  }

  @Override
  public ContractPositionCurrentContract.View get() {
    return provideInstance(module);
  }

  public static ContractPositionCurrentContract.View provideInstance(
      ContractPositionCurrentModule module) {
    return proxyProvideContractPositionCurrentView(module);
  }

  public static ContractPositionCurrentModule_ProvideContractPositionCurrentViewFactory create(
      ContractPositionCurrentModule module) {
    return new ContractPositionCurrentModule_ProvideContractPositionCurrentViewFactory(module);
  }

  public static ContractPositionCurrentContract.View proxyProvideContractPositionCurrentView(
      ContractPositionCurrentModule instance) {
    // Fails with NullPointerException when the module was built with a null view.
    return Preconditions.checkNotNull(instance.provideContractPositionCurrentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
