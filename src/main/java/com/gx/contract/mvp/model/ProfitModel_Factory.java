/*
 * Supplies ProfitModel instances to Dagger from a Provider of IRepositoryManager. Each get() goes
 * through provideInstance, which takes a manager from the provider and constructs a new model
 * around it. newProfitModel() builds one directly from a manager the caller already holds.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfitModel_Factory implements Factory<ProfitModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ProfitModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ProfitModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ProfitModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ProfitModel(repositoryManagerProvider.get());
  }

  public static ProfitModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ProfitModel_Factory(repositoryManagerProvider);
  }

  public static ProfitModel newProfitModel(IRepositoryManager repositoryManager) {
    return new ProfitModel(repositoryManager);
  }
}
