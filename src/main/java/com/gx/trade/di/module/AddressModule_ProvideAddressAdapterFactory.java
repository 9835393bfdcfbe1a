/*
 * Turns AddressModule's static adapter method into a Factory. get() passes through provideInstance
 * and the proxy method to AddressModule.provideAddressAdapter(), and a null result becomes a
 * NullPointerException. Nothing is cached here, so each get() creates a new AddressAdapter.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.ui.adapter.AddressAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressModule_ProvideAddressAdapterFactory implements Factory<AddressAdapter> {
  // The factory holds no state, so create() returns this one shared instance instead of
  // allocating.
  private static final AddressModule_ProvideAddressAdapterFactory INSTANCE = new AddressModule_ProvideAddressAdapterFactory();

  @Override
  public AddressAdapter get() {
    return provideInstance();
  }

  public static AddressAdapter provideInstance() {
    return proxyProvideAddressAdapter();
  }

  public static AddressModule_ProvideAddressAdapterFactory create() {
    return INSTANCE;
  }

  public static AddressAdapter proxyProvideAddressAdapter() {
    return Preconditions.checkNotNull(AddressModule.provideAddressAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
