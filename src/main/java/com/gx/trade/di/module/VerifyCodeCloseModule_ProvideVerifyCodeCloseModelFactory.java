/*
 * Supplies VerifyCodeCloseContract.Model by resolving a VerifyCodeCloseModel from its provider and
 * passing it through VerifyCodeCloseModule.provideVerifyCodeCloseModel on the stored module
 * instance. create() and the constructor capture both collaborators. get() routes through
 * provideInstance, which resolves the model before it calls proxyProvideVerifyCodeCloseModel.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.VerifyCodeCloseContract;
import com.gx.trade.mvp.model.VerifyCodeCloseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerifyCodeCloseModule_ProvideVerifyCodeCloseModelFactory implements Factory<VerifyCodeCloseContract.Model> {
  private final VerifyCodeCloseModule module;

  private final Provider<VerifyCodeCloseModel> modelProvider;

  public VerifyCodeCloseModule_ProvideVerifyCodeCloseModelFactory(VerifyCodeCloseModule module,
      Provider<VerifyCodeCloseModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VerifyCodeCloseContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static VerifyCodeCloseContract.Model provideInstance(VerifyCodeCloseModule module,
      Provider<VerifyCodeCloseModel> modelProvider) {
    // The provider is queried on every call and this class itself does no caching, so repeated
    // get() calls return whatever the provider yields each time.
    return proxyProvideVerifyCodeCloseModel(module, modelProvider.get());
  }

  public static VerifyCodeCloseModule_ProvideVerifyCodeCloseModelFactory create(VerifyCodeCloseModule module,
      Provider<VerifyCodeCloseModel> modelProvider) {
    return new VerifyCodeCloseModule_ProvideVerifyCodeCloseModelFactory(module, modelProvider);
  }

  public static VerifyCodeCloseContract.Model proxyProvideVerifyCodeCloseModel(VerifyCodeCloseModule instance,
      VerifyCodeCloseModel model) {
    // A null result from the module method ends in a NullPointerException.
    return Preconditions.checkNotNull(instance.provideVerifyCodeCloseModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
