/*
 * Adapts the module's view method to a Factory: each get() asks the module for the view it stored
 * at construction. A null view is turned into a NullPointerException by the proxy's check.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.BindVerifyCodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindVerifyCodeModule_ProvideBindVerifyCodeViewFactory implements Factory<BindVerifyCodeContract.View> {
  private final BindVerifyCodeModule module;

  // The module is stored as given, with no null check; a null module fails on the first get().
  public BindVerifyCodeModule_ProvideBindVerifyCodeViewFactory(BindVerifyCodeModule module) {
    this.module = module;
  }

  @Override
  public BindVerifyCodeContract.View get() {
    return provideInstance(module);
  }

  public static BindVerifyCodeContract.View provideInstance(BindVerifyCodeModule module) {
    return proxyProvideBindVerifyCodeView(module);
  }

  public static BindVerifyCodeModule_ProvideBindVerifyCodeViewFactory create(
      BindVerifyCodeModule module) {
    return new BindVerifyCodeModule_ProvideBindVerifyCodeViewFactory(module);
  }

  public static BindVerifyCodeContract.View proxyProvideBindVerifyCodeView(
      BindVerifyCodeModule instance) {
    return Preconditions.checkNotNull(instance.provideBindVerifyCodeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
