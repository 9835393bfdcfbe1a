/*
 * Dagger factory for RemittanceSlipContract.Model. It stores a module and a provider of
 * RemittanceSlipModel. On each get it pulls a model from the provider, runs it through
 * provideRemittanceSlipModel and rejects null. create builds a separate factory for each module
 * and provider pair.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.RemittanceSlipContract;
import com.gx.ctc.mvp.model.RemittanceSlipModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemittanceSlipModule_ProvideRemittanceSlipModelFactory
    implements Factory<RemittanceSlipContract.Model> {
  private final RemittanceSlipModule module;

  /**
   * Asked on every get; this class adds no caching, so any sharing of the model comes from the
   * provider.
   */
  private final Provider<RemittanceSlipModel> modelProvider;

  public RemittanceSlipModule_ProvideRemittanceSlipModelFactory(
      RemittanceSlipModule module, Provider<RemittanceSlipModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RemittanceSlipContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RemittanceSlipContract.Model provideInstance(
      RemittanceSlipModule module, Provider<RemittanceSlipModel> modelProvider) {
    // Trace: get calls provideInstance, the provider yields model m, provideRemittanceSlipModel
    // returns m unchanged, and m passes the null check and is returned.
    return proxyProvideRemittanceSlipModel(module, modelProvider.get());
  }

  public static RemittanceSlipModule_ProvideRemittanceSlipModelFactory create(
      RemittanceSlipModule module, Provider<RemittanceSlipModel> modelProvider) {
    return new RemittanceSlipModule_ProvideRemittanceSlipModelFactory(module, modelProvider);
  }

  public static RemittanceSlipContract.Model proxyProvideRemittanceSlipModel(
      RemittanceSlipModule instance, RemittanceSlipModel model) {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideRemittanceSlipModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
