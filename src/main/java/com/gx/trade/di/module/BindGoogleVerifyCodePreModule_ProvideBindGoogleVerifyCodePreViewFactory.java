/*
 * Adapts the module's view method to a Factory: get() goes through provideInstance and the proxy
 * to the module, which returns the view it was built with. A null view, which the module's
 * constructor allows, surfaces here as a NullPointerException. No caching happens here; the module
 * returns the same stored view each time anyway.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreViewFactory implements Factory<BindGoogleVerifyCodePreContract.View> {
  private final BindGoogleVerifyCodePreModule module;

  public BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreViewFactory(
      BindGoogleVerifyCodePreModule module) {
    this.module = module;
  }

  @Override
  public BindGoogleVerifyCodePreContract.View get() {
    return provideInstance(module);
  }

  public static BindGoogleVerifyCodePreContract.View provideInstance(
      BindGoogleVerifyCodePreModule module) {
    return proxyProvideBindGoogleVerifyCodePreView(module);
  }

  // Static entry point; it creates a new factory bound to the given module on each call.
  public static BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreViewFactory create(
      BindGoogleVerifyCodePreModule module) {
    return new BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreViewFactory(module);
  }

  public static BindGoogleVerifyCodePreContract.View proxyProvideBindGoogleVerifyCodePreView(
      BindGoogleVerifyCodePreModule instance) {
    return Preconditions.checkNotNull(instance.provideBindGoogleVerifyCodePreView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
