/*
 * Returns the CountryCodeContract.View held by a CountryCodeModule by calling
 * provideCountryCodeView on the stored module for each get(). It needs no other providers, so
 * create() takes only the module.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.CountryCodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryCodeModule_ProvideCountryCodeViewFactory implements Factory<CountryCodeContract.View> {
  private final CountryCodeModule module;

  public CountryCodeModule_ProvideCountryCodeViewFactory(CountryCodeModule module) {
    this.module = module;
  }

  @Override
  public CountryCodeContract.View get() {
    return provideInstance(module);
  }

  public static CountryCodeContract.View provideInstance(CountryCodeModule module) {
    return proxyProvideCountryCodeView(module);
  }

  public static CountryCodeModule_ProvideCountryCodeViewFactory create(CountryCodeModule module) {
    return new CountryCodeModule_ProvideCountryCodeViewFactory(module);
  }

  public static CountryCodeContract.View proxyProvideCountryCodeView(CountryCodeModule instance) {
    // If the module returns null, this throws a NullPointerException with the message below, which
    // stops injection at this point.
    return Preconditions.checkNotNull(instance.provideCountryCodeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
