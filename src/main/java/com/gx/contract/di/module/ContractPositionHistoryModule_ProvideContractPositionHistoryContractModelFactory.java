/*
 * Supplies the position-history Model to Dagger. The constructor stores the module and a provider
 * of ContractOpenHistoryModel. Each get() pulls a value from that provider, passes it to the
 * module's provideContractPositionHistoryContractModel, and rejects a null result. The static
 * provideInstance and proxy methods run the same steps without a factory object.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPositionHistoryContract;
import com.gx.contract.mvp.model.ContractOpenHistoryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractPositionHistoryModule_ProvideContractPositionHistoryContractModelFactory implements Factory<ContractPositionHistoryContract.Model> {
  private final ContractPositionHistoryModule module;

  /**
   * Nothing is requested from this provider until get() or provideInstance runs.
   */
  private final Provider<ContractOpenHistoryModel> modelProvider;

  public ContractPositionHistoryModule_ProvideContractPositionHistoryContractModelFactory(
      ContractPositionHistoryModule module,
      Provider<ContractOpenHistoryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractPositionHistoryContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractPositionHistoryContract.Model provideInstance(
      ContractPositionHistoryModule module, Provider<ContractOpenHistoryModel> modelProvider) {
    // modelProvider.get() runs before the module method, so a failure while building the model
    // shows up here, before the null check.
    return proxyProvideContractPositionHistoryContractModel(module, modelProvider.get());
  }

  public static ContractPositionHistoryModule_ProvideContractPositionHistoryContractModelFactory create(
      ContractPositionHistoryModule module, Provider<ContractOpenHistoryModel> modelProvider) {
    return new ContractPositionHistoryModule_ProvideContractPositionHistoryContractModelFactory(module, modelProvider);
  }

  public static ContractPositionHistoryContract.Model proxyProvideContractPositionHistoryContractModel(
      ContractPositionHistoryModule instance, ContractOpenHistoryModel model) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideContractPositionHistoryContractModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
