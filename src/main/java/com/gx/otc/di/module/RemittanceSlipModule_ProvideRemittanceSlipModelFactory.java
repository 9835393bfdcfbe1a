/*
 * Dagger factory for the remittance-slip contract's model. It keeps the module and a provider of
 * the concrete model. Each get goes through provideInstance, which resolves the provider and hands
 * the result to the module's provides method via the null-checking proxy.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.RemittanceSlipContract;
import com.gx.otc.mvp.model.RemittanceSlipModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemittanceSlipModule_ProvideRemittanceSlipModelFactory implements Factory<RemittanceSlipContract.Model> {
  private final RemittanceSlipModule module;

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

  public static RemittanceSlipModule_ProvideRemittanceSlipModelFactory create(
      RemittanceSlipModule module, Provider<RemittanceSlipModel> modelProvider) {
    return new RemittanceSlipModule_ProvideRemittanceSlipModelFactory(module, modelProvider);
  }

  /** Proxies {@link RemittanceSlipModule#provideRemittanceSlipModel(RemittanceSlipModel)}. */
  public static RemittanceSlipContract.Model proxyProvideRemittanceSlipModel(
      RemittanceSlipModule instance, RemittanceSlipModel model) {
    // The module passes its argument straight back, so a NullPointerException here traces to the
    // provider returning null.
    return Preconditions.checkNotNull(instance.provideRemittanceSlipModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemittanceSlipContract.Model provideInstance(RemittanceSlipModule module, Provider<RemittanceSlipModel> modelProvider) {
    // No instance is cached here; every call triggers a fresh provider lookup, leaving sharing to
    // the provider's own scoping.
    return proxyProvideRemittanceSlipModel(module, modelProvider.get());
  }
}
