/*
 * Dagger factory for the trade contract's model. The instance form stores the module and a
 * provider, while the static helpers let callers skip the factory object. Both routes fetch the
 * concrete model from the provider and pass it through the module's provides method.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcTradeContract;
import com.gx.otc.mvp.model.OtcTradeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtcTradeModule_ProvideOtcTradeModelFactory implements Factory<OtcTradeContract.Model> {
  private final OtcTradeModule module;

  private final Provider<OtcTradeModel> modelProvider;

  public OtcTradeModule_ProvideOtcTradeModelFactory(
      OtcTradeModule module, Provider<OtcTradeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OtcTradeContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static OtcTradeModule_ProvideOtcTradeModelFactory create(
      OtcTradeModule module, Provider<OtcTradeModel> modelProvider) {
    return new OtcTradeModule_ProvideOtcTradeModelFactory(module, modelProvider);
  }

  /** Proxies {@link OtcTradeModule#provideOtcTradeModel(OtcTradeModel)}. */
  public static OtcTradeContract.Model proxyProvideOtcTradeModel(
      OtcTradeModule instance, OtcTradeModel model) {
    // Fails with NullPointerException if the module method returns null, since the binding is not
    // declared nullable.
    return Preconditions.checkNotNull(instance.provideOtcTradeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtcTradeContract.Model provideInstance(OtcTradeModule module, Provider<OtcTradeModel> modelProvider) {
    // Each call asks the provider again, so this factory adds no caching of its own.
    return proxyProvideOtcTradeModel(module, modelProvider.get());
  }
}
