/*
 * Creates ContractOpenCurrentModel objects for dependency injection from a repository-manager
 * Provider that it holds for its whole lifetime.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractOpenCurrentModel_Factory implements Factory<ContractOpenCurrentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractOpenCurrentModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractOpenCurrentModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractOpenCurrentModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractOpenCurrentModel(repositoryManagerProvider.get());
  }

  public static ContractOpenCurrentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractOpenCurrentModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model from a manager already in hand, with no Provider lookup.
   */
  public static ContractOpenCurrentModel newContractOpenCurrentModel(
      IRepositoryManager repositoryManager) {
    return new ContractOpenCurrentModel(repositoryManager);
  }
}
