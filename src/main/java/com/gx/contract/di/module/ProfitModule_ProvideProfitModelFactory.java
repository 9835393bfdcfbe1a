/*
 * Supplies the profit Model to Dagger. get() takes a ProfitModel from the stored provider, passes
 * it to the module's provideProfitModel, and throws NullPointerException if that returns null. The
 * static provideInstance and proxy methods perform the same steps without a factory object, and
 * create() only wraps the constructor.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ProfitContract;
import com.gx.contract.mvp.model.ProfitModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfitModule_ProvideProfitModelFactory implements Factory<ProfitContract.Model> {
  private final ProfitModule module;

  /**
   * Not resolved until a Model is requested.
   */
  private final Provider<ProfitModel> modelProvider;

  public ProfitModule_ProvideProfitModelFactory(ProfitModule module,
      Provider<ProfitModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProfitContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ProfitContract.Model provideInstance(ProfitModule module,
      Provider<ProfitModel> modelProvider) {
    // The provider is called first, once per request.
    return proxyProvideProfitModel(module, modelProvider.get());
  }

  public static ProfitModule_ProvideProfitModelFactory create(ProfitModule module,
      Provider<ProfitModel> modelProvider) {
    return new ProfitModule_ProvideProfitModelFactory(module, modelProvider);
  }

  public static ProfitContract.Model proxyProvideProfitModel(ProfitModule instance,
      ProfitModel model) {
    return Preconditions.checkNotNull(
        instance.provideProfitModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
