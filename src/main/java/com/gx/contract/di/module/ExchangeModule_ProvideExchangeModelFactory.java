/*
 * Supplies the exchange Model to Dagger. get() obtains an ExchangeModel from the stored provider,
 * passes it to the module's provideExchangeModel, and throws NullPointerException if the result is
 * null. The static provideInstance and proxy methods carry out the same steps without a factory
 * object, and create() just wraps the constructor.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ExchangeContract;
import com.gx.contract.mvp.model.ExchangeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExchangeModule_ProvideExchangeModelFactory implements Factory<ExchangeContract.Model> {
  private final ExchangeModule module;

  /**
   * Not resolved until a Model is requested.
   */
  private final Provider<ExchangeModel> modelProvider;

  public ExchangeModule_ProvideExchangeModelFactory(ExchangeModule module,
      Provider<ExchangeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ExchangeContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ExchangeContract.Model provideInstance(ExchangeModule module,
      Provider<ExchangeModel> modelProvider) {
    // The provider is resolved before the module is called, on every request.
    return proxyProvideExchangeModel(module, modelProvider.get());
  }

  public static ExchangeModule_ProvideExchangeModelFactory create(ExchangeModule module,
      Provider<ExchangeModel> modelProvider) {
    return new ExchangeModule_ProvideExchangeModelFactory(module, modelProvider);
  }

  public static ExchangeContract.Model proxyProvideExchangeModel(ExchangeModule instance,
      ExchangeModel model) {
    return Preconditions.checkNotNull(
        instance.provideExchangeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
