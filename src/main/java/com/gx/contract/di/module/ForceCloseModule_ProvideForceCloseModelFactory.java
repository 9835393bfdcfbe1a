/*
 * Supplies the force-close Model to Dagger. The constructor keeps the module and a ForceCloseModel
 * provider. Each get() draws a model from that provider, hands it to the module's
 * provideForceCloseModel, and rejects a null result with NullPointerException. provideInstance and
 * the proxy are static, so the same chain can run without an instance of this factory.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ForceCloseContract;
import com.gx.contract.mvp.model.ForceCloseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForceCloseModule_ProvideForceCloseModelFactory implements Factory<ForceCloseContract.Model> {
  private final ForceCloseModule module;

  /**
   * Left unresolved until a request arrives.
   */
  private final Provider<ForceCloseModel> modelProvider;

  public ForceCloseModule_ProvideForceCloseModelFactory(ForceCloseModule module,
      Provider<ForceCloseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ForceCloseContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ForceCloseContract.Model provideInstance(ForceCloseModule module,
      Provider<ForceCloseModel> modelProvider) {
    // The model is requested from the provider before the module method runs.
    return proxyProvideForceCloseModel(module, modelProvider.get());
  }

  public static ForceCloseModule_ProvideForceCloseModelFactory create(ForceCloseModule module,
      Provider<ForceCloseModel> modelProvider) {
    return new ForceCloseModule_ProvideForceCloseModelFactory(module, modelProvider);
  }

  public static ForceCloseContract.Model proxyProvideForceCloseModel(ForceCloseModule instance,
      ForceCloseModel model) {
    return Preconditions.checkNotNull(
        instance.provideForceCloseModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
