/*
 * Resolves the add screen's contract Model. get passes to provideInstance, which takes an
 * AlipayWecatAddModel from modelProvider and hands it to the module's provideAlipayWecatAddModel
 * through the proxy method. create and the constructor only store the module and the provider, and
 * no result is cached here.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.AlipayWecatAddContract;
import com.gx.otc.mvp.model.AlipayWecatAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlipayWecatAddModule_ProvideAlipayWecatAddModelFactory implements Factory<AlipayWecatAddContract.Model> {
  private final AlipayWecatAddModule module;

  private final Provider<AlipayWecatAddModel> modelProvider;

  public AlipayWecatAddModule_ProvideAlipayWecatAddModelFactory(
      AlipayWecatAddModule module, Provider<AlipayWecatAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AlipayWecatAddContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static AlipayWecatAddContract.Model provideInstance(
      AlipayWecatAddModule module, Provider<AlipayWecatAddModel> modelProvider) {
    // Each call asks modelProvider again, so how often a model is shared depends on how that
    // provider is scoped.
    return proxyProvideAlipayWecatAddModel(module, modelProvider.get());
  }

  public static AlipayWecatAddModule_ProvideAlipayWecatAddModelFactory create(
      AlipayWecatAddModule module, Provider<AlipayWecatAddModel> modelProvider) {
    return new AlipayWecatAddModule_ProvideAlipayWecatAddModelFactory(module, modelProvider);
  }

  public static AlipayWecatAddContract.Model proxyProvideAlipayWecatAddModel(
      AlipayWecatAddModule instance, AlipayWecatAddModel model) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so a null Model never reaches the presenter.
    return Preconditions.checkNotNull(
        instance.provideAlipayWecatAddModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
