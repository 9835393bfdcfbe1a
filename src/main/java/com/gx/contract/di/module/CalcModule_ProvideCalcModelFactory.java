/*
 * Adapts CalcModule.provideCalcModel to a Dagger Factory. get() delegates to provideInstance,
 * which pulls a CalcModel from the provider and passes it to the proxy. The proxy calls the module
 * method and throws a NullPointerException if it returns null. Nothing is cached here; every get()
 * asks the model provider again.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.CalcContract;
import com.gx.contract.mvp.model.CalcModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalcModule_ProvideCalcModelFactory implements Factory<CalcContract.Model> {
  private final CalcModule module;

  private final Provider<CalcModel> modelProvider;

  public CalcModule_ProvideCalcModelFactory(
      CalcModule module, Provider<CalcModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CalcContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CalcContract.Model provideInstance(
      CalcModule module, Provider<CalcModel> modelProvider) {
    // The provider is queried before the module method runs, so any failure building CalcModel
    // surfaces at this point.
    return proxyProvideCalcModel(module, modelProvider.get());
  }

  public static CalcModule_ProvideCalcModelFactory create(
      CalcModule module, Provider<CalcModel> modelProvider) {
    return new CalcModule_ProvideCalcModelFactory(module, modelProvider);
  }

  /** Proxies {@link CalcModule#provideCalcModel(CalcModel)}. */
  public static CalcContract.Model proxyProvideCalcModel(
      CalcModule instance, CalcModel model) {
    return Preconditions.checkNotNull(
        instance.provideCalcModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
