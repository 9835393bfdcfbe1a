/*
 * Supplies a PinyinSearcher<Countries> by delegating to CountryCodeModule.providePinyinSearch on
 * the module captured at construction. Every get() call goes through provideInstance and
 * proxyProvidePinyinSearch, and this class keeps no cache of its own. Whether instances are new or
 * shared is therefore decided by the module method and by any scoping applied around this factory.
 */
package com.gx.trade.di.module;

import com.gx.core.utils.searcher.PinyinSearcher;
import com.gx.trade.domain.Countries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryCodeModule_ProvidePinyinSearchFactory implements Factory<PinyinSearcher<Countries>> {
  private final CountryCodeModule module;

  public CountryCodeModule_ProvidePinyinSearchFactory(CountryCodeModule module) {
    this.module = module;
  }

  @Override
  public PinyinSearcher<Countries> get() {
    return provideInstance(module);
  }

  public static PinyinSearcher<Countries> provideInstance(CountryCodeModule module) {
    return proxyProvidePinyinSearch(module);
  }

  public static CountryCodeModule_ProvidePinyinSearchFactory create(CountryCodeModule module) {
    return new CountryCodeModule_ProvidePinyinSearchFactory(module);
  }

  public static PinyinSearcher<Countries> proxyProvidePinyinSearch(CountryCodeModule instance) {
    // A null searcher from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.providePinyinSearch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
