/*
 * Dagger factory for SearchWithdrawModel. get() obtains a repository manager from the provider on
 * every call and returns a new model. create builds the factory from a provider, and
 * newSearchWithdrawModel constructs directly from a manager.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchWithdrawModel_Factory implements Factory<SearchWithdrawModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SearchWithdrawModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SearchWithdrawModel get() {
    // Uses the same static builder as direct callers, so both paths construct identically.
    return provideInstance(repositoryManagerProvider);
  }

  public static SearchWithdrawModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SearchWithdrawModel(repositoryManagerProvider.get());
  }

  public static SearchWithdrawModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SearchWithdrawModel_Factory(repositoryManagerProvider);
  }

  public static SearchWithdrawModel newSearchWithdrawModel(IRepositoryManager repositoryManager) {
    // Only the manager is needed; the model has no injected fields.
    return new SearchWithdrawModel(repositoryManager);
  }
}
