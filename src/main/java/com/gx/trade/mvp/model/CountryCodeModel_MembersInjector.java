/*
 * Dagger members injector that fills CountryCodeModel's coinSearcher field after the model is
 * constructed. injectMembers pulls a searcher from the provider on each call, while the static
 * injectCoinSearcher lets the factory assign an already resolved searcher.
 */
package com.gx.trade.mvp.model;

import com.gx.core.utils.searcher.PinyinSearcher;
import com.gx.trade.domain.Countries;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryCodeModel_MembersInjector implements MembersInjector<CountryCodeModel> {
  private final Provider<PinyinSearcher<Countries>> coinSearcherProvider;

  public CountryCodeModel_MembersInjector(
      Provider<PinyinSearcher<Countries>> coinSearcherProvider) {
    this.coinSearcherProvider = coinSearcherProvider;
  }

  public static MembersInjector<CountryCodeModel> create(
      Provider<PinyinSearcher<Countries>> coinSearcherProvider) {
    return new CountryCodeModel_MembersInjector(coinSearcherProvider);
  }

  @Override
  public void injectMembers(CountryCodeModel instance) {
    // Resolves a searcher on every call, so injecting twice replaces the field with whatever the
    // provider returns the second time.
    injectCoinSearcher(instance, coinSearcherProvider.get());
  }

  public static void injectCoinSearcher(CountryCodeModel instance,
      PinyinSearcher<Countries> coinSearcher) {
    // Writes the package-private field directly, which only works because this class shares the
    // model's package.
    instance.coinSearcher = coinSearcher;
  }
}
