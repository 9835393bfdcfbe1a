/*
 * Supplies ContractPositionCurrentContract.Model. get() pulls a ContractOpenCurrentModel from
 * modelProvider and passes it to the module's provideContractPositionCurrentModel, which returns
 * it unchanged, then null-checks the result. The static create method builds the factory, and
 * provideInstance and the proxy method run the same path without one.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPositionCurrentContract;
import com.gx.contract.mvp.model.ContractOpenCurrentModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractPositionCurrentModule_ProvideContractPositionCurrentModelFactory implements Factory<ContractPositionCurrentContract.Model> {
  private final ContractPositionCurrentModule module;

  /**
   * Typed as ContractOpenCurrentModel, not as a model named after the position contract, because
   * that is the parameter type the module method takes.
   */
  private final Provider<ContractOpenCurrentModel> modelProvider;

  public ContractPositionCurrentModule_ProvideContractPositionCurrentModelFactory(
      ContractPositionCurrentModule module,
      Provider<ContractOpenCurrentModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractPositionCurrentContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractPositionCurrentContract.Model provideInstance(
      ContractPositionCurrentModule module,
      Provider<ContractOpenCurrentModel> modelProvider) {
    // The provider is read first, and its result becomes the module method's argument.
    return proxyProvideContractPositionCurrentModel(module, modelProvider.get());
  }

  public static ContractPositionCurrentModule_ProvideContractPositionCurrentModelFactory create(
      ContractPositionCurrentModule module,
      Provider<ContractOpenCurrentModel> modelProvider) {
    return new ContractPositionCurrentModule_ProvideContractPositionCurrentModelFactory(module, modelProvider);
  }

  public static ContractPositionCurrentContract.Model proxyProvideContractPositionCurrentModel(
      ContractPositionCurrentModule instance, ContractOpenCurrentModel model) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContractPositionCurrentModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
