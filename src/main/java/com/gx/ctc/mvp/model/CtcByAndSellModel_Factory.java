/*
 * Dagger factory that builds CtcByAndSellModel from a provider of IRepositoryManager. get
 * delegates to provideInstance, which reads the provider at call time, so each call makes a new
 * model. create wraps a provider in a factory, and newCtcByAndSellModel builds the model straight
 * from a manager already in hand, skipping the provider.
 */
package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CtcByAndSellModel_Factory implements Factory<CtcByAndSellModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CtcByAndSellModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CtcByAndSellModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static CtcByAndSellModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CtcByAndSellModel(repositoryManagerProvider.get());
  }

  public static CtcByAndSellModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CtcByAndSellModel_Factory(repositoryManagerProvider);
  }

  public static CtcByAndSellModel newCtcByAndSellModel(IRepositoryManager repositoryManager) {
    return new CtcByAndSellModel(repositoryManager);
  }
}
