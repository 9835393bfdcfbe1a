/*
 * Creates ContractSharePreviewModel instances for dependency injection, taking the repository
 * manager from a Provider kept in a final field.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractSharePreviewModel_Factory implements Factory<ContractSharePreviewModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractSharePreviewModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractSharePreviewModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractSharePreviewModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractSharePreviewModel(repositoryManagerProvider.get());
  }

  public static ContractSharePreviewModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ContractSharePreviewModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model from a manager passed in directly, skipping the Provider.
   */
  public static ContractSharePreviewModel newContractSharePreviewModel(
      IRepositoryManager repositoryManager) {
    return new ContractSharePreviewModel(repositoryManager);
  }
}
