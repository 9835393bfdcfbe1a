/*
 * Dagger factory that creates a new ChooseCoinModel on each get(), taking the IRepositoryManager
 * from its provider at that moment.
 */
package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCoinModel_Factory implements Factory<ChooseCoinModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Keeps the provider rather than a manager, so getting the manager waits until each get().
   */
  public ChooseCoinModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ChooseCoinModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ChooseCoinModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ChooseCoinModel(repositoryManagerProvider.get());
  }

  public static ChooseCoinModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ChooseCoinModel_Factory(repositoryManagerProvider);
  }

  /**
   * For a caller that already holds a manager and needs no provider lookup.
   */
  public static ChooseCoinModel newChooseCoinModel(IRepositoryManager repositoryManager) {
    return new ChooseCoinModel(repositoryManager);
  }
}
