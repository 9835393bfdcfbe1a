/*
 * Dagger factory for BindGoogleVerifyCodePreModel. get() resolves a repository manager from the
 * provider on every call and constructs a new model with it. create builds the factory from a
 * provider, and newBindGoogleVerifyCodePreModel skips the provider for callers that already hold a
 * manager.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindGoogleVerifyCodePreModel_Factory implements Factory<BindGoogleVerifyCodePreModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BindGoogleVerifyCodePreModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BindGoogleVerifyCodePreModel get() {
    // Shares the static builder with graph-free callers, so both paths construct the model
    // identically.
    return provideInstance(repositoryManagerProvider);
  }

  public static BindGoogleVerifyCodePreModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BindGoogleVerifyCodePreModel(repositoryManagerProvider.get());
  }

  public static BindGoogleVerifyCodePreModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BindGoogleVerifyCodePreModel_Factory(repositoryManagerProvider);
  }

  public static BindGoogleVerifyCodePreModel newBindGoogleVerifyCodePreModel(
      IRepositoryManager repositoryManager) {
    // The model needs only the manager; nothing is field-injected afterwards.
    return new BindGoogleVerifyCodePreModel(repositoryManager);
  }
}
