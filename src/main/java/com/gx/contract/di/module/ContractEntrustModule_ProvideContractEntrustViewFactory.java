/*
 * Supplies the ContractEntrustContract.View binding. get() calls provideInstance, which calls the
 * static proxy, which calls the module's provideContractEntrustView and rejects a null result.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractEntrustContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractEntrustModule_ProvideContractEntrustViewFactory implements Factory<ContractEntrustContract.View> {
  /**
   * The factory's only state; get() takes no other dependencies and sends every call to this
   * module instance.
   */
  private final ContractEntrustModule module;

  public ContractEntrustModule_ProvideContractEntrustViewFactory(ContractEntrustModule module) {
    this.module = module;
  }

  @Override
  public ContractEntrustContract.View get() {
    return provideInstance(module);
  }

  public static ContractEntrustContract.View provideInstance(ContractEntrustModule module) {
    return proxyProvideContractEntrustView(module);
  }

  public static ContractEntrustModule_ProvideContractEntrustViewFactory create(
      ContractEntrustModule module) {
    return new ContractEntrustModule_ProvideContractEntrustViewFactory(module);
  }

  public static ContractEntrustContract.View proxyProvideContractEntrustView(
      ContractEntrustModule instance) {
    // Throws NullPointerException with the message when the module returns null, so a missing view
    // fails when it is injected rather than later when it is used.
    return Preconditions.checkNotNull(instance.provideContractEntrustView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
