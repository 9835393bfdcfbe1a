/*
 * Produces ExchangeModel instances for dependency injection, asking a stored Provider for the
 * repository manager at each build.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeModel_Factory implements Factory<ExchangeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ExchangeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ExchangeModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static ExchangeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ExchangeModel(repositoryManagerProvider.get());
  }

  public static ExchangeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ExchangeModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model from a manager passed in directly, without the Provider.
   */
  public static ExchangeModel newExchangeModel(IRepositoryManager repositoryManager) {
    return new ExchangeModel(repositoryManager);
  }
}
