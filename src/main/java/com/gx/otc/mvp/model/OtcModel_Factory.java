/*
 * Dagger factory for OtcModel: provideInstance constructs it with the repository manager, then
 * sets mApplication through OtcModel_MembersInjector. get delegates there, and create wraps the
 * providers.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcModel_Factory implements Factory<OtcModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public OtcModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OtcModel get() {
    // Returns a new model on each call.
    return provideInstance(repositoryManagerProvider, mApplicationProvider);
  }

  public static OtcModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    // Field injection follows construction, so mApplication is null while the constructor runs.
    OtcModel instance = new OtcModel(repositoryManagerProvider.get());
    OtcModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtcModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new OtcModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Returns a model built by constructor alone, with mApplication left null.
   */
  public static OtcModel newOtcModel(IRepositoryManager repositoryManager) {
    return new OtcModel(repositoryManager);
  }
}
