/*
 * Builds ContractEntrustModel for Dagger. It keeps a Provider of IRepositoryManager, and each get
 * goes through provideInstance to build a new model from the provider's value.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractEntrustModel_Factory implements Factory<ContractEntrustModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractEntrustModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractEntrustModel get() {
    // Caches nothing, so every call produces a separate ContractEntrustModel.
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractEntrustModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // The provider is read at this point, once for each model built.
    return new ContractEntrustModel(repositoryManagerProvider.get());
  }

  public static ContractEntrustModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Only wraps the provider; no model is made until get.
    return new ContractEntrustModel_Factory(repositoryManagerProvider);
  }

  public static ContractEntrustModel newContractEntrustModel(IRepositoryManager repositoryManager) {
    // Bypasses the provider for callers that already hold a repository manager.
    return new ContractEntrustModel(repositoryManager);
  }
}
