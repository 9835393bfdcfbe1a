/*
 * Factory that builds a VerifyModel from a provided IRepositoryManager. get and provideInstance
 * create a new instance on every call, while newVerifyModel does the same from a manager the
 * caller already holds.
 */
package com.gx.verify.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

    public final class VerifyModel_Factory implements Factory<VerifyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public VerifyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public VerifyModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static VerifyModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // The manager is fetched from its provider at each build, not when the factory is created.
    return new VerifyModel(repositoryManagerProvider.get());
  }

  public static VerifyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new VerifyModel_Factory(repositoryManagerProvider);
  }

  public static VerifyModel newVerifyModel(IRepositoryManager repositoryManager) {
    return new VerifyModel(repositoryManager);
  }
}
