/*
 * Dagger factory that builds a new CTCPayModel on each get(), asking its provider for the
 * IRepositoryManager every time.
 */
package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CTCPayModel_Factory implements Factory<CTCPayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Keeps the provider, not a manager, so getting the manager waits until a model is built.
   */
  public CTCPayModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CTCPayModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static CTCPayModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CTCPayModel(repositoryManagerProvider.get());
  }

  public static CTCPayModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CTCPayModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds straight from a manager the caller already holds, skipping the provider.
   */
  public static CTCPayModel newCTCPayModel(IRepositoryManager repositoryManager) {
    return new CTCPayModel(repositoryManager);
  }
}
