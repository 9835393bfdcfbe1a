/*
 * Dagger factory that exposes the view stored in the Otc module; get and the static helpers all
 * end in the same null-checked call to the module.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtcModule_ProvideOtcViewFactory implements Factory<OtcContract.View> {
  private final OtcModule module;

  public OtcModule_ProvideOtcViewFactory(OtcModule module) {
    this.module = module;
  }

  @Override
  public OtcContract.View get() {
    return provideInstance(module);
  }

  public static OtcModule_ProvideOtcViewFactory create(OtcModule module) {
    return new OtcModule_ProvideOtcViewFactory(module);
  }

  /** Proxies {@link OtcModule#provideOtcView()}. */
  public static OtcContract.View proxyProvideOtcView(OtcModule instance) {
    // A module constructed with a null view makes this throw NullPointerException on the first
    // request.
    return Preconditions.checkNotNull(instance.provideOtcView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OtcContract.View provideInstance(OtcModule module) {
    return proxyProvideOtcView(module);
  }
}
