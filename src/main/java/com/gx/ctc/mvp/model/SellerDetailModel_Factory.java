package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SellerDetailModel. get delegates to provideInstance, which obtains a manager
 * from the stored provider and returns a newly constructed model on each call. create wraps a
 * provider in the factory, and newSellerDetailModel constructs the model directly from a manager,
 * leaving the provider out.
 */
public final class SellerDetailModel_Factory implements Factory<SellerDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SellerDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SellerDetailModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static SellerDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SellerDetailModel(repositoryManagerProvider.get());
  }

  public static SellerDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SellerDetailModel_Factory(repositoryManagerProvider);
  }

  public static SellerDetailModel newSellerDetailModel(IRepositoryManager repositoryManager) {
    return new SellerDetailModel(repositoryManager);
  }
}
