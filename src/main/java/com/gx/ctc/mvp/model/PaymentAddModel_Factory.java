package com.gx.ctc.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentAddModel. get routes through provideInstance, which takes a manager
 * from the stored provider and constructs a new model each time, each with its own empty bank
 * list. create builds the factory from a provider, and newPaymentAddModel builds a model directly
 * from a manager.
 */
public final class PaymentAddModel_Factory implements Factory<PaymentAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PaymentAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PaymentAddModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static PaymentAddModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PaymentAddModel(repositoryManagerProvider.get());
  }

  public static PaymentAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PaymentAddModel_Factory(repositoryManagerProvider);
  }

  public static PaymentAddModel newPaymentAddModel(IRepositoryManager repositoryManager) {
    return new PaymentAddModel(repositoryManager);
  }
}
