/*
 * Builds a CountryCodeAdapter by taking a List<Countries> from an injected provider and passing it
 * to CountryCodeModule.provideCountryCodeAdapter. get() forwards to the static provideInstance,
 * which resolves the list first and then calls proxyProvideCountryCodeAdapter. create() returns a
 * new factory that holds the module and provider.
 */
package com.gx.trade.di.module;

import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CountryCodeModule_ProvideCountryCodeAdapterFactory implements Factory<CountryCodeAdapter> {
  private final CountryCodeModule module;

  /**
   * This provider is queried on every get(), so whether each adapter sees the same list or a new
   * one depends on how the provider is bound.
   */
  private final Provider<List<Countries>> coutryListProvider;

  public CountryCodeModule_ProvideCountryCodeAdapterFactory(CountryCodeModule module,
      Provider<List<Countries>> coutryListProvider) {
    this.module = module;
    this.coutryListProvider = coutryListProvider;
  }

  @Override
  public CountryCodeAdapter get() {
    return provideInstance(module, coutryListProvider);
  }

  public static CountryCodeAdapter provideInstance(CountryCodeModule module,
      Provider<List<Countries>> coutryListProvider) {
    return proxyProvideCountryCodeAdapter(module, coutryListProvider.get());
  }

  public static CountryCodeModule_ProvideCountryCodeAdapterFactory create(CountryCodeModule module,
      Provider<List<Countries>> coutryListProvider) {
    return new CountryCodeModule_ProvideCountryCodeAdapterFactory(module, coutryListProvider);
  }

  public static CountryCodeAdapter proxyProvideCountryCodeAdapter(CountryCodeModule instance,
      List<Countries> coutryList) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of passing null to the caller.
    return Preconditions.checkNotNull(instance.provideCountryCodeAdapter(coutryList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
