/*
 * Dagger factory for BankListAdapter. create() always returns the one shared factory, while get(),
 * provideInstance() and newBankListAdapter() each build a new adapter.
 */
package com.gx.otc.mvp.ui.adapter;

import dagger.internal.Factory;

public final class BankListAdapter_Factory implements Factory<BankListAdapter> {
  private static final BankListAdapter_Factory INSTANCE = new BankListAdapter_Factory();

  @Override
  public BankListAdapter get() {
    return provideInstance();
  }

  public static BankListAdapter provideInstance() {
    return new BankListAdapter();
  }

  public static BankListAdapter_Factory create() {
    return INSTANCE;
  }

  public static BankListAdapter newBankListAdapter() {
    return new BankListAdapter();
  }
}
