/*
 * Produces the BankListAdapter through the module's provideBankListAdapter. Because that method
 * constructs a new adapter, each get made here returns a distinct instance.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.ui.adapter.BankListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankCardAddModule_ProvideBankListAdapterFactory implements Factory<BankListAdapter> {
  private final BankCardAddModule module;

  public BankCardAddModule_ProvideBankListAdapterFactory(BankCardAddModule module) {
    this.module = module;
  }

  @Override
  public BankListAdapter get() {
    return provideInstance(module);
  }

  public static BankListAdapter provideInstance(BankCardAddModule module) {
    return proxyProvideBankListAdapter(module);
  }

  public static BankCardAddModule_ProvideBankListAdapterFactory create(
      BankCardAddModule module) {
    return new BankCardAddModule_ProvideBankListAdapterFactory(module);
  }

  public static BankListAdapter proxyProvideBankListAdapter(BankCardAddModule instance) {
    // The null check throws NullPointerException with this message on a null result, which cannot
    // happen while the module builds the adapter with new.
    return Preconditions.checkNotNull(
        instance.provideBankListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
