/*
 * Dagger factory for TradeAllEntrustModel that holds one provider of IRepositoryManager. get()
 * delegates to provideInstance(), which calls the provider and constructs a new model on every
 * invocation, so any fragment scoping is applied outside this class. create() wraps a provider in
 * a factory, while newTradeAllEntrustModel() takes a ready manager and skips the provider.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TradeAllEntrustModel_Factory implements Factory<TradeAllEntrustModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TradeAllEntrustModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TradeAllEntrustModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static TradeAllEntrustModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TradeAllEntrustModel(repositoryManagerProvider.get());
  }

  public static TradeAllEntrustModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TradeAllEntrustModel_Factory(repositoryManagerProvider);
  }

  public static TradeAllEntrustModel newTradeAllEntrustModel(IRepositoryManager repositoryManager) {
    return new TradeAllEntrustModel(repositoryManager);
  }
}
