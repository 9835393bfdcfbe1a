/*
 * Adapts the module's model method to a Factory. get() hands the stored module and model provider
 * to provideInstance. That method pulls one BindGoogleVerifyCodePreModel from the provider and
 * passes it to the module, and the proxy then rejects a null return. The factory caches nothing,
 * so whether repeated get() calls share a model depends on the provider it was given.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;
import com.gx.trade.mvp.model.BindGoogleVerifyCodePreModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreModelFactory implements Factory<BindGoogleVerifyCodePreContract.Model> {
  // Required for the call, because the provide method is an instance method of the module.
  private final BindGoogleVerifyCodePreModule module;

  private final Provider<BindGoogleVerifyCodePreModel> modelProvider;

  public BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreModelFactory(
      BindGoogleVerifyCodePreModule module,
      Provider<BindGoogleVerifyCodePreModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BindGoogleVerifyCodePreContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BindGoogleVerifyCodePreContract.Model provideInstance(
      BindGoogleVerifyCodePreModule module, Provider<BindGoogleVerifyCodePreModel> modelProvider) {
    // Asks the provider for a model on every call, before the module sees it.
    return proxyProvideBindGoogleVerifyCodePreModel(module, modelProvider.get());
  }

  public static BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreModelFactory create(
      BindGoogleVerifyCodePreModule module, Provider<BindGoogleVerifyCodePreModel> modelProvider) {
    return new BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreModelFactory(module, modelProvider);
  }

  public static BindGoogleVerifyCodePreContract.Model proxyProvideBindGoogleVerifyCodePreModel(
      BindGoogleVerifyCodePreModule instance, BindGoogleVerifyCodePreModel model) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideBindGoogleVerifyCodePreModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
