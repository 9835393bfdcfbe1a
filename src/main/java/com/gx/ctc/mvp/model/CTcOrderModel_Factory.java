/*
 * Dagger factory that creates a new CTcOrderModel on each get(), taking the IRepositoryManager
 * from its provider at that moment.
 */
package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CTcOrderModel_Factory implements Factory<CTcOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Keeps the provider rather than a manager, so getting the manager waits until each get().
   */
  public CTcOrderModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CTcOrderModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static CTcOrderModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CTcOrderModel(repositoryManagerProvider.get());
  }

  public static CTcOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CTcOrderModel_Factory(repositoryManagerProvider);
  }

  /**
   * For a caller that already holds a manager and needs no provider lookup.
   */
  public static CTcOrderModel newCTcOrderModel(IRepositoryManager repositoryManager) {
    return new CTcOrderModel(repositoryManager);
  }
}
