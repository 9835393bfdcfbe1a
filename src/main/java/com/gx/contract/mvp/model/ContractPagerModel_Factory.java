/*
 * Produces ContractPagerModel objects for dependency injection, asking a stored Provider for the
 * repository manager at each build.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractPagerModel_Factory implements Factory<ContractPagerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractPagerModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractPagerModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractPagerModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractPagerModel(repositoryManagerProvider.get());
  }

  /**
   * Wraps the given Provider in a new factory, the same as calling the constructor.
   */
  public static ContractPagerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractPagerModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model directly from a given manager, without a Provider.
   */
  public static ContractPagerModel newContractPagerModel(IRepositoryManager repositoryManager) {
    return new ContractPagerModel(repositoryManager);
  }
}
