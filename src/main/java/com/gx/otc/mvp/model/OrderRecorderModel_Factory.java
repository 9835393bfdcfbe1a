/*
 * Dagger factory for OrderRecorderModel. It constructs the model with the repository manager, then
 * sets its Application field through OrderRecorderModel_MembersInjector. create wraps the two
 * providers, and get delegates to provideInstance.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRecorderModel_Factory implements Factory<OrderRecorderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderRecorderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderRecorderModel get() {
    // Each call pulls from both providers and builds a new model.
    return provideInstance(repositoryManagerProvider, mApplicationProvider);
  }

  public static OrderRecorderModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes first and field injection second, so mApplication is still null inside
    // the constructor.
    OrderRecorderModel instance = new OrderRecorderModel(repositoryManagerProvider.get());
    OrderRecorderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderRecorderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderRecorderModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, leaving mApplication null on the returned model.
   */
  public static OrderRecorderModel newOrderRecorderModel(IRepositoryManager repositoryManager) {
    return new OrderRecorderModel(repositoryManager);
  }
}
