/*
 * Makes NoticeModel objects. get pulls a repository manager from the provider and constructs a new
 * model on every call. DaggerNoticeComponent wraps this factory in a cache, so each component gets
 * just one model. newNoticeModel builds a model from a manager the caller supplies.
 */
package com.gx.home.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoticeModel_Factory implements Factory<NoticeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NoticeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NoticeModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static NoticeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NoticeModel(repositoryManagerProvider.get());
  }

  public static NoticeModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NoticeModel_Factory(repositoryManagerProvider);
  }

  public static NoticeModel newNoticeModel(IRepositoryManager repositoryManager) {
    return new NoticeModel(repositoryManager);
  }
}
