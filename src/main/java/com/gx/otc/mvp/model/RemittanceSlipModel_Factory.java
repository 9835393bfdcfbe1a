/*
 * Supplies RemittanceSlipModel objects to Dagger. get calls provideInstance, which builds the
 * model from the repository manager provider and then fills its Application field from the second
 * provider. create wraps the providers into a factory, and newRemittanceSlipModel offers
 * construction without field injection.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemittanceSlipModel_Factory implements Factory<RemittanceSlipModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  /**
   * Providers are only stored here. Nothing is resolved until get runs, and every get calls both
   * providers again and returns a new model.
   */
  public RemittanceSlipModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RemittanceSlipModel get() {
    return provideInstance(repositoryManagerProvider, mApplicationProvider);
  }

  public static RemittanceSlipModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    RemittanceSlipModel instance = new RemittanceSlipModel(repositoryManagerProvider.get());
    RemittanceSlipModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RemittanceSlipModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new RemittanceSlipModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * The model returned here has mApplication null until something injects it.
   */
  public static RemittanceSlipModel newRemittanceSlipModel(IRepositoryManager repositoryManager) {
    return new RemittanceSlipModel(repositoryManager);
  }
}
