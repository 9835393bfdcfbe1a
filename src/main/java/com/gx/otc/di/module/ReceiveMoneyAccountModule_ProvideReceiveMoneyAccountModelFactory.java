/*
 * Dagger factory supplying the receive-money-account contract's model. Construction stores the
 * module and a provider of the concrete model. Get delegates to provideInstance, which asks the
 * provider for a model and passes it to the module's provides method through the null-checking
 * proxy.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;
import com.gx.otc.mvp.model.ReceiveMoneyAccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountModelFactory implements Factory<ReceiveMoneyAccountContract.Model> {
  private final ReceiveMoneyAccountModule module;

  private final Provider<ReceiveMoneyAccountModel> modelProvider;

  public ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountModelFactory(
      ReceiveMoneyAccountModule module, Provider<ReceiveMoneyAccountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReceiveMoneyAccountContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountModelFactory create(
      ReceiveMoneyAccountModule module, Provider<ReceiveMoneyAccountModel> modelProvider) {
    return new ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountModelFactory(module, modelProvider);
  }

  /** Proxies {@link ReceiveMoneyAccountModule#provideReceiveMoneyAccountModel(ReceiveMoneyAccountModel)}. */
  public static ReceiveMoneyAccountContract.Model proxyProvideReceiveMoneyAccountModel(
      ReceiveMoneyAccountModule instance, ReceiveMoneyAccountModel model) {
    // The module method returns its argument, so this check fails with NullPointerException only
    // when the provider yielded null.
    return Preconditions.checkNotNull(instance.provideReceiveMoneyAccountModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReceiveMoneyAccountContract.Model provideInstance(ReceiveMoneyAccountModule module, Provider<ReceiveMoneyAccountModel> modelProvider) {
    // The provider is called on every request, so whether instances are shared depends on how that
    // provider is scoped, not on this factory.
    return proxyProvideReceiveMoneyAccountModel(module, modelProvider.get());
  }
}
