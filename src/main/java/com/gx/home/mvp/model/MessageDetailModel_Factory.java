/*
 * Makes MessageDetailModel objects for the injector. get reads a repository manager from the
 * stored provider on every call and constructs a new model. create wraps a provider for use by a
 * component, and newMessageDetailModel builds a model directly from a manager the caller supplies.
 */
package com.gx.home.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageDetailModel_Factory implements Factory<MessageDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MessageDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MessageDetailModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static MessageDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // Because the provider is read here, on each get, every model uses whatever manager the
    // provider returns at that moment.
    return new MessageDetailModel(repositoryManagerProvider.get());
  }

  public static MessageDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MessageDetailModel_Factory(repositoryManagerProvider);
  }

  public static MessageDetailModel newMessageDetailModel(IRepositoryManager repositoryManager) {
    return new MessageDetailModel(repositoryManager);
  }
}
