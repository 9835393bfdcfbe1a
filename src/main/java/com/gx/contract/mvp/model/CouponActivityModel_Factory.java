/*
 * Creates CouponActivityModel objects for dependency injection from a repository-manager Provider
 * stored when the factory is built.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponActivityModel_Factory implements Factory<CouponActivityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CouponActivityModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CouponActivityModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static CouponActivityModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CouponActivityModel(repositoryManagerProvider.get());
  }

  public static CouponActivityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CouponActivityModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model straight from a supplied manager, skipping the Provider lookup.
   */
  public static CouponActivityModel newCouponActivityModel(IRepositoryManager repositoryManager) {
    return new CouponActivityModel(repositoryManager);
  }
}
