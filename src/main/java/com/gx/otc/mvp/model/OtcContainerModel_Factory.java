/*
 * Dagger factory for OtcContainerModel, which uses only constructor injection, so building one is
 * a single constructor call with the provider's repository manager. create wraps the provider, and
 * newOtcContainerModel takes a manager directly.
 */
package com.gx.otc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcContainerModel_Factory implements Factory<OtcContainerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public OtcContainerModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OtcContainerModel get() {
    // Builds a new model each time get is called.
    return provideInstance(repositoryManagerProvider);
  }

  public static OtcContainerModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new OtcContainerModel(repositoryManagerProvider.get());
  }

  public static OtcContainerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new OtcContainerModel_Factory(repositoryManagerProvider);
  }

  public static OtcContainerModel newOtcContainerModel(IRepositoryManager repositoryManager) {
    return new OtcContainerModel(repositoryManager);
  }
}
