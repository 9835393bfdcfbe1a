/*
 * Supplies ContractOpenHistoryModel objects for dependency injection. Its only dependency, the
 * repository manager, comes from a stored Provider.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractOpenHistoryModel_Factory implements Factory<ContractOpenHistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractOpenHistoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractOpenHistoryModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractOpenHistoryModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractOpenHistoryModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry point that does the same thing as calling the constructor with the Provider.
   */
  public static ContractOpenHistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractOpenHistoryModel_Factory(repositoryManagerProvider);
  }

  /**
   * Bypasses the Provider when the caller already has a repository manager.
   */
  public static ContractOpenHistoryModel newContractOpenHistoryModel(
      IRepositoryManager repositoryManager) {
    return new ContractOpenHistoryModel(repositoryManager);
  }
}
