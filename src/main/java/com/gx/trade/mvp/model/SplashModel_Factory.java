/*
 * Dagger factory for SplashModel. get() calls provideInstance(), which pulls an IRepositoryManager
 * from the stored provider and constructs a new SplashModel each time. The static create() builds
 * the factory from a provider, and newSplashModel() builds a model straight from a manager without
 * a provider.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashModel_Factory implements Factory<SplashModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SplashModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static SplashModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashModel(repositoryManagerProvider.get());
  }

  public static SplashModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashModel_Factory(repositoryManagerProvider);
  }

  public static SplashModel newSplashModel(IRepositoryManager repositoryManager) {
    return new SplashModel(repositoryManager);
  }
}
