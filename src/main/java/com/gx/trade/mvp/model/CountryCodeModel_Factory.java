/*
 * Dagger factory for CountryCodeModel. It builds in two steps: construct with a repository manager
 * from one provider, then set coinSearcher from a second provider. get() repeats both steps on
 * every call, producing a new, fully injected model each time.
 */
package com.gx.trade.mvp.model;

import com.gx.core.utils.searcher.PinyinSearcher;
import com.gx.trade.domain.Countries;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryCodeModel_Factory implements Factory<CountryCodeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  // Supplies the searcher used by the filtering getCountryCode; it is resolved once per get()
  // call.
  private final Provider<PinyinSearcher<Countries>> coinSearcherProvider;

  public CountryCodeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<PinyinSearcher<Countries>> coinSearcherProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.coinSearcherProvider = coinSearcherProvider;
  }

  @Override
  public CountryCodeModel get() {
    return provideInstance(repositoryManagerProvider, coinSearcherProvider);
  }

  public static CountryCodeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<PinyinSearcher<Countries>> coinSearcherProvider) {
    // Construction comes first because the searcher can only be assigned to an existing instance.
    CountryCodeModel instance = new CountryCodeModel(repositoryManagerProvider.get());
    // Until this line coinSearcher is null, and the filtering getCountryCode would fail on it.
    CountryCodeModel_MembersInjector.injectCoinSearcher(instance, coinSearcherProvider.get());
    return instance;
  }

  public static CountryCodeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<PinyinSearcher<Countries>> coinSearcherProvider) {
    return new CountryCodeModel_Factory(repositoryManagerProvider, coinSearcherProvider);
  }

  // Returns a model without coinSearcher set. Such a caller must inject it, for example through
  // CountryCodeModel_MembersInjector.injectCoinSearcher, before filtering.
  public static CountryCodeModel newCountryCodeModel(IRepositoryManager repositoryManager) {
    return new CountryCodeModel(repositoryManager);
  }
}
