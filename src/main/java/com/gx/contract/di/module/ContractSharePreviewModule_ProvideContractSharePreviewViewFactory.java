/*
 * Supplies the share-preview View to Dagger: each get() goes through provideInstance to the proxy,
 * which reads the View the module was built with and rejects null. create() and the constructor
 * only store the module, so the View must already be set in it before the first request.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractSharePreviewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractSharePreviewModule_ProvideContractSharePreviewViewFactory implements Factory<ContractSharePreviewContract.View> {
  private final ContractSharePreviewModule module;

  public ContractSharePreviewModule_ProvideContractSharePreviewViewFactory(
      ContractSharePreviewModule module) {
    this.module = module;
  }

  @Override
  public ContractSharePreviewContract.View get() {
    // Nothing is cached here, but since the module returns its stored field, repeated calls yield
    // that same View.
    return provideInstance(module);
  }

  public static ContractSharePreviewContract.View provideInstance(
      ContractSharePreviewModule module) {
    return proxyProvideContractSharePreviewView(module);
  }

  public static ContractSharePreviewModule_ProvideContractSharePreviewViewFactory create(
      ContractSharePreviewModule module) {
    return new ContractSharePreviewModule_ProvideContractSharePreviewViewFactory(module);
  }

  public static ContractSharePreviewContract.View proxyProvideContractSharePreviewView(
      ContractSharePreviewModule instance) {
    // A module built with a null View fails here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideContractSharePreviewView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
