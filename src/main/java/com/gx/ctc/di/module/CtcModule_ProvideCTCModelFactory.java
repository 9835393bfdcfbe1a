/*
 * Dagger factory for CtcContract.Model. On each get it takes a CtcModel from its provider, runs it
 * through CtcModule.provideCTCModel and rejects null. create makes a new factory for each module
 * and provider pair, because the factory holds both.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CtcContract;
import com.gx.ctc.mvp.model.CtcModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CtcModule_ProvideCTCModelFactory implements Factory<CtcContract.Model> {
  private final CtcModule module;

  /**
   * Asked on every get; any sharing of the model comes from this provider, not from this class.
   */
  private final Provider<CtcModel> modelProvider;

  public CtcModule_ProvideCTCModelFactory(CtcModule module, Provider<CtcModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CtcContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CtcContract.Model provideInstance(
      CtcModule module, Provider<CtcModel> modelProvider) {
    // The provider is resolved before the module method runs, so any failure in the provider comes
    // first.
    return proxyProvideCTCModel(module, modelProvider.get());
  }

  public static CtcModule_ProvideCTCModelFactory create(
      CtcModule module, Provider<CtcModel> modelProvider) {
    return new CtcModule_ProvideCTCModelFactory(module, modelProvider);
  }

  public static CtcContract.Model proxyProvideCTCModel(CtcModule instance, CtcModel model) {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideCTCModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
