/*
 * Builds ContractUsdtModel instances for dependency injection, asking a stored Provider for the
 * repository manager each time.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractUsdtModel_Factory implements Factory<ContractUsdtModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractUsdtModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractUsdtModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractUsdtModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractUsdtModel(repositoryManagerProvider.get());
  }

  public static ContractUsdtModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractUsdtModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model from a manager the caller already holds, with no Provider.
   */
  public static ContractUsdtModel newContractUsdtModel(IRepositoryManager repositoryManager) {
    return new ContractUsdtModel(repositoryManager);
  }
}
