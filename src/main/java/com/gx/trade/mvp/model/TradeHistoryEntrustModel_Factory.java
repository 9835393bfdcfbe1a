/*
 * Builds TradeHistoryEntrustModel instances from a provider of IRepositoryManager. Each get() asks
 * the provider for a manager and constructs a new model, and the factory keeps no instance of its
 * own.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TradeHistoryEntrustModel_Factory implements Factory<TradeHistoryEntrustModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TradeHistoryEntrustModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TradeHistoryEntrustModel get() {
    // Goes through the static provideInstance, so get() and provideInstance build the model the
    // same way.
    return provideInstance(repositoryManagerProvider);
  }

  public static TradeHistoryEntrustModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TradeHistoryEntrustModel(repositoryManagerProvider.get());
  }

  public static TradeHistoryEntrustModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TradeHistoryEntrustModel_Factory(repositoryManagerProvider);
  }

  /**
   * Takes a manager directly, for callers that already hold one and have no provider.
   */
  public static TradeHistoryEntrustModel newTradeHistoryEntrustModel(
      IRepositoryManager repositoryManager) {
    return new TradeHistoryEntrustModel(repositoryManager);
  }
}
