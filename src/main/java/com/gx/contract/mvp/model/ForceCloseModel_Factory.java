/*
 * Builds ForceCloseModel instances for Dagger from a Provider of IRepositoryManager. get() goes
 * through provideInstance, so each call takes a manager from the provider and wraps it in a new
 * model. create() wraps a provider, and newForceCloseModel() builds a model directly from a
 * manager the caller already holds.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForceCloseModel_Factory implements Factory<ForceCloseModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ForceCloseModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ForceCloseModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ForceCloseModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ForceCloseModel(repositoryManagerProvider.get());
  }

  public static ForceCloseModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ForceCloseModel_Factory(repositoryManagerProvider);
  }

  public static ForceCloseModel newForceCloseModel(IRepositoryManager repositoryManager) {
    return new ForceCloseModel(repositoryManager);
  }
}
