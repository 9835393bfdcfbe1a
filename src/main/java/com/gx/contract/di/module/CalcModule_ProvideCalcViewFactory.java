/*
 * Adapts CalcModule.provideCalcView to a Dagger Factory. get() and provideInstance both end in the
 * proxy, which returns the module's stored view. The proxy throws a NullPointerException when the
 * module holds a null view.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.CalcContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalcModule_ProvideCalcViewFactory implements Factory<CalcContract.View> {
  private final CalcModule module;

  public CalcModule_ProvideCalcViewFactory(CalcModule module) {
    this.module = module;
  }

  @Override
  public CalcContract.View get() {
    return provideInstance(module);
  }

  public static CalcContract.View provideInstance(CalcModule module) {
    return proxyProvideCalcView(module);
  }

  public static CalcModule_ProvideCalcViewFactory create(CalcModule module) {
    return new CalcModule_ProvideCalcViewFactory(module);
  }

  /** Proxies {@link CalcModule#provideCalcView()}. */
  public static CalcContract.View proxyProvideCalcView(CalcModule instance) {
    // Converts a null view into an immediate error with this message, instead of handing null to
    // the presenter.
    return Preconditions.checkNotNull(
        instance.provideCalcView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
