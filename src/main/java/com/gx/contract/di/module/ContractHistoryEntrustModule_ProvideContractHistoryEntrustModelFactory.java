/*
 * Supplies ContractHistoryEntrustContract.Model. get() pulls a ContractHistoryEntrustModel from
 * modelProvider and passes it to the module's provideContractHistoryEntrustModel, which returns it
 * unchanged, then null-checks the result. The static create method builds the factory, and
 * provideInstance and the proxy method run the same path without one.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;
import com.gx.contract.mvp.model.ContractHistoryEntrustModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractHistoryEntrustModule_ProvideContractHistoryEntrustModelFactory implements Factory<ContractHistoryEntrustContract.Model> {
  private final ContractHistoryEntrustModule module;

  /**
   * Queried on every get(). The factory adds no caching, so whether callers share one model
   * depends on how this provider was built.
   */
  private final Provider<ContractHistoryEntrustModel> modelProvider;

  public ContractHistoryEntrustModule_ProvideContractHistoryEntrustModelFactory(
      ContractHistoryEntrustModule module,
      Provider<ContractHistoryEntrustModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractHistoryEntrustContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractHistoryEntrustContract.Model provideInstance(
      ContractHistoryEntrustModule module,
      Provider<ContractHistoryEntrustModel> modelProvider) {
    // The model is fetched before the module is called, so a failure inside the provider surfaces
    // here before any null check runs.
    return proxyProvideContractHistoryEntrustModel(module, modelProvider.get());
  }

  public static ContractHistoryEntrustModule_ProvideContractHistoryEntrustModelFactory create(
      ContractHistoryEntrustModule module,
      Provider<ContractHistoryEntrustModel> modelProvider) {
    return new ContractHistoryEntrustModule_ProvideContractHistoryEntrustModelFactory(module, modelProvider);
  }

  public static ContractHistoryEntrustContract.Model proxyProvideContractHistoryEntrustModel(
      ContractHistoryEntrustModule instance, ContractHistoryEntrustModel model) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContractHistoryEntrustModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
