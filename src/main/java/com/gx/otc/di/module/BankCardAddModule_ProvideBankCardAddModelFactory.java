/*
 * Resolves the bank card screen's contract Model. get goes through provideInstance, which pulls a
 * BankCardAddModel from modelProvider and passes it to the module's provideBankCardAddModel
 * through the proxy. Nothing is cached here; each get repeats the lookup.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.BankCardAddContract;
import com.gx.otc.mvp.model.BankCardAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BankCardAddModule_ProvideBankCardAddModelFactory implements Factory<BankCardAddContract.Model> {
  private final BankCardAddModule module;

  private final Provider<BankCardAddModel> modelProvider;

  public BankCardAddModule_ProvideBankCardAddModelFactory(
      BankCardAddModule module, Provider<BankCardAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BankCardAddContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BankCardAddContract.Model provideInstance(
      BankCardAddModule module, Provider<BankCardAddModel> modelProvider) {
    return proxyProvideBankCardAddModel(module, modelProvider.get());
  }

  public static BankCardAddModule_ProvideBankCardAddModelFactory create(
      BankCardAddModule module, Provider<BankCardAddModel> modelProvider) {
    return new BankCardAddModule_ProvideBankCardAddModelFactory(module, modelProvider);
  }

  public static BankCardAddContract.Model proxyProvideBankCardAddModel(
      BankCardAddModule instance, BankCardAddModel model) {
    // A null return from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideBankCardAddModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
