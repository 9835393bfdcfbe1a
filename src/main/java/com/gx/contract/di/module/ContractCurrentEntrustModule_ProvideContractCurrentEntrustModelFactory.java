/*
 * Adapts ContractCurrentEntrustModule.provideContractCurrentEntrustModel to a Dagger Factory.
 * get() passes the module and model provider to provideInstance. provideInstance obtains a
 * ContractCurrentEntrustModel and forwards it to the proxy. The proxy calls the module method and
 * throws a NullPointerException on a null result. The factory keeps no instance, so every get()
 * queries the model provider again unless a scoping wrapper caches the result.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;
import com.gx.contract.mvp.model.ContractCurrentEntrustModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractCurrentEntrustModule_ProvideContractCurrentEntrustModelFactory
    implements Factory<ContractCurrentEntrustContract.Model> {
  private final ContractCurrentEntrustModule module;

  private final Provider<ContractCurrentEntrustModel> modelProvider;

  public ContractCurrentEntrustModule_ProvideContractCurrentEntrustModelFactory(
      ContractCurrentEntrustModule module, Provider<ContractCurrentEntrustModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractCurrentEntrustContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractCurrentEntrustContract.Model provideInstance(
      ContractCurrentEntrustModule module, Provider<ContractCurrentEntrustModel> modelProvider) {
    // Resolves the concrete model before the module call. An error while building it surfaces
    // here, not inside the module.
    return proxyProvideContractCurrentEntrustModel(module, modelProvider.get());
  }

  public static ContractCurrentEntrustModule_ProvideContractCurrentEntrustModelFactory create(
      ContractCurrentEntrustModule module, Provider<ContractCurrentEntrustModel> modelProvider) {
    return new ContractCurrentEntrustModule_ProvideContractCurrentEntrustModelFactory(
        module, modelProvider);
  }

  /** Proxies {@link ContractCurrentEntrustModule#provideContractCurrentEntrustModel(ContractCurrentEntrustModel)}. */
  public static ContractCurrentEntrustContract.Model proxyProvideContractCurrentEntrustModel(
      ContractCurrentEntrustModule instance, ContractCurrentEntrustModel model) {
    // Guarantees a non-null model: a null from the module stops here with this message.
    return Preconditions.checkNotNull(
        instance.provideContractCurrentEntrustModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
