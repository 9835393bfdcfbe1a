/*
 * Builds ContractIndexModel instances for dependency injection, asking a stored Provider for the
 * repository manager at each build.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractIndexModel_Factory implements Factory<ContractIndexModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractIndexModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractIndexModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractIndexModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractIndexModel(repositoryManagerProvider.get());
  }

  public static ContractIndexModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractIndexModel_Factory(repositoryManagerProvider);
  }

  /**
   * Takes a repository manager directly and skips the Provider lookup, for callers that already
   * hold one.
   */
  public static ContractIndexModel newContractIndexModel(IRepositoryManager repositoryManager) {
    return new ContractIndexModel(repositoryManager);
  }
}
