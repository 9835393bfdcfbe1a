/*
 * Builds TradeTransactionModel instances from a provider of IRepositoryManager. Each get() asks
 * the provider for a manager and constructs a new model; the factory stores only the provider.
 */
package com.gx.trade.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TradeTransactionModel_Factory implements Factory<TradeTransactionModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TradeTransactionModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TradeTransactionModel get() {
    // Goes through the static provideInstance, so instance and static creation share one path.
    return provideInstance(repositoryManagerProvider);
  }

  public static TradeTransactionModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TradeTransactionModel(repositoryManagerProvider.get());
  }

  public static TradeTransactionModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TradeTransactionModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model from a manager already in hand, skipping the provider.
   */
  public static TradeTransactionModel newTradeTransactionModel(
      IRepositoryManager repositoryManager) {
    return new TradeTransactionModel(repositoryManager);
  }
}
