/*
 * Supplies the List<Countries> binding by calling CountryCodeModule.provideCountryList on its
 * stored module each time get() runs. A provider of this type is what the adapter factory consumes
 * to build CountryCodeAdapter.
 */
package com.gx.trade.di.module;

import com.gx.trade.domain.Countries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class CountryCodeModule_ProvideCountryListFactory implements Factory<List<Countries>> {
  private final CountryCodeModule module;

  public CountryCodeModule_ProvideCountryListFactory(CountryCodeModule module) {
    this.module = module;
  }

  @Override
  public List<Countries> get() {
    return provideInstance(module);
  }

  public static List<Countries> provideInstance(CountryCodeModule module) {
    return proxyProvideCountryList(module);
  }

  public static CountryCodeModule_ProvideCountryListFactory create(CountryCodeModule module) {
    return new CountryCodeModule_ProvideCountryListFactory(module);
  }

  public static List<Countries> proxyProvideCountryList(CountryCodeModule instance) {
    // A null list is rejected with a NullPointerException, while an empty list passes through.
    return Preconditions.checkNotNull(instance.provideCountryList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
