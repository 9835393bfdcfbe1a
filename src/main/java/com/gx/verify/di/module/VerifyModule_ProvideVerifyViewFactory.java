/*
 * Factory for VerifyContract.View that returns the View held by the given VerifyModule on each
 * get.
 */
package com.gx.verify.di.module;

import com.gx.verify.mvp.contract.VerifyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

    public final class VerifyModule_ProvideVerifyViewFactory implements Factory<VerifyContract.View> {
  private final VerifyModule module;

  public VerifyModule_ProvideVerifyViewFactory(VerifyModule module) {
    this.module = module;
  }

  @Override
  public VerifyContract.View get() {
    return provideInstance(module);
  }

  public static VerifyContract.View provideInstance(VerifyModule module) {
    return proxyProvideVerifyView(module);
  }

  public static VerifyModule_ProvideVerifyViewFactory create(VerifyModule module) {
    return new VerifyModule_ProvideVerifyViewFactory(module);
  }

  /**
   * A null view stored in the module surfaces here as an exception with the given message rather
   * than as a null result.
   */
  public static VerifyContract.View proxyProvideVerifyView(VerifyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVerifyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
