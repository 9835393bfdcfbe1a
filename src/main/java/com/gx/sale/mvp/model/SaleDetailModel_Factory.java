/*
 * Builds SaleDetailModel for Dagger from a Provider of IRepositoryManager; get() and
 * provideInstance resolve the provider on each call and construct a new model, while
 * newSaleDetailModel takes a manager the caller already holds.
 */
package com.gx.sale.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaleDetailModel_Factory implements Factory<SaleDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SaleDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SaleDetailModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static SaleDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Nothing is cached here: each call yields a new SaleDetailModel.
    return new SaleDetailModel(repositoryManagerProvider.get());
  }

  public static SaleDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SaleDetailModel_Factory(repositoryManagerProvider);
  }

  /**
   * Bypasses the provider entirely for callers that already have a manager.
   */
  public static SaleDetailModel newSaleDetailModel(IRepositoryManager repositoryManager) {
    return new SaleDetailModel(repositoryManager);
  }
}
