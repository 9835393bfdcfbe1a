/*
 * Builds VerifyCodeCloseModel in two steps: it constructs the model with a repository manager,
 * then sets its mApplication field through VerifyCodeCloseModel_MembersInjector. Both values come
 * from providers that are asked once per get().
 */
package com.gx.trade.mvp.model;

import android.app.Application;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyCodeCloseModel_Factory implements Factory<VerifyCodeCloseModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public VerifyCodeCloseModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public VerifyCodeCloseModel get() {
    return provideInstance(repositoryManagerProvider, mApplicationProvider);
  }

  public static VerifyCodeCloseModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs first, so mApplication is still null inside the constructor and is set
    // only by the next line.
    VerifyCodeCloseModel instance = new VerifyCodeCloseModel(repositoryManagerProvider.get());
    // Field injection needs the built instance, which is why it follows construction rather than
    // preceding it.
    VerifyCodeCloseModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static VerifyCodeCloseModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new VerifyCodeCloseModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs here, so a model made this way has mApplication left unset.
   */
  public static VerifyCodeCloseModel newVerifyCodeCloseModel(IRepositoryManager repositoryManager) {
    return new VerifyCodeCloseModel(repositoryManager);
  }
}
