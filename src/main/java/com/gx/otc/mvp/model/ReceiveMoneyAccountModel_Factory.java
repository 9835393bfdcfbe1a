/*
 * Creates ReceiveMoneyAccountModel for Dagger. get forwards both providers to provideInstance,
 * which constructs the model with a repository manager and then sets its Application field through
 * the members injector. The static create wraps the providers in a new factory, and
 * newReceiveMoneyAccountModel builds a bare model without field injection.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveMoneyAccountModel_Factory implements Factory<ReceiveMoneyAccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public ReceiveMoneyAccountModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReceiveMoneyAccountModel get() {
    return provideInstance(repositoryManagerProvider, mApplicationProvider);
  }

  public static ReceiveMoneyAccountModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    // Order matters: the constructor needs the repository manager, and the field can only be set
    // after the object exists.
    ReceiveMoneyAccountModel instance = new ReceiveMoneyAccountModel(repositoryManagerProvider.get());
    ReceiveMoneyAccountModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ReceiveMoneyAccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new ReceiveMoneyAccountModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * No field injection happens here, so the returned model's mApplication stays null until
   * something injects it.
   */
  public static ReceiveMoneyAccountModel newReceiveMoneyAccountModel(
      IRepositoryManager repositoryManager) {
    return new ReceiveMoneyAccountModel(repositoryManager);
  }
}
