/*
 * Dagger Factory for AddressAdapter. create() always returns one shared factory, and every get(),
 * provideInstance() or newAddressAdapter() call builds a new adapter, since the constructor needs
 * no dependencies.
 */
package com.gx.trade.mvp.ui.adapter;

import dagger.internal.Factory;

public final class AddressAdapter_Factory implements Factory<AddressAdapter> {
  private static final AddressAdapter_Factory INSTANCE = new AddressAdapter_Factory();

  @Override
  public AddressAdapter get() {
    return provideInstance();
  }

  public static AddressAdapter provideInstance() {
    return new AddressAdapter();
  }

  public static AddressAdapter_Factory create() {
    return INSTANCE;
  }

  public static AddressAdapter newAddressAdapter() {
    return new AddressAdapter();
  }
}
