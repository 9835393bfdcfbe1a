/*
 * Dagger factory for SelectLanguageModel. get() pulls a repository manager from the provider on
 * every call and returns a new model. create wraps the provider, and newSelectLanguageModel builds
 * from an already resolved manager.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectLanguageModel_Factory implements Factory<SelectLanguageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SelectLanguageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SelectLanguageModel get() {
    // Delegates to provideInstance so graph-built and hand-built models are constructed the same
    // way.
    return provideInstance(repositoryManagerProvider);
  }

  public static SelectLanguageModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SelectLanguageModel(repositoryManagerProvider.get());
  }

  public static SelectLanguageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SelectLanguageModel_Factory(repositoryManagerProvider);
  }

  public static SelectLanguageModel newSelectLanguageModel(IRepositoryManager repositoryManager) {
    // Constructor injection only; nothing is set on the model afterwards.
    return new SelectLanguageModel(repositoryManager);
  }
}
