/*
 * Builds ContractCurrentEntrustModel for Dagger. The constructor stores the IRepositoryManager
 * provider, and get builds a new model from it through provideInstance on every call.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractCurrentEntrustModel_Factory implements Factory<ContractCurrentEntrustModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractCurrentEntrustModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractCurrentEntrustModel get() {
    // This class caches nothing, so every get returns a new model.
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractCurrentEntrustModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Calls provider.get at build time, not when the factory is made.
    return new ContractCurrentEntrustModel(repositoryManagerProvider.get());
  }

  public static ContractCurrentEntrustModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Used in place of the constructor; it only stores the provider.
    return new ContractCurrentEntrustModel_Factory(repositoryManagerProvider);
  }

  public static ContractCurrentEntrustModel newContractCurrentEntrustModel(
      IRepositoryManager repositoryManager) {
    // For callers that already hold an IRepositoryManager and need no provider.
    return new ContractCurrentEntrustModel(repositoryManager);
  }
}
