/*
 * Supplies ContractHistoryEntrustContract.View. It reads the view stored in a
 * ContractHistoryEntrustModule through provideInstance and the static proxy, and checks the result
 * for null.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractHistoryEntrustModule_ProvideContractHistoryEntrustViewFactory implements Factory<ContractHistoryEntrustContract.View> {
  /**
   * The factory's only state. The view returned is whatever was passed to this module's
   * constructor, so every get() yields that same object.
   */
  private final ContractHistoryEntrustModule module;

  public ContractHistoryEntrustModule_ProvideContractHistoryEntrustViewFactory(
      ContractHistoryEntrustModule module) {
    this.module = module;
  }

  @Override
  public ContractHistoryEntrustContract.View get() {
    return provideInstance(module);
  }

  public static ContractHistoryEntrustContract.View provideInstance(
      ContractHistoryEntrustModule module) {
    return proxyProvideContractHistoryEntrustView(module);
  }

  public static ContractHistoryEntrustModule_ProvideContractHistoryEntrustViewFactory create(
      ContractHistoryEntrustModule module) {
    return new ContractHistoryEntrustModule_ProvideContractHistoryEntrustViewFactory(module);
  }

  public static ContractHistoryEntrustContract.View proxyProvideContractHistoryEntrustView(
      ContractHistoryEntrustModule instance) {
    // Fails with NullPointerException when the module was built with a null view.
    return Preconditions.checkNotNull(instance.provideContractHistoryEntrustView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
