/*
 * Builds SaleRecorderModel for Dagger from a Provider of IRepositoryManager; get() and
 * provideInstance resolve the provider on each call and construct a new model, while
 * newSaleRecorderModel takes a manager the caller already holds.
 */
package com.gx.sale.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaleRecorderModel_Factory implements Factory<SaleRecorderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SaleRecorderModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SaleRecorderModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static SaleRecorderModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Nothing is cached here: each call yields a new SaleRecorderModel.
    return new SaleRecorderModel(repositoryManagerProvider.get());
  }

  public static SaleRecorderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SaleRecorderModel_Factory(repositoryManagerProvider);
  }

  /**
   * Bypasses the provider entirely for callers that already have a manager.
   */
  public static SaleRecorderModel newSaleRecorderModel(IRepositoryManager repositoryManager) {
    return new SaleRecorderModel(repositoryManager);
  }
}
