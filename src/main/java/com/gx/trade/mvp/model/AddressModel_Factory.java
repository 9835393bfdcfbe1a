/*
 * Dagger factory for AddressModel. get() pulls a repository manager from the provider on every
 * call and builds a new model. create and newAddressModel cover the provider-based and the direct
 * construction paths.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressModel_Factory implements Factory<AddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AddressModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AddressModel get() {
    // Each call builds a new instance; this factory caches nothing.
    return provideInstance(repositoryManagerProvider);
  }

  public static AddressModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AddressModel(repositoryManagerProvider.get());
  }

  public static AddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AddressModel_Factory(repositoryManagerProvider);
  }

  // Direct constructor path for callers that already hold a manager.
  public static AddressModel newAddressModel(IRepositoryManager repositoryManager) {
    return new AddressModel(repositoryManager);
  }
}
