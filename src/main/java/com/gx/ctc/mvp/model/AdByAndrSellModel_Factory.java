/*
 * Dagger factory that builds a new AdByAndrSellModel on every get(), asking its provider for the
 * IRepositoryManager each time.
 */
package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdByAndrSellModel_Factory implements Factory<AdByAndrSellModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AdByAndrSellModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AdByAndrSellModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static AdByAndrSellModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // The provider is read here, when a model is built, not when the factory is created.
    return new AdByAndrSellModel(repositoryManagerProvider.get());
  }

  public static AdByAndrSellModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AdByAndrSellModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds directly from a manager the caller already holds, with no provider lookup.
   */
  public static AdByAndrSellModel newAdByAndrSellModel(IRepositoryManager repositoryManager) {
    return new AdByAndrSellModel(repositoryManager);
  }
}
