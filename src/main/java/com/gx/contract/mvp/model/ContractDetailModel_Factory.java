/*
 * Builds ContractDetailModel for Dagger. It keeps a Provider of IRepositoryManager, and get builds
 * a new model from that provider each time through provideInstance.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractDetailModel_Factory implements Factory<ContractDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ContractDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ContractDetailModel get() {
    // Holds no instance, so each call yields a separate ContractDetailModel.
    return provideInstance(repositoryManagerProvider);
  }

  public static ContractDetailModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    // The provider is queried here, once per model built.
    return new ContractDetailModel(repositoryManagerProvider.get());
  }

  public static ContractDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Only wraps the provider; construction waits until get.
    return new ContractDetailModel_Factory(repositoryManagerProvider);
  }

  public static ContractDetailModel newContractDetailModel(IRepositoryManager repositoryManager) {
    // Bypasses the provider for callers holding a ready repository manager.
    return new ContractDetailModel(repositoryManager);
  }
}
