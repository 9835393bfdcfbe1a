/*
 * Adapts the module's model method to a Factory. get() forwards to provideInstance, which draws
 * one BindVerifyCodeModel from the provider and hands it to the module, and the proxy rejects a
 * null return. Caching and sharing depend on the provider passed to create().
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.BindVerifyCodeContract;
import com.gx.trade.mvp.model.BindVerifyCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindVerifyCodeModule_ProvideBindVerifyCodeModelFactory implements Factory<BindVerifyCodeContract.Model> {
  private final BindVerifyCodeModule module;

  // The model instance comes from here; this factory does not build it.
  private final Provider<BindVerifyCodeModel> modelProvider;

  public BindVerifyCodeModule_ProvideBindVerifyCodeModelFactory(BindVerifyCodeModule module,
      Provider<BindVerifyCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BindVerifyCodeContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BindVerifyCodeContract.Model provideInstance(BindVerifyCodeModule module,
      Provider<BindVerifyCodeModel> modelProvider) {
    return proxyProvideBindVerifyCodeModel(module, modelProvider.get());
  }

  public static BindVerifyCodeModule_ProvideBindVerifyCodeModelFactory create(
      BindVerifyCodeModule module, Provider<BindVerifyCodeModel> modelProvider) {
    return new BindVerifyCodeModule_ProvideBindVerifyCodeModelFactory(module, modelProvider);
  }

  // Instance method on the module, so it needs the module object as well as the model.
  public static BindVerifyCodeContract.Model proxyProvideBindVerifyCodeModel(
      BindVerifyCodeModule instance, BindVerifyCodeModel model) {
    return Preconditions.checkNotNull(instance.provideBindVerifyCodeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
