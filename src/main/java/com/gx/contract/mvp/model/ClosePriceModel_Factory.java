/*
 * Builds ClosePriceModel for Dagger. The factory stores a Provider of IRepositoryManager and turns
 * each get into a fresh ClosePriceModel built from it.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosePriceModel_Factory implements Factory<ClosePriceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ClosePriceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ClosePriceModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ClosePriceModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    // Reads the provider on every call, so each instance gets whatever IRepositoryManager the
    // provider returns at that moment.
    return new ClosePriceModel(repositoryManagerProvider.get());
  }

  public static ClosePriceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Only stores the provider; no model exists yet.
    return new ClosePriceModel_Factory(repositoryManagerProvider);
  }

  /**
   * Skips the provider and wraps a repository manager the caller has already obtained.
   */
  public static ClosePriceModel newClosePriceModel(IRepositoryManager repositoryManager) {
    return new ClosePriceModel(repositoryManager);
  }
}
