/*
 * Dagger Factory for CountryListAdapter. create() returns one shared factory, and each get(),
 * provideInstance() or newCountryListAdapter() call returns a separate new adapter.
 */
package com.gx.trade.mvp.ui.adapter;

import dagger.internal.Factory;

public final class CountryListAdapter_Factory implements Factory<CountryListAdapter> {
  private static final CountryListAdapter_Factory INSTANCE = new CountryListAdapter_Factory();

  @Override
  public CountryListAdapter get() {
    return provideInstance();
  }

  public static CountryListAdapter provideInstance() {
    return new CountryListAdapter();
  }

  public static CountryListAdapter_Factory create() {
    return INSTANCE;
  }

  public static CountryListAdapter newCountryListAdapter() {
    return new CountryListAdapter();
  }
}
