/*
 * Dagger factory that builds MainModel from a provider of IRepositoryManager. get() asks the
 * provider for a manager on every call and constructs a fresh MainModel, so any scoping is applied
 * by the component around this factory. create() wraps a provider, and newMainModel() builds a
 * model straight from an existing manager.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static MainModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainModel(repositoryManagerProvider.get());
  }

  public static MainModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainModel_Factory(repositoryManagerProvider);
  }

  public static MainModel newMainModel(IRepositoryManager repositoryManager) {
    return new MainModel(repositoryManager);
  }
}
