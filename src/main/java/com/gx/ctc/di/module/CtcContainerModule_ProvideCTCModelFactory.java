/*
 * Dagger factory that produces CtcContainerContract.Model. It keeps a module instance and a
 * provider of CtcContainerModel. On each get it takes a model from the provider, passes it through
 * module.provideCTCModel and rejects null. Unlike the stateless adapter factories, create builds a
 * new factory for each module and provider pair.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CtcContainerContract;
import com.gx.ctc.mvp.model.CtcContainerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CtcContainerModule_ProvideCTCModelFactory implements Factory<CtcContainerContract.Model> {
  private final CtcContainerModule module;

  /**
   * Queried on every get; whether the model is shared or new depends on this provider.
   */
  private final Provider<CtcContainerModel> modelProvider;

  public CtcContainerModule_ProvideCTCModelFactory(
      CtcContainerModule module, Provider<CtcContainerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CtcContainerContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CtcContainerContract.Model provideInstance(
      CtcContainerModule module, Provider<CtcContainerModel> modelProvider) {
    // For example, if the provider yields model m, provideCTCModel returns that same m, which
    // passes the null check and is returned.
    return proxyProvideCTCModel(module, modelProvider.get());
  }

  public static CtcContainerModule_ProvideCTCModelFactory create(
      CtcContainerModule module, Provider<CtcContainerModel> modelProvider) {
    return new CtcContainerModule_ProvideCTCModelFactory(module, modelProvider);
  }

  public static CtcContainerContract.Model proxyProvideCTCModel(
      CtcContainerModule instance, CtcContainerModel model) {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideCTCModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
