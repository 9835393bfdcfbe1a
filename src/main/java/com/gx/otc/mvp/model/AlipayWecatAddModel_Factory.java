/*
 * Dagger factory that builds AlipayWecatAddModel in two steps: constructor injection with the
 * repository manager, then field injection of the Application through the members injector. get
 * and create are the provider-style entry points.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlipayWecatAddModel_Factory implements Factory<AlipayWecatAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public AlipayWecatAddModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AlipayWecatAddModel get() {
    // Every call constructs a new model.
    return provideInstance(repositoryManagerProvider, mApplicationProvider);
  }

  public static AlipayWecatAddModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    // The Application is set only after construction, so mApplication is still null while the
    // constructor runs.
    AlipayWecatAddModel instance = new AlipayWecatAddModel(repositoryManagerProvider.get());
    AlipayWecatAddModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AlipayWecatAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new AlipayWecatAddModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Builds the model by constructor alone, so mApplication stays null unless it is injected
   * afterwards through AlipayWecatAddModel_MembersInjector.
   */
  public static AlipayWecatAddModel newAlipayWecatAddModel(IRepositoryManager repositoryManager) {
    return new AlipayWecatAddModel(repositoryManager);
  }
}
