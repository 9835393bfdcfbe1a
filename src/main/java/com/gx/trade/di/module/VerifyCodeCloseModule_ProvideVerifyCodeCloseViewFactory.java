/*
 * Exposes the view held by a VerifyCodeCloseModule. Each get() calls provideVerifyCodeCloseView on
 * the module passed to create() or the constructor and returns that object.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.VerifyCodeCloseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyCodeCloseModule_ProvideVerifyCodeCloseViewFactory implements Factory<VerifyCodeCloseContract.View> {
  private final VerifyCodeCloseModule module;

  public VerifyCodeCloseModule_ProvideVerifyCodeCloseViewFactory(VerifyCodeCloseModule module) {
    this.module = module;
  }

  @Override
  public VerifyCodeCloseContract.View get() {
    return provideInstance(module);
  }

  public static VerifyCodeCloseContract.View provideInstance(VerifyCodeCloseModule module) {
    return proxyProvideVerifyCodeCloseView(module);
  }

  public static VerifyCodeCloseModule_ProvideVerifyCodeCloseViewFactory create(VerifyCodeCloseModule module) {
    return new VerifyCodeCloseModule_ProvideVerifyCodeCloseViewFactory(module);
  }

  public static VerifyCodeCloseContract.View proxyProvideVerifyCodeCloseView(VerifyCodeCloseModule instance) {
    // The module only returns the view it was built with, so building the module with null makes
    // this check throw a NullPointerException when the view is injected.
    return Preconditions.checkNotNull(instance.provideVerifyCodeCloseView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
