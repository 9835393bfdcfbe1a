/*
 * Builds CalcModel for Dagger. The factory holds a Provider of IRepositoryManager, and on each get
 * it makes a new CalcModel from the provider's current value.
 */
package com.gx.contract.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalcModel_Factory implements Factory<CalcModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CalcModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CalcModel get() {
    // Caches nothing, so each call returns a separate CalcModel.
    return provideInstance(repositoryManagerProvider);
  }

  public static CalcModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CalcModel(repositoryManagerProvider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get is called.
   */
  public static CalcModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CalcModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds directly from an IRepositoryManager the caller already holds, with no provider
   * involved.
   */
  public static CalcModel newCalcModel(IRepositoryManager repositoryManager) {
    return new CalcModel(repositoryManager);
  }
}
