package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for EditAdModel that keeps one IRepositoryManager provider. Each get goes through
 * provideInstance, which reads the provider at that moment and constructs a new model. create
 * produces the factory, and newEditAdModel constructs a model directly from a given manager.
 */
public final class EditAdModel_Factory implements Factory<EditAdModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EditAdModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EditAdModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static EditAdModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EditAdModel(repositoryManagerProvider.get());
  }

  public static EditAdModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EditAdModel_Factory(repositoryManagerProvider);
  }

  public static EditAdModel newEditAdModel(IRepositoryManager repositoryManager) {
    return new EditAdModel(repositoryManager);
  }
}
