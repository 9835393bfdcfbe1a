/*
 * Dagger factory for the Otc contract's model: get pulls a concrete model from the provider and
 * routes it through the module's provides method, which returns it unchanged as the contract type.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcContract;
import com.gx.otc.mvp.model.OtcModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtcModule_ProvideOtcModelFactory implements Factory<OtcContract.Model> {
  private final OtcModule module;

  private final Provider<OtcModel> modelProvider;

  public OtcModule_ProvideOtcModelFactory(OtcModule module, Provider<OtcModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OtcContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static OtcModule_ProvideOtcModelFactory create(OtcModule module, Provider<OtcModel> modelProvider) {
    return new OtcModule_ProvideOtcModelFactory(module, modelProvider);
  }

  /** Proxies {@link OtcModule#provideOtcModel(OtcModel)}. */
  public static OtcContract.Model proxyProvideOtcModel(OtcModule instance, OtcModel model) {
    // The non-null check turns a null model into an immediate NullPointerException instead of
    // handing null to a consumer.
    return Preconditions.checkNotNull(instance.provideOtcModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtcContract.Model provideInstance(OtcModule module, Provider<OtcModel> modelProvider) {
    // A new provider lookup happens on every call, and this factory keeps no cached instance.
    return proxyProvideOtcModel(module, modelProvider.get());
  }
}
