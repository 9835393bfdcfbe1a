package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CtcModel. get calls provideInstance, which pulls an IRepositoryManager from
 * the stored provider and builds a new model on each call. create wraps a provider, and
 * newCtcModel builds the model from a manager passed in directly, with no provider involved.
 */
public final class CtcModel_Factory implements Factory<CtcModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CtcModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CtcModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static CtcModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CtcModel(repositoryManagerProvider.get());
  }

  public static CtcModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CtcModel_Factory(repositoryManagerProvider);
  }

  public static CtcModel newCtcModel(IRepositoryManager repositoryManager) {
    return new CtcModel(repositoryManager);
  }
}
