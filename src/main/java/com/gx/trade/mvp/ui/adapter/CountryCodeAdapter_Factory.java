/*
 * Dagger Factory for CountryCodeAdapter that holds a provider of the country list. Each get()
 * pulls a list from that provider and builds a new adapter around it. create() and
 * newCountryCodeAdapter() give a new factory or a new adapter directly.
 */
package com.gx.trade.mvp.ui.adapter;

import com.gx.trade.domain.Countries;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CountryCodeAdapter_Factory implements Factory<CountryCodeAdapter> {
  private final Provider<List<Countries>> dataProvider;

  /**
   * The provider is only stored here; it is read each time get() runs, not at construction.
   */
  public CountryCodeAdapter_Factory(Provider<List<Countries>> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public CountryCodeAdapter get() {
    return provideInstance(dataProvider);
  }

  public static CountryCodeAdapter provideInstance(Provider<List<Countries>> dataProvider) {
    return new CountryCodeAdapter(dataProvider.get());
  }

  public static CountryCodeAdapter_Factory create(Provider<List<Countries>> dataProvider) {
    return new CountryCodeAdapter_Factory(dataProvider);
  }

  public static CountryCodeAdapter newCountryCodeAdapter(List<Countries> data) {
    return new CountryCodeAdapter(data);
  }
}
