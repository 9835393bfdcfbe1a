/*
 * Supplies ContractIndexContract.Model. get() obtains a ContractIndexModel from modelProvider and
 * passes it to the module's provideContractIndexModel, which returns it as-is, then null-checks
 * the result. The static create and provideInstance methods offer the same steps to callers that
 * hold a module and a provider.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractIndexContract;
import com.gx.contract.mvp.model.ContractIndexModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractIndexModule_ProvideContractIndexModelFactory implements Factory<ContractIndexContract.Model> {
  private final ContractIndexModule module;

  /**
   * Called once per get(); the factory keeps no model between calls.
   */
  private final Provider<ContractIndexModel> modelProvider;

  public ContractIndexModule_ProvideContractIndexModelFactory(ContractIndexModule module,
      Provider<ContractIndexModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractIndexContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractIndexContract.Model provideInstance(ContractIndexModule module,
      Provider<ContractIndexModel> modelProvider) {
    // The provider is read first, and its result becomes the module method's argument.
    return proxyProvideContractIndexModel(module, modelProvider.get());
  }

  public static ContractIndexModule_ProvideContractIndexModelFactory create(
      ContractIndexModule module, Provider<ContractIndexModel> modelProvider) {
    return new ContractIndexModule_ProvideContractIndexModelFactory(module, modelProvider);
  }

  public static ContractIndexContract.Model proxyProvideContractIndexModel(
      ContractIndexModule instance, ContractIndexModel model) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContractIndexModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
