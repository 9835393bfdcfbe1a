/*
 * Builds OtcTradeModel instances for Dagger. get delegates to provideInstance, which takes an
 * IRepositoryManager from its provider for the constructor and then an Application for the field.
 * Each call therefore yields a new, fully injected model. create only wraps the two providers in a
 * factory.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcTradeModel_Factory implements Factory<OtcTradeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public OtcTradeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtcTradeModel get() {
    return provideInstance(repositoryManagerProvider, mApplicationProvider);
  }

  public static OtcTradeModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> mApplicationProvider) {
    // Constructor injection has to come first, because the field can only be written once the
    // instance exists; mApplication is null between these two steps.
    OtcTradeModel instance = new OtcTradeModel(repositoryManagerProvider.get());
    OtcTradeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtcTradeModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> mApplicationProvider) {
    return new OtcTradeModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so a model made here keeps mApplication null unless it is set
   * afterwards.
   */
  public static OtcTradeModel newOtcTradeModel(IRepositoryManager repositoryManager) {
    return new OtcTradeModel(repositoryManager);
  }
}
