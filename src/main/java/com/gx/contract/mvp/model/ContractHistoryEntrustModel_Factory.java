/*
 * Builds ContractHistoryEntrustModel for Dagger. The constructor stores a Provider of
 * IRepositoryManager, and each get builds a fresh model from it through provideInstance.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractHistoryEntrustModel_Factory implements Factory<ContractHistoryEntrustModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractHistoryEntrustModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractHistoryEntrustModel get() {
    // Holds no instance, so every call returns a new ContractHistoryEntrustModel.
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractHistoryEntrustModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Queries the provider at build time, so each model gets the manager the provider returns
    // then.
    return new ContractHistoryEntrustModel(repositoryManagerProvider.get());
  }

  public static ContractHistoryEntrustModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Static entry point that only stores the provider; nothing is built yet.
    return new ContractHistoryEntrustModel_Factory(repositoryManagerProvider);
  }

  public static ContractHistoryEntrustModel newContractHistoryEntrustModel(
      IRepositoryManager repositoryManager) {
    // For callers that already have an IRepositoryManager and want no provider in between.
    return new ContractHistoryEntrustModel(repositoryManager);
  }
}
