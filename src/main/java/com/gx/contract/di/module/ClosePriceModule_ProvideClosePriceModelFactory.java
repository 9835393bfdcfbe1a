/*
 * Adapts ClosePriceModule.provideClosePriceModel to a Dagger Factory. get() forwards the module
 * and model provider to provideInstance. provideInstance fetches a ClosePriceModel and passes it
 * to the proxy, which calls the module method. The proxy turns a null result into a
 * NullPointerException. The factory caches nothing, so any reuse depends on the scoping wrapped
 * around it.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ClosePriceContract;
import com.gx.contract.mvp.model.ClosePriceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClosePriceModule_ProvideClosePriceModelFactory
    implements Factory<ClosePriceContract.Model> {
  private final ClosePriceModule module;

  private final Provider<ClosePriceModel> modelProvider;

  public ClosePriceModule_ProvideClosePriceModelFactory(
      ClosePriceModule module, Provider<ClosePriceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ClosePriceContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ClosePriceContract.Model provideInstance(
      ClosePriceModule module, Provider<ClosePriceModel> modelProvider) {
    // The model is obtained first and then handed to the module, which returns it as the contract
    // type.
    return proxyProvideClosePriceModel(module, modelProvider.get());
  }

  public static ClosePriceModule_ProvideClosePriceModelFactory create(
      ClosePriceModule module, Provider<ClosePriceModel> modelProvider) {
    return new ClosePriceModule_ProvideClosePriceModelFactory(module, modelProvider);
  }

  /** Proxies {@link ClosePriceModule#provideClosePriceModel(ClosePriceModel)}. */
  public static ClosePriceContract.Model proxyProvideClosePriceModel(
      ClosePriceModule instance, ClosePriceModel model) {
    // Rejects a null module result here, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        instance.provideClosePriceModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
