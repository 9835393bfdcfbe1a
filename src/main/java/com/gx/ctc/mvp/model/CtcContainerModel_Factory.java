package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CtcContainerModel, holding one provider of IRepositoryManager. get and
 * provideInstance read that provider on every call and construct a fresh model each time. create
 * builds the factory around a provider, and newCtcContainerModel constructs the model directly
 * when a manager instance is already available.
 */
public final class CtcContainerModel_Factory implements Factory<CtcContainerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CtcContainerModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CtcContainerModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static CtcContainerModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CtcContainerModel(repositoryManagerProvider.get());
  }

  public static CtcContainerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CtcContainerModel_Factory(repositoryManagerProvider);
  }

  public static CtcContainerModel newCtcContainerModel(IRepositoryManager repositoryManager) {
    return new CtcContainerModel(repositoryManager);
  }
}
