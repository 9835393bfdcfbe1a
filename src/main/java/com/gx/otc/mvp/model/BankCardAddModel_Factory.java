/*
 * Dagger factory for BankCardAddModel, which needs only the repository manager, so there is no
 * members-injection step. get builds through provideInstance, create wraps a provider, and
 * newBankCardAddModel takes the manager directly.
 */
package com.gx.otc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankCardAddModel_Factory implements Factory<BankCardAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BankCardAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BankCardAddModel get() {
    // Asks the provider for a manager and constructs a new model on every call.
    return provideInstance(repositoryManagerProvider);
  }

  public static BankCardAddModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BankCardAddModel(repositoryManagerProvider.get());
  }

  public static BankCardAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BankCardAddModel_Factory(repositoryManagerProvider);
  }

  public static BankCardAddModel newBankCardAddModel(IRepositoryManager repositoryManager) {
    return new BankCardAddModel(repositoryManager);
  }
}
