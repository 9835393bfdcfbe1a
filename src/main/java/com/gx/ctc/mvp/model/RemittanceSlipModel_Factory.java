package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RemittanceSlipModel. It stores one IRepositoryManager provider and, through
 * get and provideInstance, reads it on every call to build a new model. create returns a factory
 * wrapping the provider, and newRemittanceSlipModel bypasses the provider when the caller already
 * holds a manager.
 */
public final class RemittanceSlipModel_Factory implements Factory<RemittanceSlipModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RemittanceSlipModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RemittanceSlipModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static RemittanceSlipModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RemittanceSlipModel(repositoryManagerProvider.get());
  }

  public static RemittanceSlipModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RemittanceSlipModel_Factory(repositoryManagerProvider);
  }

  public static RemittanceSlipModel newRemittanceSlipModel(IRepositoryManager repositoryManager) {
    return new RemittanceSlipModel(repositoryManager);
  }
}
