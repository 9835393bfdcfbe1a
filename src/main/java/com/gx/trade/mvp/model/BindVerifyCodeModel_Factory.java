/*
 * Dagger factory for BindVerifyCodeModel. get() obtains a repository manager from the provider on
 * every call and returns a new model. create wraps the provider, and newBindVerifyCodeModel builds
 * directly from a resolved manager.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindVerifyCodeModel_Factory implements Factory<BindVerifyCodeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BindVerifyCodeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BindVerifyCodeModel get() {
    // Routes through provideInstance so both construction paths stay identical.
    return provideInstance(repositoryManagerProvider);
  }

  public static BindVerifyCodeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BindVerifyCodeModel(repositoryManagerProvider.get());
  }

  public static BindVerifyCodeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BindVerifyCodeModel_Factory(repositoryManagerProvider);
  }

  public static BindVerifyCodeModel newBindVerifyCodeModel(IRepositoryManager repositoryManager) {
    // Constructor injection only; no members need setting afterwards.
    return new BindVerifyCodeModel(repositoryManager);
  }
}
