/*
 * Dagger factory that creates a new AdmanageModel on each get(), taking the IRepositoryManager
 * from its provider at that moment.
 */
package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdmanageModel_Factory implements Factory<AdmanageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Keeps the provider rather than a manager, so getting the manager waits until each get().
   */
  public AdmanageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AdmanageModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static AdmanageModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AdmanageModel(repositoryManagerProvider.get());
  }

  public static AdmanageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AdmanageModel_Factory(repositoryManagerProvider);
  }

  /**
   * For a caller that already holds a manager and needs no provider lookup.
   */
  public static AdmanageModel newAdmanageModel(IRepositoryManager repositoryManager) {
    return new AdmanageModel(repositoryManager);
  }
}
