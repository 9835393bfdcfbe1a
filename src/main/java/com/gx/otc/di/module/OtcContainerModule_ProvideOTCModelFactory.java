/*
 * Dagger factory that supplies the container contract's model by asking a provider for the
 * concrete model and passing it through the module's provides method. Each get call fetches a
 * value from the provider again, so any reuse depends on how that provider is scoped.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcContainerContract;
import com.gx.otc.mvp.model.OtcContainerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtcContainerModule_ProvideOTCModelFactory implements Factory<OtcContainerContract.Model> {
  private final OtcContainerModule module;

  private final Provider<OtcContainerModel> modelProvider;

  public OtcContainerModule_ProvideOTCModelFactory(
      OtcContainerModule module, Provider<OtcContainerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OtcContainerContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static OtcContainerModule_ProvideOTCModelFactory create(
      OtcContainerModule module, Provider<OtcContainerModel> modelProvider) {
    return new OtcContainerModule_ProvideOTCModelFactory(module, modelProvider);
  }

  /** Proxies {@link OtcContainerModule#provideOTCModel(OtcContainerModel)}. */
  public static OtcContainerContract.Model proxyProvideOTCModel(
      OtcContainerModule instance, OtcContainerModel model) {
    // A null from the module method fails here with a NullPointerException, since the binding is
    // not marked nullable.
    return Preconditions.checkNotNull(instance.provideOTCModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtcContainerContract.Model provideInstance(OtcContainerModule module, Provider<OtcContainerModel> modelProvider) {
    // The provider is resolved before the module method runs, so a failure in the provider
    // surfaces first.
    return proxyProvideOTCModel(module, modelProvider.get());
  }
}
