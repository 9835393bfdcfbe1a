/*
 * Supplies ContractPagerContract.Model. get() takes a ContractPagerModel from modelProvider and
 * passes it to the module's provideContractPagerModel, which returns it as-is, then null-checks
 * the result. The static create and provideInstance methods run the same steps for callers holding
 * a module and a provider.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPagerContract;
import com.gx.contract.mvp.model.ContractPagerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractPagerModule_ProvideContractPagerModelFactory implements Factory<ContractPagerContract.Model> {
  private final ContractPagerModule module;

  /**
   * Called once per get(); the factory itself keeps no model between calls.
   */
  private final Provider<ContractPagerModel> modelProvider;

  public ContractPagerModule_ProvideContractPagerModelFactory(ContractPagerModule module,
      Provider<ContractPagerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractPagerContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractPagerContract.Model provideInstance(ContractPagerModule module,
      Provider<ContractPagerModel> modelProvider) {
    // The provider is read first, and its result becomes the module method's argument.
    return proxyProvideContractPagerModel(module, modelProvider.get());
  }

  public static ContractPagerModule_ProvideContractPagerModelFactory create(
      ContractPagerModule module, Provider<ContractPagerModel> modelProvider) {
    return new ContractPagerModule_ProvideContractPagerModelFactory(module, modelProvider);
  }

  public static ContractPagerContract.Model proxyProvideContractPagerModel(
      ContractPagerModule instance, ContractPagerModel model) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContractPagerModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
