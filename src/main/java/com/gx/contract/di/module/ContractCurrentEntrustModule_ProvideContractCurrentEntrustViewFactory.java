/*
 * Adapts ContractCurrentEntrustModule.provideContractCurrentEntrustView to a Dagger Factory. get()
 * and provideInstance both end in the proxy, which returns the view held by the module. The proxy
 * throws a NullPointerException when that view is null, so a module built with a null view fails
 * when the view is first provided.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractCurrentEntrustModule_ProvideContractCurrentEntrustViewFactory
    implements Factory<ContractCurrentEntrustContract.View> {
  private final ContractCurrentEntrustModule module;

  public ContractCurrentEntrustModule_ProvideContractCurrentEntrustViewFactory(
      ContractCurrentEntrustModule module) {
    this.module = module;
  }

  @Override
  public ContractCurrentEntrustContract.View get() {
    return provideInstance(module);
  }

  public static ContractCurrentEntrustContract.View provideInstance(
      ContractCurrentEntrustModule module) {
    return proxyProvideContractCurrentEntrustView(module);
  }

  public static ContractCurrentEntrustModule_ProvideContractCurrentEntrustViewFactory create(
      ContractCurrentEntrustModule module) {
    return new ContractCurrentEntrustModule_ProvideContractCurrentEntrustViewFactory(module);
  }

  /** Proxies {@link ContractCurrentEntrustModule#provideContractCurrentEntrustView()}. */
  public static ContractCurrentEntrustContract.View proxyProvideContractCurrentEntrustView(
      ContractCurrentEntrustModule instance) {
    // Turns a null stored view into an immediate error instead of passing null on to the
    // presenter.
    return Preconditions.checkNotNull(
        instance.provideContractCurrentEntrustView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
