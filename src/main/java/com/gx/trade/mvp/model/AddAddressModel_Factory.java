/*
 * Dagger factory for AddAddressModel. get() asks the provider for a repository manager on every
 * call and builds a fresh model with it. create wraps a provider in a factory, and
 * newAddAddressModel builds a model from a manager that has already been resolved.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddAddressModel_Factory implements Factory<AddAddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AddAddressModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AddAddressModel get() {
    // Goes through the static builder so the graph and direct callers construct the model the same
    // way.
    return provideInstance(repositoryManagerProvider);
  }

  public static AddAddressModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AddAddressModel(repositoryManagerProvider.get());
  }

  public static AddAddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AddAddressModel_Factory(repositoryManagerProvider);
  }

  // Bypasses the provider entirely; the caller supplies the manager.
  public static AddAddressModel newAddAddressModel(IRepositoryManager repositoryManager) {
    return new AddAddressModel(repositoryManager);
  }
}
