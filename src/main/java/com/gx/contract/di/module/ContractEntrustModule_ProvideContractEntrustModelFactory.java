/*
 * Supplies the ContractEntrustContract.Model binding. get() asks modelProvider for a
 * ContractEntrustModel, hands it to the module's provideContractEntrustModel, and returns the
 * result after a null check. The static create method builds the factory, and provideInstance and
 * the proxy method run the same steps without a factory instance.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractEntrustContract;
import com.gx.contract.mvp.model.ContractEntrustModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractEntrustModule_ProvideContractEntrustModelFactory implements Factory<ContractEntrustContract.Model> {
  private final ContractEntrustModule module;

  /**
   * Resolved again on every get(); the factory keeps no model between calls, so whether a model is
   * shared depends on this provider.
   */
  private final Provider<ContractEntrustModel> modelProvider;

  public ContractEntrustModule_ProvideContractEntrustModelFactory(ContractEntrustModule module,
      Provider<ContractEntrustModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractEntrustContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractEntrustContract.Model provideInstance(ContractEntrustModule module,
      Provider<ContractEntrustModel> modelProvider) {
    return proxyProvideContractEntrustModel(module, modelProvider.get());
  }

  public static ContractEntrustModule_ProvideContractEntrustModelFactory create(
      ContractEntrustModule module, Provider<ContractEntrustModel> modelProvider) {
    return new ContractEntrustModule_ProvideContractEntrustModelFactory(module, modelProvider);
  }

  public static ContractEntrustContract.Model proxyProvideContractEntrustModel(
      ContractEntrustModule instance, ContractEntrustModel model) {
    // If the module method returns null, this throws NullPointerException with the message instead
    // of injecting null.
    return Preconditions.checkNotNull(instance.provideContractEntrustModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
