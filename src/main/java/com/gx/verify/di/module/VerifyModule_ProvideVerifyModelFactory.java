/*
 * Factory for VerifyContract.Model: each get pulls a VerifyModel from modelProvider and passes it
 * through VerifyModule.provideVerifyModel.
 */
package com.gx.verify.di.module;

import com.gx.verify.mvp.contract.VerifyContract;
import com.gx.verify.mvp.model.VerifyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

    public final class VerifyModule_ProvideVerifyModelFactory implements Factory<VerifyContract.Model> {
  private final VerifyModule module;

  private final Provider<VerifyModel> modelProvider;

  public VerifyModule_ProvideVerifyModelFactory(
      VerifyModule module, Provider<VerifyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VerifyContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static VerifyContract.Model provideInstance(
      VerifyModule module, Provider<VerifyModel> modelProvider) {
    return proxyProvideVerifyModel(module, modelProvider.get());
  }

  /**
   * create only stores the module and provider; no model is built until get is called.
   */
  public static VerifyModule_ProvideVerifyModelFactory create(
      VerifyModule module, Provider<VerifyModel> modelProvider) {
    return new VerifyModule_ProvideVerifyModelFactory(module, modelProvider);
  }

  /**
   * checkNotNull throws with the given message when the module returns null, so callers never
   * receive a null Model.
   */
  public static VerifyContract.Model proxyProvideVerifyModel(
      VerifyModule instance, VerifyModel model) {
    return Preconditions.checkNotNull(
        instance.provideVerifyModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
