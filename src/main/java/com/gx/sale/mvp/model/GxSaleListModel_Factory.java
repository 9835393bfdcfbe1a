/*
 * Builds GxSaleListModel for Dagger from a Provider of IRepositoryManager; get() and
 * provideInstance resolve the provider on each call and construct a new model, while
 * newGxSaleListModel takes a manager the caller already holds.
 */
package com.gx.sale.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GxSaleListModel_Factory implements Factory<GxSaleListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GxSaleListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GxSaleListModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static GxSaleListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Nothing is cached here: each call yields a new GxSaleListModel.
    return new GxSaleListModel(repositoryManagerProvider.get());
  }

  public static GxSaleListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GxSaleListModel_Factory(repositoryManagerProvider);
  }

  /**
   * Bypasses the provider entirely for callers that already have a manager.
   */
  public static GxSaleListModel newGxSaleListModel(IRepositoryManager repositoryManager) {
    return new GxSaleListModel(repositoryManager);
  }
}
